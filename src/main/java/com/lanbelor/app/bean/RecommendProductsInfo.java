/*
 * Holds one recommended product for display: ids, status and stock count as ints, prices and the X
 * start and end times as strings, names, link and image source, plus delivery and overseas flags.
 * Like ProductReviewReplays, and unlike the other beans shown, it does not implement Serializable.
 * The primitive fields default to 0 or false when absent, so an unset Inventory reads the same as
 * zero stock.
 */
package com.lanbelor.app.bean;

public class RecommendProductsInfo {
	private int SysNo;

	private String ProductID;

	private int MerchantSysNo;

	private int WebsiteSysNo;

	private int Status;

	private int Inventory;

	/**
	 * Prices are strings, so sorting or comparing them needs parsing; this class does none.
	 */
	private String CurrentPrice;

	private String OldPrice;

	private String XStartTime;

	private String XEndTime;

	private String ProductName;

	private String BriefName;

	private String BriefNamePromotionWord;

	private String ProductLink;

	private String ProductBigPSrc;

	private int IsflnetOwn;

	/**
	 * A boolean, while IsflnetOwn and IsOversea are ints. Its getter follows the bean "is" prefix,
	 * so it is named isIsCanDelivery and the property is isCanDelivery.
	 */
	private boolean IsCanDelivery;

	private int IsOversea;

	public int getSysNo() {
		return SysNo;
	}

	public void setSysNo(int sysNo) {
		SysNo = sysNo;
	}

	public String getProductID() {
		return ProductID;
	}

	public void setProductID(String productID) {
		ProductID = productID;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public int getInventory() {
		return Inventory;
	}

	public void setInventory(int inventory) {
		Inventory = inventory;
	}

	public String getCurrentPrice() {
		return CurrentPrice;
	}

	public void setCurrentPrice(String currentPrice) {
		CurrentPrice = currentPrice;
	}

	public String getOldPrice() {
		return OldPrice;
	}

	public void setOldPrice(String oldPrice) {
		OldPrice = oldPrice;
	}

	/**
	 * With two leading capitals, java.beans.Introspector keeps these property names as XStartTime
	 * and XEndTime instead of lowering the first letter.
	 */
	public String getXStartTime() {
		return XStartTime;
	}

	public void setXStartTime(String xStartTime) {
		XStartTime = xStartTime;
	}

	public String getXEndTime() {
		return XEndTime;
	}

	public void setXEndTime(String xEndTime) {
		XEndTime = xEndTime;
	}

	public String getProductName() {
		return ProductName;
	}

	public void setProductName(String productName) {
		ProductName = productName;
	}

	public String getBriefName() {
		return BriefName;
	}

	public void setBriefName(String briefName) {
		BriefName = briefName;
	}

	public String getBriefNamePromotionWord() {
		return BriefNamePromotionWord;
	}

	public void setBriefNamePromotionWord(String briefNamePromotionWord) {
		BriefNamePromotionWord = briefNamePromotionWord;
	}

	public String getProductLink() {
		return ProductLink;
	}

	public void setProductLink(String productLink) {
		ProductLink = productLink;
	}

	public String getProductBigPSrc() {
		return ProductBigPSrc;
	}

	public void setProductBigPSrc(String productBigPSrc) {
		ProductBigPSrc = productBigPSrc;
	}

	public int getWebsiteSysNo() {
		return WebsiteSysNo;
	}

	public void setWebsiteSysNo(int websiteSysNo) {
		WebsiteSysNo = websiteSysNo;
	}

	public boolean isIsCanDelivery() {
		return IsCanDelivery;
	}

	public void setIsCanDelivery(boolean isCanDelivery) {
		IsCanDelivery = isCanDelivery;
	}

	public int getMerchantSysNo() {
		return MerchantSysNo;
	}

	public void setMerchantSysNo(int merchantSysNo) {
		MerchantSysNo = merchantSysNo;
	}

	public int getIsflnetOwn() {
		return IsflnetOwn;
	}

	public void setIsflnetOwn(int isflnetOwn) {
		IsflnetOwn = isflnetOwn;
	}

	public int getIsOversea() {
		return IsOversea;
	}

	public void setIsOversea(int isOversea) {
		IsOversea = isOversea;
	}

}
