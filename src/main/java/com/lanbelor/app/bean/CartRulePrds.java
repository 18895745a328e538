/*
 * Serializable cart line under a promotion rule. Every value, including quantity, price and the
 * yes/no flags, is kept as a string. Its promoted products sit in a nested list of CartappProduct.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;
import java.util.List;

public class CartRulePrds implements Serializable {

	private static final long serialVersionUID = 1L;
	private String SysNo;
	private String Quantity;
	private String Price;
	private String TotalAmt;
	/**
	 * The flags are strings, not booleans, so callers compare their text. A flag that was never
	 * set is null, so check for null before comparing.
	 */
	private String IsCanDelivery;
	private String IsInvertory;
	private String IsSelected;
	/**
	 * Null until set. The getter returns the stored list itself, so changes made through it change
	 * this bean.
	 */
	private List<CartappProduct> AppPromotionProductList;

	public String getSysNo() {
		return SysNo;
	}

	public void setSysNo(String sysNo) {
		SysNo = sysNo;
	}

	public String getQuantity() {
		return Quantity;
	}

	public void setQuantity(String quantity) {
		Quantity = quantity;
	}

	public String getPrice() {
		return Price;
	}

	public void setPrice(String price) {
		Price = price;
	}

	public String getTotalAmt() {
		return TotalAmt;
	}

	public void setTotalAmt(String totalAmt) {
		TotalAmt = totalAmt;
	}

	public String getIsCanDelivery() {
		return IsCanDelivery;
	}

	public void setIsCanDelivery(String isCanDelivery) {
		IsCanDelivery = isCanDelivery;
	}

	public String getIsInvertory() {
		return IsInvertory;
	}

	public void setIsInvertory(String isInvertory) {
		IsInvertory = isInvertory;
	}

	public String getIsSelected() {
		return IsSelected;
	}

	public void setIsSelected(String isSelected) {
		IsSelected = isSelected;
	}

	public List<CartappProduct> getAppPromotionProductList() {
		return AppPromotionProductList;
	}

	public void setAppPromotionProductList(List<CartappProduct> appPromotionProductList) {
		AppPromotionProductList = appPromotionProductList;
	}
}
