/*
 * Serializable holder for one home advertisement: its image, its title, a type code and the value
 * that is read together with that code.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;

/**
 * 首页广告: type 1..7 picks what a tap opens, value is its argument.
 */
public class AdvertiseBean implements Serializable {

	/**
	 * A fixed serial version lets serialized copies read back as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String img;
	private int type;
	private String value;
	private String title;

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
