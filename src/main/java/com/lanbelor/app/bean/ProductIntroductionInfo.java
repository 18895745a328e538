/*
 * Holds a product's descriptive data as a serializable bean, repeating many ProductInfo fields
 * such as identifiers, names, images, delivery flags and recommendation data. Unlike ProductInfo,
 * its price is a ProductPriceInfo object rather than a BigDecimal, and it adds a list of
 * ProductAssociateInfo entries under associate. Every member is a plain getter or setter over its
 * own field, so values such as hasOrigPrice and the flag inside price agree only if the caller
 * sets both.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;
import java.util.List;

public class ProductIntroductionInfo implements Serializable {
	/**
	 * Checked by Java serialization when reading a stream; changing it stops older serialized
	 * instances from loading.
	 */
	private static final long serialVersionUID = 3709763874844567330L;
	private int productSysNo;
	private int onlineQty;
	private String productID;
	private String productName;
	private String promotionWord;
	private String imageUrl;
	private List<String> imageUrls;
	private String title;
	private String briefName;
	private String briefNameNotPromotionWord;
	/**
	 * An int flag here, while ProductPriceInfo keeps its own hasOrigPrice as String; the two are
	 * not linked.
	 */
	private int hasOrigPrice;
	/**
	 * Serializing this object also serializes this nested value, which is why ProductPriceInfo
	 * implements Serializable.
	 */
	private ProductPriceInfo price;
	private int haveGift;
	private String remark;
	private String distributeArea;
	private int isNationWide;//是否全国配送
	/**
	 * Capitalised field; setIsCanDelivery assigns it without this since the parameter name differs
	 * in case.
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
	
	/**
	 * Stays null until setAssociate is called; nothing here creates an empty list.
	 */
	private List<ProductAssociateInfo> associate;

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
	
	/**
	 * Returns a ProductPriceInfo, whereas ProductInfo.getPrice returns a BigDecimal, so code
	 * moving data between the two classes has to read the number from inside this object.
	 */
	public ProductPriceInfo getPrice() {
		return price;
	}
	public void setPrice(ProductPriceInfo price) {
		this.price = price;
	}
	/**
	 * Returns the stored list itself, not a copy.
	 */
	public List<ProductAssociateInfo> getAssociate() {
		return associate;
	}
	public void setAssociate(List<ProductAssociateInfo> associate) {
		this.associate = associate;
	}
}
