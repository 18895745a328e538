/*
 * Describes a second-level category: its own int id c2SysNo, a c1SysNo of the same name and type
 * as the id in Category1Info, plus a name, an image URL, a type and a ParaInfo param. It does not
 * override toString.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;

public class Category2Info implements Serializable{
	private static final long serialVersionUID = -8861421955882509664L;
	private int c2SysNo;
	private String c2Name;
	/**
	 * Both int ids read 0 until set, and nothing here checks them against any Category1Info.
	 */
	private int c1SysNo;
	private String imageUrl;
	private String type;

	/**
	 * The param reference is stored and returned as is.
	 */
	private ParaInfo param;
	
	
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	public int getC2SysNo() {
		return c2SysNo;
	}
	public void setC2SysNo(int c2SysNo) {
		this.c2SysNo = c2SysNo;
	}
	public String getC2Name() {
		return c2Name;
	}
	public void setC2Name(String c2Name) {
		this.c2Name = c2Name;
	}
	public int getC1SysNo() {
		return c1SysNo;
	}
	public void setC1SysNo(int c1SysNo) {
		this.c1SysNo = c1SysNo;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public ParaInfo getParam() {
		return param;
	}
	public void setParam(ParaInfo param) {
		this.param = param;
	}
	
}
