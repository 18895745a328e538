/*
 * Holds one product's data as a serializable bean: identifiers, names and promotion text, images,
 * BigDecimal prices, delivery and gift flags, and order-related values such as quantity, totals,
 * an order number and a selection flag. Every member is a plain getter or setter over its own
 * field, except getIsSalu, which maps the stored text to "1" or "0", and the static
 * getSerialversionuid. No method derives one field from another, so related values such as price,
 * origPrice and priceInfo, or quantity and totalPrice, agree only if whoever fills the object sets
 * them together. Gift and sale-rule entries nest further ProductInfo objects of the same type.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ProductInfo implements Serializable{
	/**
	 * Java serialization compares this value when reading a stream, so changing it makes instances
	 * written before the change fail to deserialize.
	 */
	private static final long serialVersionUID = 2088642227416616638L;
	private int productSysNo;
	private int onlineQty;
	private String productID;
	private String productName;
	private String productSmPSrc;//小图
	private String promotionWord;
	private String imageUrl;
	/**
	 * Kept apart from imageUrl; no code here copies the first entry into imageUrl or the other way
	 * round.
	 */
	private List<String> imageUrls;
	private String title;
	private String briefName;
	private String briefNameNotPromotionWord;
	private String briefNamePromotionWord;//标题前有促销语
	/**
	 * Plain int flag, defaulting to 0; nothing checks it against whether origPrice is null.
	 */
	private int hasOrigPrice;
	private BigDecimal price;
	private BigDecimal origPrice;
	/**
	 * A second place for price data, separate from price and origPrice above; setting one does not
	 * update the other.
	 */
	private ProductPriceInfo priceInfo;
	private int haveGift;
	private List<ProductInfo> productGift;//商品的赠品
	/**
	 * Reads isGift, which is declared further down; Java allows a member to be used before its
	 * declaration in the class body.
	 */
	public String getIsGift() {
		return isGift;
	}
	public void setIsGift(String isGift) {
		this.isGift = isGift;
	}
	private String remark;
	private String distributeArea;
	private int isNationWide;//是否全国配送
	/**
	 * Capitalised field name; setIsCanDelivery assigns it without this because its parameter
	 * differs only in case.
	 */
	private int IsCanDelivery;
	private String tip;
	private ProductTipInfo tipInfo;
	private String recommend;
	private ProductRecommendInfo recommendInfo;
	private int reviewsCount;
	private int iswish;
	private int showInList;
	private String type;
	private Param param;
	
	private BigDecimal totalPrice;//合计
	private BigDecimal currentPrice;//当前价格
	private BigDecimal basicPrice;//基准价格
	private String isGift;//是否赠品
	private boolean selected = true;//商品是否被选中
	
	public BigDecimal getBasicPrice() {
		return basicPrice;
	}
	public void setBasicPrice(BigDecimal basicPrice) {
		this.basicPrice = basicPrice;
	}
	/**
	 * Returns the stored list itself, so a caller that adds or removes gifts changes this
	 * product's list.
	 */
	public List<ProductInfo> getProductGift() {
		return productGift;
	}
	public void setProductGift(List<ProductInfo> productGift) {
		this.productGift = productGift;
	}
	public int getProductSysNo() {
		return productSysNo;
	}
	public void setProductSysNo(int productSysNo) {
		this.productSysNo = productSysNo;
	}
	public int getOnlineQty() {
		return onlineQty;
	}
	public void setOnlineQty(int onlineQty) {
		this.onlineQty = onlineQty;
	}
	public String getProductID() {
		return productID;
	}
	public void setProductID(String productID) {
		this.productID = productID;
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
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public List<String> getImageUrls() {
		return imageUrls;
	}
	public void setImageUrls(List<String> imageUrls) {
		this.imageUrls = imageUrls;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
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
	public int getHasOrigPrice() {
		return hasOrigPrice;
	}
	public void setHasOrigPrice(int hasOrigPrice) {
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
	public ProductPriceInfo getPriceInfo() {
		return priceInfo;
	}
	public void setPriceInfo(ProductPriceInfo priceInfo) {
		this.priceInfo = priceInfo;
	}
	public int getHaveGift() {
		return haveGift;
	}
	public void setHaveGift(int haveGift) {
		this.haveGift = haveGift;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getDistributeArea() {
		return distributeArea;
	}
	public void setDistributeArea(String distributeArea) {
		this.distributeArea = distributeArea;
	}
	public int getIsNationWide() {
		return isNationWide;
	}
	public void setIsNationWide(int isNationWide) {
		this.isNationWide = isNationWide;
	}
	public int getIsCanDelivery() {
		return IsCanDelivery;
	}
	public void setIsCanDelivery(int isCanDelivery) {
		IsCanDelivery = isCanDelivery;
	}
	public String getTip() {
		return tip;
	}
	public void setTip(String tip) {
		this.tip = tip;
	}
	public ProductTipInfo getTipInfo() {
		return tipInfo;
	}
	public void setTipInfo(ProductTipInfo tipInfo) {
		this.tipInfo = tipInfo;
	}
	public String getRecommend() {
		return recommend;
	}
	public void setRecommend(String recommend) {
		this.recommend = recommend;
	}
	public ProductRecommendInfo getRecommendInfo() {
		return recommendInfo;
	}
	public void setRecommendInfo(ProductRecommendInfo recommendInfo) {
		this.recommendInfo = recommendInfo;
	}
	public int getReviewsCount() {
		return reviewsCount;
	}
	public void setReviewsCount(int reviewsCount) {
		this.reviewsCount = reviewsCount;
	}
	public int getIswish() {
		return iswish;
	}

	public void setIswish(int iswish) {
		this.iswish = iswish;
	}

	public int getShowInList() {
		return showInList;
	}
	public void setShowInList(int showInList) {
		this.showInList = showInList;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public Param getParam() {
		return param;
	}
	public void setParam(Param param) {
		this.param = param;
	}

	private String param_URL;//关联商品跳转链接
	public String getParam_URL() {
		return param_URL;
	}
	public void setParam_URL(String param_URL) {
		this.param_URL = param_URL;
	}
	private int quantity;//关联商品数量
	public int getQuantity() {
		return quantity;
	}
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
	private String query;//关联商品查询字段
	public String getQuery() {
		return query;
	}
	public void setQuery(String query) {
		this.query = query;
	}
	public BigDecimal getTotalPrice() {
		return totalPrice;
	}
	public void setTotalPrice(BigDecimal totalPrice) {
		this.totalPrice = totalPrice;
	}
	
	/**
	 * Plain text fields with no fixed set of values here; nothing reads them inside this class.
	 */
	private String status;
	private String message;
	
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public BigDecimal getCurrentPrice() {
		return currentPrice;
	}
	public void setCurrentPrice(BigDecimal currentPrice) {
		this.currentPrice = currentPrice;
	}
	private int saleRuleSysno;				
	/**
	 * Despite the name this is a List, so order and duplicate entries are kept exactly as set.
	 */
	private List<ProductInfo> saleRuleHash;
	public int getSaleRuleSysno() {
		return saleRuleSysno;
	}
	public void setSaleRuleSysno(int saleRuleSysno) {
		this.saleRuleSysno = saleRuleSysno;
	}
	public List<ProductInfo> getSaleRuleHash() {
		return saleRuleHash;
	}
	public void setSaleRuleHash(List<ProductInfo> saleRuleHash) {
		this.saleRuleHash = saleRuleHash;
	}
	/**
	 * Static, so it is called on the class and returns the same constant for every instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getBriefNamePromotionWord() {
		return briefNamePromotionWord;
	}
	public void setBriefNamePromotionWord(String briefNamePromotionWord) {
		this.briefNamePromotionWord = briefNamePromotionWord;
	}
	/**
	 * Stored as given; only the getter below reinterprets it.
	 */
	private String isSalu;
	public String getIsSalu() {
		// Exact, case-sensitive match on "true": "true" gives "1", while null, "TRUE" or "1" give
		// "0". A value read here and passed back to setIsSalu therefore turns "true" into "1",
		// which then reads as "0".
		return "true".equals(isSalu)?"1":"0";
	}
	public void setIsSalu(String isSalu) {
		this.isSalu = isSalu;
	}
	public int getSysNo() {
		return sysNo;
	}
	public void setSysNo(int sysNo) {
		this.sysNo = sysNo;
	}
	/**
	 * Separate from productSysNo; neither is set from the other.
	 */
	private int sysNo;
	
	public BigDecimal getSoSysNo() {
		return soSysNo;
	}
	public void setSoSysNo(BigDecimal soSysNo) {
		this.soSysNo = soSysNo;
	}
	
	/**
	 * Held as BigDecimal rather than int, so values beyond the int range fit.
	 */
	private BigDecimal soSysNo; //订单号
	
	public String getProductSmPSrc() {
		return productSmPSrc;
	}
	public void setProductSmPSrc(String productSmPSrc) {
		this.productSmPSrc = productSmPSrc;
	}
	public boolean isSelected() {
		return selected;
	}
	/**
	 * The field starts true for an instance built with the no-arg constructor, so a product counts
	 * as selected until this is called with false.
	 */
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
}
