/*
 * Serializable holder of an image URL, a parameter URL and an int type, with no accessors.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;

public class BannerInfo implements Serializable {
	private static final long serialVersionUID = 9172325261503896332L;
	private String imageUrl;
	private String param_URL;
	private int type;
}
