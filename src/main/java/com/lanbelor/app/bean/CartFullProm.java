/*
 * Serializable bean describing one cart promotion: its type name, wording, amount, choice and gift
 * settings, an optional gift object and a list of selectable promotions. Every accessor reads or
 * writes its field directly.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;
import java.util.List;

public class CartFullProm implements Serializable{
	private static final long serialVersionUID = -1143594264065245788L;
	/**
	 * Field names mix leading capitals and lower case. Java serialization matches fields by these
	 * exact names, so renaming one drops its value when reading data written earlier.
	 */
	private String PromotionsTypeName;
	private String PromotionsWord;
	private String PromotionAmt;
	/**
	 * IsChoose, isGift and the other settings are Strings, so callers compare text values.
	 */
	private String IsChoose;
	private String ChooseType;
	private String GiftType;
	private String GiftName;
	/**
	 * Serializing this object also serializes AppGift, so CartappGift has to be Serializable
	 * whenever the field is non-null.
	 */
	private CartappGift AppGift;
	private String isGift;
	private String HitCeng;
	private String PromotionsSysNo;
	private String promotionType;
	private String HitBaseType;
	private List<CartappSelectPromotion> appSelectPromotion;//单品满减优惠活动对象（用于选择满减活动）
	public String getPromotionsTypeName() {
		return PromotionsTypeName;
	}
	public void setPromotionsTypeName(String promotionsTypeName) {
		PromotionsTypeName = promotionsTypeName;
	}
	public String getPromotionsWord() {
		return PromotionsWord;
	}
	public void setPromotionsWord(String promotionsWord) {
		PromotionsWord = promotionsWord;
	}
	public String getPromotionAmt() {
		return PromotionAmt;
	}
	public void setPromotionAmt(String promotionAmt) {
		PromotionAmt = promotionAmt;
	}
	public String getIsChoose() {
		return IsChoose;
	}
	public void setIsChoose(String isChoose) {
		IsChoose = isChoose;
	}
	public String getChooseType() {
		return ChooseType;
	}
	public void setChooseType(String chooseType) {
		ChooseType = chooseType;
	}
	public String getGiftType() {
		return GiftType;
	}
	public void setGiftType(String giftType) {
		GiftType = giftType;
	}
	public String getGiftName() {
		return GiftName;
	}
	public void setGiftName(String giftName) {
		GiftName = giftName;
	}
	public CartappGift getAppGift() {
		return AppGift;
	}
	public void setAppGift(CartappGift appGift) {
		AppGift = appGift;
	}
	public String getIsGift() {
		return isGift;
	}
	public void setIsGift(String isGift) {
		this.isGift = isGift;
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
	/**
	 * Returns the stored list itself, not a copy, and null until set, so changes a caller makes to
	 * it show up here.
	 */
	public List<CartappSelectPromotion> getAppSelectPromotion() {
		return appSelectPromotion;
	}
	public void setAppSelectPromotion(
			List<CartappSelectPromotion> appSelectPromotion) {
		this.appSelectPromotion = appSelectPromotion;
	}
	
}
