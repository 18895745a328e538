/*
 * Holds product and list data as a serializable bean whose itemList contains further
 * ProductInfoByList objects, so one instance can carry a group of items, each of the same type and
 * each able to hold its own itemList. Most values are kept as String, including counts, sizes,
 * times, prices such as currentPrice and flags; only price and origPrice are BigDecimal, and
 * IsInventory and showInList are int. Every accessor is a plain get or set with no parsing or
 * checking. The toString method prints only the three tag fields and ignores all other data.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ProductInfoByList implements Serializable{
	/**
	 * Checked by Java serialization when reading a stream; changing it breaks reading of instances
	 * written with the old value.
	 */
	private static final long serialVersionUID = -9058776844465087141L;

	/**
	 * Only tag1, tag2 and tag3 appear, so logged output shows nothing of itemList, prices or
	 * names. String concatenation prints null as the word null, so tag1 "a" with the other two
	 * unset gives ProductInfoByList{tag1='a', tag2='null', tag3='null'}.
	 */
	@Override
	public String toString() {
		return "ProductInfoByList{" +
				"tag1='" + tag1 + '\'' +
				", tag2='" + tag2 + '\'' +
				", tag3='" + tag3 + '\'' +
				'}';
	}

	private String tag1;
	private String tag2;
	private String tag3;

	public String getTag1() {
		return tag1;
	}

	public void setTag1(String tag1) {
		this.tag1 = tag1;
	}

	public String getTag2() {
		return tag2;
	}

	public void setTag2(String tag2) {
		this.tag2 = tag2;
	}

	public String getTag3() {
		return tag3;
	}

	public void setTag3(String tag3) {
		this.tag3 = tag3;
	}

	private String sysNo;
	private String name;
	/**
	 * Independent of status below; each has its own accessor pair and neither is derived from the
	 * other.
	 */
	private String _status;
	private String backGroundColor;
	private String headerImg;
	/**
	 * Width, height and rowItemNum are numbers held as text; nothing here parses or validates
	 * them, so any parsing and its failure on empty or non-numeric text happen in the caller.
	 */
	private String headerImgWidth;
	private String headerImgHeight;
	private String rowItemNum;
	/**
	 * Both bounds are plain strings; no code checks their format or that validTimeFrom comes
	 * before validTimeTo.
	 */
	private String validTimeFrom;
	private String validTimeTo;
	private String status;
	private String webSiteSysNo;
	private String orderNum;
	private String createTime;
	/**
	 * Children are the same type, so a tree of any depth can be built; no code here walks or
	 * limits it.
	 */
	private List<ProductInfoByList> itemList;
	private String discount;
	private String quantity;
	private String productSysNo;
	private String saleRuleSysNo;
	/**
	 * Held as String, while price and origPrice are BigDecimal; nothing converts between them.
	 */
	private String currentPrice;
	private String imageUrl;
	private String briefName;
	private String briefNameNotPromotionWord;
	private String productName;
	private String promotionWord;
	private String isNationWide;
	private String splitOrder;
	private String isPreSale;
	/**
	 * String here but int in ProductInfo, so copying between the two classes needs a conversion.
	 */
	private String IsCanDelivery;
	private String type;
	/**
	 * Primitive int, so an instance that never has it set reports 0 rather than null.
	 */
	private int IsInventory;
	private String onlineQty;
	/**
	 * Uses ParaInfo, a different type from the Param held by ProductInfo and
	 * ProductIntroductionInfo.
	 */
	private ParaInfo param;
	private String hasOrigPrice;
	private BigDecimal price;
	private BigDecimal origPrice;
	private String endTime;
	private int showInList;
	
	/**
	 * Capitalised fields; their setters assign them without this because the parameter names
	 * differ in case.
	 */
	private String OnlineDateTime;
	private String ApplyRangeType;
	private String appTitle;

	/**
	 * The leading underscore is carried into the accessor names, giving get_status and set_status
	 * alongside getStatus and setStatus.
	 */
	public String get_status() {
		return _status;
	}

	public void set_status(String _status) {
		this._status = _status;
	}

	public String getSysNo() {
		return sysNo;
	}
	public void setSysNo(String sysNo) {
		this.sysNo = sysNo;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getBackGroundColor() {
		return backGroundColor;
	}
	public void setBackGroundColor(String backGroundColor) {
		this.backGroundColor = backGroundColor;
	}
	public String getHeaderImg() {
		return headerImg;
	}
	public void setHeaderImg(String headerImg) {
		this.headerImg = headerImg;
	}
	public String getHeaderImgWidth() {
		return headerImgWidth;
	}
	public void setHeaderImgWidth(String headerImgWidth) {
		this.headerImgWidth = headerImgWidth;
	}
	public String getHeaderImgHeight() {
		return headerImgHeight;
	}
	public void setHeaderImgHeight(String headerImgHeight) {
		this.headerImgHeight = headerImgHeight;
	}
	public String getRowItemNum() {
		return rowItemNum;
	}
	public void setRowItemNum(String rowItemNum) {
		this.rowItemNum = rowItemNum;
	}
	public String getValidTimeFrom() {
		return validTimeFrom;
	}
	public void setValidTimeFrom(String validTimeFrom) {
		this.validTimeFrom = validTimeFrom;
	}
	public String getValidTimeTo() {
		return validTimeTo;
	}
	public void setValidTimeTo(String validTimeTo) {
		this.validTimeTo = validTimeTo;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getWebSiteSysNo() {
		return webSiteSysNo;
	}
	public void setWebSiteSysNo(String webSiteSysNo) {
		this.webSiteSysNo = webSiteSysNo;
	}
	public String getOrderNum() {
		return orderNum;
	}
	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	/**
	 * Returns the stored list itself, so changes by a caller show up in this object.
	 */
	public List<ProductInfoByList> getItemList() {
		return itemList;
	}
	public void setItemList(List<ProductInfoByList> itemList) {
		this.itemList = itemList;
	}
	public String getDiscount() {
		return discount;
	}
	public void setDiscount(String discount) {
		this.discount = discount;
	}
	public String getQuantity() {
		return quantity;
	}
	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}
	public String getProductSysNo() {
		return productSysNo;
	}
	public void setProductSysNo(String productSysNo) {
		this.productSysNo = productSysNo;
	}
	public String getSaleRuleSysNo() {
		return saleRuleSysNo;
	}
	public void setSaleRuleSysNo(String saleRuleSysNo) {
		this.saleRuleSysNo = saleRuleSysNo;
	}
	public String getCurrentPrice() {
		return currentPrice;
	}
	public void setCurrentPrice(String currentPrice) {
		this.currentPrice = currentPrice;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getBriefName() {
		return briefName;
	}
	public void setBriefName(String briefName) {
		this.briefName = briefName;
	}
	public String getBriefNameNotPromotionWord() {
		return briefNameNotPromotionWord;
	}
	public void setBriefNameNotPromotionWord(String briefNameNotPromotionWord) {
		this.briefNameNotPromotionWord = briefNameNotPromotionWord;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public String getPromotionWord() {
		return promotionWord;
	}
	public void setPromotionWord(String promotionWord) {
		this.promotionWord = promotionWord;
	}
	public String getIsNationWide() {
		return isNationWide;
	}
	public void setIsNationWide(String isNationWide) {
		this.isNationWide = isNationWide;
	}
	public String getSplitOrder() {
		return splitOrder;
	}
	public void setSplitOrder(String splitOrder) {
		this.splitOrder = splitOrder;
	}
	public String getIsPreSale() {
		return isPreSale;
	}
	public void setIsPreSale(String isPreSale) {
		this.isPreSale = isPreSale;
	}
	public String getIsCanDelivery() {
		return IsCanDelivery;
	}
	public void setIsCanDelivery(String isCanDelivery) {
		// Assigns the capitalised field directly; the lowercase parameter keeps the two names
		// distinct.
		IsCanDelivery = isCanDelivery;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public int getIsInventory() {
		return IsInventory;
	}
	public void setIsInventory(int isInventory) {
		IsInventory = isInventory;
	}
	public String getOnlineQty() {
		return onlineQty;
	}
	public void setOnlineQty(String onlineQty) {
		this.onlineQty = onlineQty;
	}
	public ParaInfo getParam() {
		return param;
	}
	public void setParam(ParaInfo param) {
		this.param = param;
	}
	public String getHasOrigPrice() {
		return hasOrigPrice;
	}
	public void setHasOrigPrice(String hasOrigPrice) {
		this.hasOrigPrice = hasOrigPrice;
	}
	public BigDecimal getPrice() {
		return price;
	}
	public void setPrice(BigDecimal price) {
		this.price = price;
	}
	public BigDecimal getOrigPrice() {
		return origPrice;
	}
	public void setOrigPrice(BigDecimal origPrice) {
		this.origPrice = origPrice;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public int getShowInList() {
		return showInList;
	}
	public void setShowInList(int showInList) {
		this.showInList = showInList;
	}
	public String getOnlineDateTime() {
		return OnlineDateTime;
	}
	public void setOnlineDateTime(String onlineDateTime) {
		OnlineDateTime = onlineDateTime;
	}
	public String getApplyRangeType() {
		return ApplyRangeType;
	}
	public void setApplyRangeType(String applyRangeType) {
		ApplyRangeType = applyRangeType;
	}
	public String getAppTitle() {
		return appTitle;
	}
	public void setAppTitle(String appTitle) {
		this.appTitle = appTitle;
	}
	
	
}
