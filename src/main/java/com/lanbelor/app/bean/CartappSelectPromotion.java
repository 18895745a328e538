/*
 * Has the same shape as CartappPromotionPrd, with a SysNo, a type name and a product list. Its
 * property is PromotionsTypeName, with the plural, so its getter and setter names differ from that
 * class's.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;
import java.util.List;

public class CartappSelectPromotion implements Serializable{

	private static final long serialVersionUID = -2566400118115032127L;
	private String SysNo;
	private String PromotionsTypeName;
	/**
	 * The list is stored and returned by reference, with no copy.
	 */
	private List<CartappProduct> appSelectProduct;

	public String getSysNo() {
		return SysNo;
	}

	public void setSysNo(String sysNo) {
		SysNo = sysNo;
	}

	public String getPromotionsTypeName() {
		return PromotionsTypeName;
	}

	public void setPromotionsTypeName(String promotionsTypeName) {
		PromotionsTypeName = promotionsTypeName;
	}

	public List<CartappProduct> getAppSelectProduct() {
		return appSelectProduct;
	}

	public void setAppSelectProduct(List<CartappProduct> appSelectProduct) {
		this.appSelectProduct = appSelectProduct;
	}

}
