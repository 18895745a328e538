/*
 * Carries a product's three category numbers and its link as plain fields with getters and
 * setters; the ints read 0 until set.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;

/**
 * Serializable; serialVersionUID pins the stream version so saved instances still load after edits
 * that keep the fields compatible.
 */
public class ParaInfo implements Serializable{
	private static final long serialVersionUID = 7797891559021148362L;
	private int c1SysNo;//商品一级类别编号
	private int c2SysNo;//商品二级类别编号
	private int c3SysNo;//商品三级类别编号
	private String url;//商品url
	
	public int getC1SysNo() {
		return c1SysNo;
	}
	public void setC1SysNo(int c1SysNo) {
		this.c1SysNo = c1SysNo;
	}
	public int getC2SysNo() {
		return c2SysNo;
	}
	public void setC2SysNo(int c2SysNo) {
		this.c2SysNo = c2SysNo;
	}
	public int getC3SysNo() {
		return c3SysNo;
	}
	public void setC3SysNo(int c3SysNo) {
		this.c3SysNo = c3SysNo;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
	
}
