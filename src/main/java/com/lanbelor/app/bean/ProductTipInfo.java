/*
 * Serializable holder for one product tip's text content, with a plain getter and setter.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;

public class ProductTipInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String tipContent;

	public String getTipContent() {
		return tipContent;
	}

	public void setTipContent(String tipContent) {
		this.tipContent = tipContent;
	}
}
