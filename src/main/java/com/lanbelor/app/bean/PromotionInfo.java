/*
 * Describes promotion data in a recursive shape: an instance can hold lists of further
 * PromotionInfo objects for conditions, options and contents, so the same class serves the
 * promotion and its entries. Every field except the three lists is a String, including the
 * delivery, inventory and link flags and the price, so any parsing falls to the caller. The
 * getters return the stored references, lists included, so changes made through a returned list
 * appear in this object.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;
import java.util.List;

public class PromotionInfo implements Serializable {

	private static final long serialVersionUID = -2926896351033062318L;

	private String sysNo;
	private String condititonName;
	private String optionName;
	/**
	 * These three lists hold nested PromotionInfo objects; nothing here bounds the nesting depth
	 * or guards against an instance containing itself.
	 */
	private List<PromotionInfo> appConditionList;
	private List<PromotionInfo> appOtionList;
	private List<PromotionInfo> promotionsContentList;
	private String briefNameNotPromotionWord;
	// 是否可配送
	private String isCanDelivery;
	// 是否有货
	private String isInventory;
	// 库存描述
	private String inventoryDesc;
	// 促销链接
	private String isLink;
	private String productBigPSrc;
	// 优惠价格
	private String contentPrice;

	private String promotionalLanguage;
	private String promotionTypeName;
	/**
	 * promotionsType and promotionTypeName are stored separately; the class does not derive either
	 * one from the other.
	 */
	private String promotionsType;

	public String getPromotionsType() {
		return promotionsType;
	}

	public void setPromotionsType(String promotionsType) {
		this.promotionsType = promotionsType;
	}

	public String getPromotionTypeName() {
		return promotionTypeName;
	}

	public void setPromotionTypeName(String promotionTypeName) {
		this.promotionTypeName = promotionTypeName;
	}

	public String getPromotionalLanguage() {
		return promotionalLanguage;
	}

	public void setPromotionalLanguage(String promotionalLanguage) {
		this.promotionalLanguage = promotionalLanguage;
	}

	/**
	 * Returns the list itself, not a copy, and returns null until the setter has run.
	 */
	public List<PromotionInfo> getAppConditionList() {
		return appConditionList;
	}

	public void setAppConditionList(List<PromotionInfo> appConditionList) {
		this.appConditionList = appConditionList;
	}

	public String getIsLink() {
		return isLink;
	}

	public void setIsLink(String isLink) {
		this.isLink = isLink;
	}

	public String getSysNo() {
		return sysNo;
	}

	public void setSysNo(String sysNo) {
		this.sysNo = sysNo;
	}

	public String getCondititonName() {
		return condititonName;
	}

	public void setCondititonName(String condititonName) {
		this.condititonName = condititonName;
	}

	public List<PromotionInfo> getAppOtionList() {
		return appOtionList;
	}

	public void setAppOtionList(List<PromotionInfo> appOtionList) {
		this.appOtionList = appOtionList;
	}

	public String getOptionName() {
		return optionName;
	}

	public void setOptionName(String optionName) {
		this.optionName = optionName;
	}

	public List<PromotionInfo> getPromotionsContentList() {
		return promotionsContentList;
	}

	public void setPromotionsContentList(List<PromotionInfo> promotionsContentList) {
		this.promotionsContentList = promotionsContentList;
	}

	public String getIsCanDelivery() {
		return isCanDelivery;
	}

	public void setIsCanDelivery(String isCanDelivery) {
		this.isCanDelivery = isCanDelivery;
	}

	public String getBriefNameNotPromotionWord() {
		return briefNameNotPromotionWord;
	}

	public void setBriefNameNotPromotionWord(String briefNameNotPromotionWord) {
		this.briefNameNotPromotionWord = briefNameNotPromotionWord;
	}

	public String getIsInventory() {
		return isInventory;
	}

	public void setIsInventory(String isInventory) {
		this.isInventory = isInventory;
	}

	public String getInventoryDesc() {
		return inventoryDesc;
	}

	public void setInventoryDesc(String inventoryDesc) {
		this.inventoryDesc = inventoryDesc;
	}

	public String getProductBigPSrc() {
		return productBigPSrc;
	}

	public void setProductBigPSrc(String productBigPSrc) {
		this.productBigPSrc = productBigPSrc;
	}

	public String getContentPrice() {
		return contentPrice;
	}

	public void setContentPrice(String contentPrice) {
		this.contentPrice = contentPrice;
	}

}
