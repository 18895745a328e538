/*
 * Describes one single-product promotion entry in the cart: one CartappProduct, an optional
 * CartappGift and a list of CartappHitbases, plus string flags and identifiers. All accessors pass
 * values straight through, and every reference field stays null until it is set.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 类说明：购物车单品促销
 */
public class CartSinglePrd implements Serializable{
	/**
	 * Fixed serialization id; changing it breaks reading of data serialized before the change.
	 */
	private static final long serialVersionUID = 1968351585730051998L;
	/**
	 * Flags such as isAppGift, isHitBaseList and IsLink are Strings rather than booleans, and this
	 * class does not interpret them, so any comparison is up to the caller.
	 */
	private String isAppGift;
	private String promotionType;// 促销类型
	private String PromotionsSysNo;
	/**
	 * Here appHitBaseDescList is a single String, while CartappHitbases declares a field of the
	 * same name as List<CartappProduct>, so the two must not be treated as the same shape.
	 */
	private String appHitBaseDescList;
	private String HitBaseType;
	private String appSelectPromotion;
	private String isHitBaseList;
	private String HitCeng;
	private String IsLink;
	/**
	 * The product, gift and hit-base list are independent references with no link between them;
	 * nothing here checks that they match.
	 */
	private CartappProduct product;
	private CartappGift AppGift;
	private List<CartappHitbases> AppHitBaseList;
	
	public CartappGift getAppGift() {
		return AppGift;
	}
	public void setAppGift(CartappGift appGift) {
		AppGift = appGift;
	}
	public String getIsAppGift() {
		return isAppGift;
	}
	public void setIsAppGift(String isAppGift) {
		this.isAppGift = isAppGift;
	}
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
	public String getIsHitBaseList() {
		return isHitBaseList;
	}
	public void setIsHitBaseList(String isHitBaseList) {
		this.isHitBaseList = isHitBaseList;
	}
	public CartappProduct getProduct() {
		return product;
	}
	public void setProduct(CartappProduct product) {
		this.product = product;
	}
	public List<CartappHitbases> getAppHitBaseList() {
		return AppHitBaseList;
	}
	public void setAppHitBaseList(List<CartappHitbases> appHitBaseList) {
		AppHitBaseList = appHitBaseList;
	}
	
	public String getAppHitBaseDescList() {
		return appHitBaseDescList;
	}
	public void setAppHitBaseDescList(String appHitBaseDescList) {
		this.appHitBaseDescList = appHitBaseDescList;
	}
	public String getAppSelectPromotion() {
		return appSelectPromotion;
	}
	public void setAppSelectPromotion(String appSelectPromotion) {
		this.appSelectPromotion = appSelectPromotion;
	}
	public String getIsLink() {
		return IsLink;
	}
	public void setIsLink(String isLink) {
		IsLink = isLink;
	}

}
