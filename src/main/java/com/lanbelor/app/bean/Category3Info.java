/*
 * Describes a third-level category with an int id, a name, a type and a ParaInfo param. Unlike the
 * other two category classes, it has no image URL and no id of another level.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;

public class Category3Info implements Serializable{
	private static final long serialVersionUID = 4263982038142177819L;
	/**
	 * Reads 0 until setC3SysNo is called.
	 */
	private int c3SysNo;
	private String c3Name;
	private ParaInfo param;
	private String type;

	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getC3Name() {
		return c3Name;
	}
	public void setC3Name(String c3Name) {
		this.c3Name = c3Name;
	}
	public ParaInfo getParam() {
		return param;
	}
	public void setParam(ParaInfo param) {
		this.param = param;
	}
	public int getC3SysNo() {
		return c3SysNo;
	}
	public void setC3SysNo(int c3SysNo) {
		this.c3SysNo = c3SysNo;
	}
	
}
