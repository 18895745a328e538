package com.lanbelor.app.bean;

import java.io.Serializable;

/**
 * Held by the product beans and read by no screen, so it keeps no field of the reply.
 */
public class Param implements Serializable {

	private static final long serialVersionUID = 1L;
}
