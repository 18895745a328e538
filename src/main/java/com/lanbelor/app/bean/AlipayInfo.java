/*
 * Holds a single URL string for Alipay, with no validation.
 */
package com.lanbelor.app.bean;


public class AlipayInfo {

	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
