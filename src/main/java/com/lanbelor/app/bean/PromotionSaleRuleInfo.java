/*
 * Holds one sale rule: an id, a title, string-typed counts and sums for the selected items, and
 * the CartappProduct entries under it. Amounts are kept as strings, so any arithmetic needs
 * parsing by the caller; the object itself computes nothing.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 活动中的选中商品数量，金额等
 */
public class PromotionSaleRuleInfo implements Serializable {

	private static final long serialVersionUID = 297756405335070175L;

	private String SysNo;
	private String Title;
	private String saleCountlist;
	private String selectedSum;
	private String selectedOldSum;
	private String selectedBetter;
	/**
	 * Because the class is Serializable, serializing it succeeds only if this list and its
	 * CartappProduct elements are serializable too.
	 */
	private List<CartappProduct> AppProduct;
	private String Value;

	public String getSysNo() {
		return SysNo;
	}

	public void setSysNo(String sysNo) {
		SysNo = sysNo;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getSaleCountlist() {
		return saleCountlist;
	}

	public void setSaleCountlist(String saleCountlist) {
		this.saleCountlist = saleCountlist;
	}

	public String getSelectedSum() {
		return selectedSum;
	}

	public void setSelectedSum(String selectedSum) {
		this.selectedSum = selectedSum;
	}

	public String getSelectedOldSum() {
		return selectedOldSum;
	}

	public void setSelectedOldSum(String selectedOldSum) {
		this.selectedOldSum = selectedOldSum;
	}

	public String getSelectedBetter() {
		return selectedBetter;
	}

	public void setSelectedBetter(String selectedBetter) {
		this.selectedBetter = selectedBetter;
	}

	public List<CartappProduct> getAppProduct() {
		return AppProduct;
	}

	public void setAppProduct(List<CartappProduct> appProduct) {
		AppProduct = appProduct;
	}

	public String getValue() {
		return Value;
	}

	public void setValue(String value) {
		Value = value;
	}

}
