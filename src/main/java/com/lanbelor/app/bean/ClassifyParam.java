/*
 * Carries the values attached to a category entry at any level: three SysNo strings and a url.
 * They are plain fields with no checks, so any that are never set stay null.
 */
package com.lanbelor.app.bean;

public class ClassifyParam {

	private String c1SysNo;// 一级菜单ID
	private String c2SysNo;// 二级菜单ID
	private String c3SysNo;// 三级菜单ID
	private String url;// 跳转地址

	public String getC1SysNo() {
		return c1SysNo;
	}

	public void setC1SysNo(String c1SysNo) {
		this.c1SysNo = c1SysNo;
	}

	public String getC2SysNo() {
		return c2SysNo;
	}

	public void setC2SysNo(String c2SysNo) {
		this.c2SysNo = c2SysNo;
	}

	public String getC3SysNo() {
		return c3SysNo;
	}

	public void setC3SysNo(String c3SysNo) {
		this.c3SysNo = c3SysNo;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
