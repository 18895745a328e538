/*
 * Describes a gift offer for a single product: gift type and choice settings as strings, plus the
 * gift items as a list of CartappProduct. Accessors only store and return values.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 类说明：单品赠品促销多赠品
 */
public class CartappGift implements Serializable{
	private static final long serialVersionUID = -4033457821130920704L;
	private String GiftTypeName;
	/**
	 * ChooseType, SelectGiftNum and SelectGiftAmt are stored as text; no count or amount is parsed
	 * or checked here.
	 */
	private String ChooseType;
	private String SelectGiftNum;
	private String SelectGiftAmt;
	private String GiftType;
	/**
	 * Gift items use the same CartappProduct type as ordinary cart items, so every product field
	 * is available for each gift.
	 */
	private List<CartappProduct> giftProductList;//赠品
	public List<CartappProduct> getGiftProductList() {
		return giftProductList;
	}
	public void setGiftProductList(List<CartappProduct> giftProductList) {
		this.giftProductList = giftProductList;
	}
	public String getGiftTypeName() {
		return GiftTypeName;
	}
	public void setGiftTypeName(String giftTypeName) {
		GiftTypeName = giftTypeName;
	}
	public String getChooseType() {
		return ChooseType;
	}
	public void setChooseType(String chooseType) {
		ChooseType = chooseType;
	}
	public String getSelectGiftNum() {
		return SelectGiftNum;
	}
	public void setSelectGiftNum(String selectGiftNum) {
		SelectGiftNum = selectGiftNum;
	}
	public String getSelectGiftAmt() {
		return SelectGiftAmt;
	}
	public void setSelectGiftAmt(String selectGiftAmt) {
		SelectGiftAmt = selectGiftAmt;
	}
	public String getGiftType() {
		return GiftType;
	}
	public void setGiftType(String giftType) {
		GiftType = giftType;
	}

}
