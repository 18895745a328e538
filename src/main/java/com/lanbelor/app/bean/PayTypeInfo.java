/*
 * Serializable holder for one payment type's display name, with a plain getter and setter.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;

public class PayTypeInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String payTypeName;

	public String getPayTypeName() {
		return payTypeName;
	}

	public void setPayTypeName(String payTypeName) {
		this.payTypeName = payTypeName;
	}
}
