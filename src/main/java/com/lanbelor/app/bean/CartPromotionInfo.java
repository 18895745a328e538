/*
 * Holds one cart-wide promotion summary as a serializable bean: amounts as strings, a
 * selected-item count as an int, and lists of the other cart beans (full promotions, promoted
 * products, single-product promotions, multi-product groups and sale rules). Every getter returns
 * the stored reference and every setter replaces it, with no checks, copying or arithmetic. A
 * caller fills the object through the setters and then reads it through the getters, in any order.
 * Every list is null until its setter is called.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 类说明：购物车促销 
 */
public class CartPromotionInfo implements Serializable{
	/**
	 * Java serialization checks this fixed id, so changing it makes instances serialized earlier
	 * fail to deserialize.
	 */
	private static final long serialVersionUID = 627369173393865549L;
	/**
	 * Holds instances of this same class, so one summary can contain nested summaries.
	 */
	private List<CartPromotionInfo> iconList;
	/**
	 * The money fields are kept as text, so this class never parses, rounds or adds them; callers
	 * must convert them before doing any arithmetic.
	 */
	private String TotalAmt;// 商品总金额
	private String DisCountAmt;// 优惠前金额
	/**
	 * As a primitive int this count reads 0 until set, while the String fields read null.
	 */
	private int totalSelectCount;// 商品数量
	private String TotalSelectAmt;// 实付金额
	private String AreaName;
	private String FreeAmt;// 剩余付款
	private List<CartFullProm> AppFullPromotionList;
	private List<CartappProduct> AppPromotionsProductList;
	private List<CartSinglePrd> AppSingleProductList;
	private List<CartMutilPrds> AppMutilProductList;
	private List<CartRulePrds> AppSaleRuleList;

	/**
	 * Returns the list object itself, so changes a caller makes to it are seen by every other
	 * holder of this summary.
	 */
	public List<CartPromotionInfo> getIconList() {
		return iconList;
	}

	public String getTotalAmt() {
		return TotalAmt;
	}

	public void setTotalAmt(String totalAmt) {
		TotalAmt = totalAmt;
	}

	public String getDisCountAmt() {
		return DisCountAmt;
	}

	public void setDisCountAmt(String disCountAmt) {
		DisCountAmt = disCountAmt;
	}

	public int getTotalSelectCount() {
		return totalSelectCount;
	}

	public void setTotalSelectCount(int totalSelectCount) {
		this.totalSelectCount = totalSelectCount;
	}

	public String getTotalSelectAmt() {
		return TotalSelectAmt;
	}

	public void setTotalSelectAmt(String totalSelectAmt) {
		TotalSelectAmt = totalSelectAmt;
	}

	public String getAreaName() {
		return AreaName;
	}

	public void setAreaName(String areaName) {
		AreaName = areaName;
	}

	public String getFreeAmt() {
		return FreeAmt;
	}

	public void setFreeAmt(String freeAmt) {
		FreeAmt = freeAmt;
	}

	public List<CartFullProm> getAppFullPromotionList() {
		return AppFullPromotionList;
	}

	public void setAppFullPromotionList(List<CartFullProm> appFullPromotionList) {
		AppFullPromotionList = appFullPromotionList;
	}

	public List<CartappProduct> getAppPromotionsProductList() {
		return AppPromotionsProductList;
	}

	public void setAppPromotionsProductList(
			List<CartappProduct> appPromotionsProductList) {
		AppPromotionsProductList = appPromotionsProductList;
	}

	public List<CartSinglePrd> getAppSingleProductList() {
		return AppSingleProductList;
	}

	public void setAppSingleProductList(
			List<CartSinglePrd> appSingleProductList) {
		AppSingleProductList = appSingleProductList;
	}

	public List<CartMutilPrds> getAppMutilProductList() {
		return AppMutilProductList;
	}

	public void setAppMutilProductList(List<CartMutilPrds> appMutilProductList) {
		AppMutilProductList = appMutilProductList;
	}

	public List<CartRulePrds> getAppSaleRuleList() {
		return AppSaleRuleList;
	}

	public void setAppSaleRuleList(List<CartRulePrds> appSaleRuleList) {
		AppSaleRuleList = appSaleRuleList;
	}

	/**
	 * Stores the given reference as is; passing null clears the list.
	 */
	public void setIconList(List<CartPromotionInfo> iconList) {
		this.iconList = iconList;
	}
	

}
