/*
 * Flash sale section: a background colour string, a header image and the item list of ScekillBean.
 */
package com.lanbelor.app.bean;

import java.util.List;

public class SeckillListBean {

	private String backGroundColor;
	private String headerImg;
	/**
	 * Null until set. The getter hands back the stored list itself, not a copy.
	 */
	private List<ScekillBean> itemList;

	public String getBackGroundColor() {
		return backGroundColor;
	}

	public void setBackGroundColor(String backGroundColor) {
		this.backGroundColor = backGroundColor;
	}

	public String getHeaderImg() {
		return headerImg;
	}

	public void setHeaderImg(String headerImg) {
		this.headerImg = headerImg;
	}

	public List<ScekillBean> getItemList() {
		return itemList;
	}

	public void setItemList(List<ScekillBean> itemList) {
		this.itemList = itemList;
	}
}
