/*
 * Describes a single product line and is reused in many places: gift lists, promotion lists,
 * option contents and cart product lists. Almost every field is a String, including prices and
 * quantity. The only other fields are a boolean selected, which starts out true, and an int
 * merchantSysNo, which is declared after the accessors. The accessors do no conversion or
 * validation.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;

public class CartappProduct implements Serializable{
	private static final long serialVersionUID = 4750344352480092281L;
	/**
	 * These two fields share their names with fields in CartappHit.
	 */
	private String HitBaseName;
	private String HitBaseInventoryMsg;
	private String status;
	private String SysNo;
	private String ProductName;
	private String productBigSrc;
	private String ProductLink; 
	private String isLink;
	/**
	 * Quantity and the three price fields are text, so no arithmetic, rounding or currency
	 * handling happens in this class.
	 */
	private String Quantity;
	private String Price;
	private String OrgPrice;
	private String currentPrice;
	private String isCanDelivery;
	/**
	 * Default Java serialization matches fields by name, so renaming fields such as isInvertory or
	 * invertoryDesc changes the serialized form.
	 */
	private String isInvertory;
	private String isShowInventory;
	private String invertoryDesc;
	private String statusName;
	private String isRepet;
	/**
	 * isSelected (String) and selected (boolean) are separate fields, so setting one never updates
	 * the other. A new instance reports isSelected() as true and getIsSelected() as null.
	 */
	private String isSelected;
	private boolean selected = true;
	private String isSaleRule;
	/**
	 * Despite its name, saleRuleList holds a single String, not a list.
	 */
	private String saleRuleList;
	private String isToDayDelivery;
	private String TotalAmt;
	private String PromotionWord;
	private String ProductBigPSrc;
	public String getHitBaseName() {
		return HitBaseName;
	}

	public void setHitBaseName(String hitBaseName) {
		HitBaseName = hitBaseName;
	}

	public String getHitBaseInventoryMsg() {
		return HitBaseInventoryMsg;
	}

	public void setHitBaseInventoryMsg(String hitBaseInventoryMsg) {
		HitBaseInventoryMsg = hitBaseInventoryMsg;
	}

	public String getTotalAmt() {
		return TotalAmt;
	}

	public void setTotalAmt(String totalAmt) {
		TotalAmt = totalAmt;
	}

	public String getIsToDayDelivery() {
		return isToDayDelivery;
	}

	public void setIsToDayDelivery(String isToDayDelivery) {
		this.isToDayDelivery = isToDayDelivery;
	}

	public String getIsSaleRule() {
		return isSaleRule;
	}
	public void setIsSaleRule(String isSaleRule) {
		this.isSaleRule = isSaleRule;
	}
	public String getSaleRuleList() {
		return saleRuleList;
	}
	public void setSaleRuleList(String saleRuleList) {
		this.saleRuleList = saleRuleList;
	}
	public String getSysNo() {
		return SysNo;
	}

	public void setSysNo(String sysNo) {
		SysNo = sysNo;
	}

	public String getProductName() {
		return ProductName;
	}

	public void setProductName(String productName) {
		ProductName = productName;
	}

	public String getQuantity() {
		return Quantity;
	}

	public void setQuantity(String quantity) {
		Quantity = quantity;
	}

	public String getPrice() {
		return Price;
	}

	public void setPrice(String price) {
		Price = price;
	}

	public String getProductLink() {
		return ProductLink;
	}

	public void setProductLink(String productLink) {
		ProductLink = productLink;
	}

	public String getIsLink() {
		return isLink;
	}

	public void setIsLink(String isLink) {
		this.isLink = isLink;
	}

	public String getOrgPrice() {
		return OrgPrice;
	}

	public void setOrgPrice(String orgPrice) {
		OrgPrice = orgPrice;
	}

	public String getCurrentPrice() {
		return currentPrice;
	}

	public void setCurrentPrice(String currentPrice) {
		this.currentPrice = currentPrice;
	}

	public String getIsCanDelivery() {
		return isCanDelivery;
	}

	public void setIsCanDelivery(String isCanDelivery) {
		this.isCanDelivery = isCanDelivery;
	}

	public String getIsInvertory() {
		return isInvertory;
	}

	public void setIsInvertory(String isInvertory) {
		this.isInvertory = isInvertory;
	}

	public String getInvertoryDesc() {
		return invertoryDesc;
	}

	public void setInvertoryDesc(String invertoryDesc) {
		this.invertoryDesc = invertoryDesc;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getIsShowInventory() {
		return isShowInventory;
	}

	public void setIsShowInventory(String isShowInventory) {
		this.isShowInventory = isShowInventory;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public String getProductBigSrc() {
		return productBigSrc;
	}

	public void setProductBigSrc(String productBigSrc) {
		this.productBigSrc = productBigSrc;
	}

	public String getIsRepet() {
		return isRepet;
	}

	public void setIsRepet(String isRepet) {
		this.isRepet = isRepet;
	}

	public String getIsSelected() {
		return isSelected;
	}

	public void setIsSelected(String isSelected) {
		this.isSelected = isSelected;
	}

	/**
	 * Returns the boolean field selected, not the String isSelected, which getIsSelected returns.
	 */
	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getPromotionWord() {
		return PromotionWord;
	}

	public void setPromotionWord(String promotionWord) {
		PromotionWord = promotionWord;
	}

	public String getProductBigPSrc() {
		return ProductBigPSrc;
	}

	public void setProductBigPSrc(String productBigPSrc) {
		ProductBigPSrc = productBigPSrc;
	}

	/**
	 * Returns 0 until setMerchantSysNo is called, because the int field has no initializer.
	 */
	public int getMerchantSysNo() {
		return merchantSysNo;
	}

	public void setMerchantSysNo(int merchantSysNo) {
		this.merchantSysNo = merchantSysNo;
	}

	/**
	 * Placing this field after the methods is legal in Java and does not change initialization
	 * order.
	 */
	private int merchantSysNo; //卖家
	
}
