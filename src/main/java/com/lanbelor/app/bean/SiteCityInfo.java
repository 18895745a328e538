/*
 * Serializable type that holds no data; its only member is the serial version constant.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;

public class SiteCityInfo implements Serializable {
	private static final long serialVersionUID = 1107463884282589644L;
}
