/*
 * Describes a first-level category: an int id, a name, a type, an image URL, a ParaInfo param and
 * a c2Name. Only toString does any work.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;

public class Category1Info implements Serializable{
	private static final long serialVersionUID = -6048673356209984792L;
	/**
	 * As an int it reads 0 until set.
	 */
	private int c1SysNo;
	private String c1Name;
	private String type;
	private String imageUrl;
	private ParaInfo param;
	private String c2Name;


	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getC1Name() {
		return c1Name;
	}
	public void setC1Name(String c1Name) {
		this.c1Name = c1Name;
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
	public String getC2Name() {
		return c2Name;
	}
	public void setC2Name(String c2Name) {
		this.c2Name = c2Name;
	}
	
	/**
	 * Joins four fields only, leaving out param and c2Name. Null values print as "null"; for
	 * example, type "a", c1Name "b", c1SysNo 3 and imageUrl null give
	 * "type=a,c1name=b,c1SysNo=3,imageUrl=null".
	 */
	public String toString(){
		return "type=" + type + 
				",c1name=" + c1Name + 
				",c1SysNo=" + c1SysNo +
				",imageUrl=" + imageUrl;
	}
}
