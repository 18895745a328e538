/*
 * Holds one key string through a plain getter and setter.
 */
package com.lanbelor.app.bean;


public class AlphaBean {

	private String key;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}
}
