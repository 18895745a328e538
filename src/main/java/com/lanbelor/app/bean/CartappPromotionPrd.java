/*
 * Describes one selectable promotion: a type name, a SysNo and the products it offers as
 * CartappProduct. CartappHitbases keeps these in its appSelectPromotions list.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;
import java.util.List;

public class CartappPromotionPrd implements Serializable {
	private static final long serialVersionUID = 4543528354169096912L;
	private String PromotionTypeName;
	private String SysNo;
	/**
	 * The getter and setter share this list reference directly, so it is null until set.
	 */
	private List<CartappProduct> appSelectProduct;

	public String getPromotionTypeName() {
		return PromotionTypeName;
	}

	public void setPromotionTypeName(String promotionTypeName) {
		PromotionTypeName = promotionTypeName;
	}

	public String getSysNo() {
		return SysNo;
	}

	public void setSysNo(String sysNo) {
		SysNo = sysNo;
	}

	public List<CartappProduct> getAppSelectProduct() {
		return appSelectProduct;
	}

	public void setAppSelectProduct(List<CartappProduct> appSelectProduct) {
		this.appSelectProduct = appSelectProduct;
	}

}
