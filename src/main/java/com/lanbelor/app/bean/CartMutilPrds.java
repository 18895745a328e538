/*
 * Serializable bean holding HitCeng, PromotionsSysNo, promotionType and HitBaseType, the same four
 * promotion fields as CartFullProm. It adds the IsLink and isHitBaseList strings and three lists
 * of products, hit bases and single products. Accessors read and write the fields directly.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;
import java.util.List;

public class CartMutilPrds implements Serializable{
	private static final long serialVersionUID = -5068915720536689224L;
	private String HitCeng;
	private String PromotionsSysNo;
	private String promotionType;
	private String HitBaseType;
	/**
	 * IsLink and isHitBaseList are Strings, so callers compare text values rather than booleans.
	 */
	private String IsLink;
	private String isHitBaseList;
	/**
	 * The three lists start null and their getters return the stored reference, so callers must
	 * null-check, and edits to a returned list change this object.
	 */
	private List<CartappProduct> MutilProductList;
	private List<CartappHitbases> AppHitBaseList;
	/**
	 * CartSinglePrd, like the other element types, has to be Serializable for a filled list to
	 * serialize.
	 */
	private List<CartSinglePrd>  appSingleProductList;
	public String getHitCeng() {
		return HitCeng;
	}
	public void setHitCeng(String hitCeng) {
		HitCeng = hitCeng;
	}
	public String getPromotionsSysNo() {
		return PromotionsSysNo;
	}
	public void setPromotionsSysNo(String promotionsSysNo) {
		PromotionsSysNo = promotionsSysNo;
	}
	public String getPromotionType() {
		return promotionType;
	}
	public void setPromotionType(String promotionType) {
		this.promotionType = promotionType;
	}
	public String getHitBaseType() {
		return HitBaseType;
	}
	public void setHitBaseType(String hitBaseType) {
		HitBaseType = hitBaseType;
	}
	public String getIsLink() {
		return IsLink;
	}
	public void setIsLink(String isLink) {
		IsLink = isLink;
	}
	public String getIsHitBaseList() {
		return isHitBaseList;
	}
	public void setIsHitBaseList(String isHitBaseList) {
		this.isHitBaseList = isHitBaseList;
	}
	public List<CartappProduct> getMutilProductList() {
		return MutilProductList;
	}
	public void setMutilProductList(List<CartappProduct> mutilProductList) {
		MutilProductList = mutilProductList;
	}
	public List<CartappHitbases> getAppHitBaseList() {
		return AppHitBaseList;
	}
	public void setAppHitBaseList(List<CartappHitbases> appHitBaseList) {
		AppHitBaseList = appHitBaseList;
	}
	public List<CartSinglePrd> getAppSingleProductList() {
		return appSingleProductList;
	}
	public void setAppSingleProductList(List<CartSinglePrd> appSingleProductList) {
		this.appSingleProductList = appSingleProductList;
	}
	
	
}
