/*
 * Describes one promotion hit entry of the kind CartSinglePrd keeps in its AppHitBaseList:
 * descriptive strings and identifiers, an optional CartappOption, and two lists. The nesting runs
 * from CartSinglePrd through this class and CartappPromotionPrd down to CartappProduct. Accessors
 * pass references through unchanged, and every field is null until set.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;
import java.util.List;

public class CartappHitbases implements Serializable{
	private static final long serialVersionUID = 3771876036217818158L;

	/**
	 * String flag, spelled as it stands; this class does not interpret it.
	 */
	private String isHitBseDesc;
	/**
	 * Here this name is a List<CartappProduct>, unlike the String field of the same name in
	 * CartSinglePrd.
	 */
	private List<CartappProduct> appHitBaseDescList;// 促销
	private String HitBaseType; // 促销类型
	/**
	 * Its elements are CartappPromotionPrd, whose property is PromotionTypeName, and not
	 * CartappSelectPromotion, whose similar property is PromotionsTypeName.
	 */
	private List<CartappPromotionPrd> appSelectPromotions;
	private String HitCeng;

	private String HitBaseName;// 套餐名称
	private String HitBaseWord;
	/**
	 * HitTimes is text; it is never converted to a number here.
	 */
	private String HitTimes;
	private String PromotionsContentDesc;
	private String isLink;
	/**
	 * A single option object rather than a list; it stays null until setAppOption is called.
	 */
	private CartappOption AppOption;
	private String PromotionsSysNo;
	private String PromotionType;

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
		return PromotionType;
	}

	public void setPromotionType(String promotionType) {
		PromotionType = promotionType;
	}

	public String getHitBaseName() {
		return HitBaseName;
	}

	public void setHitBaseName(String hitBaseName) {
		HitBaseName = hitBaseName;
	}

	public String getHitBaseWord() {
		return HitBaseWord;
	}

	public void setHitBaseWord(String hitBaseWord) {
		HitBaseWord = hitBaseWord;
	}

	public String getHitTimes() {
		return HitTimes;
	}

	public void setHitTimes(String hitTimes) {
		HitTimes = hitTimes;
	}

	public String getPromotionsContentDesc() {
		return PromotionsContentDesc;
	}

	public void setPromotionsContentDesc(String promotionsContentDesc) {
		PromotionsContentDesc = promotionsContentDesc;
	}

	public String getIsLink() {
		return isLink;
	}

	public void setIsLink(String isLink) {
		this.isLink = isLink;
	}

	public CartappOption getAppOption() {
		return AppOption;
	}

	public void setAppOption(CartappOption appOption) {
		AppOption = appOption;
	}

	public String getIsHitBseDesc() {
		return isHitBseDesc;
	}

	public void setIsHitBseDesc(String isHitBseDesc) {
		this.isHitBseDesc = isHitBseDesc;
	}

	public List<CartappProduct> getAppHitBaseDescList() {
		return appHitBaseDescList;
	}

	public void setAppHitBaseDescList(List<CartappProduct> appHitBaseDescList) {
		this.appHitBaseDescList = appHitBaseDescList;
	}

	public String getHitBaseType() {
		return HitBaseType;
	}

	public void setHitBaseType(String hitBaseType) {
		HitBaseType = hitBaseType;
	}

	public List<CartappPromotionPrd> getAppSelectPromotions() {
		return appSelectPromotions;
	}

	public void setAppSelectPromotions(
			List<CartappPromotionPrd> appSelectPromotions) {
		this.appSelectPromotions = appSelectPromotions;
	}
}
