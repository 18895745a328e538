/*
 * Holds everything a product detail screen shows: identity, names, images, delivery and review
 * data, and price, tag and recommendation objects. It also carries sale-attribute combinations,
 * promotions, gift products and wish-list state. Almost every member is a plain field accessor;
 * the exception is setIsWish, which also keeps wishStatus in step. giftList holds nested instances
 * of the same class.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 商品详情信息属性类
 *
 */
public class ProductDetailInfo implements Serializable {

	/**
	 * Serializing an instance also writes param, price, tip, recommend and the associate,
	 * promotion and gift lists, so each of those types must be Serializable too or writing throws
	 * NotSerializableException.
	 */
	private static final long serialVersionUID = 7320259891099925037L;
	private String productSysNo;	//商品Id
	/**
	 * onlineQty and reviewsCount are Strings, so counts must be parsed before arithmetic;
	 * Integer.parseInt throws NumberFormatException on empty or non-numeric text.
	 */
	private String onlineQty;		//在线数量
	private String productID;			//商品ID
	private String productName;		//商品名称
	private String promotionWord;	
	private String imageUrl;			//商品图片
	private List<String> imageUrls;	//商品列表图
	private String title;				//导航条标题
	private String briefName;		//商品简介
	private String briefNameNotPromotionWord;	//商品简介( 不带促销字 )
	private String productModel;	//商品型号
	/**
	 * These int flags read 0 when unset, so a 0 cannot be told apart from a missing value.
	 */
	private int hasOrigPrice;		//是否有原价
	private int haveGift;			//是否有赠品
	private String remark;			//备注
	private String distributeArea;	//配送区域
	private int isNationWide;		//是否全国配送
	/**
	 * Capitalised fields such as IsCanDelivery, ScoreCount and ApplyRangeType are assigned without
	 * this in their setters, since the parameter names differ only in case.
	 */
	private String IsCanDelivery;	//是否可以配送
	private String reviewsCount;	//评论数量
	private int showInList;			//是否显示在列表
	private int type;				//类型
	private Param param;			//参数
	private String param_URL;
	private int quantity;			//商品数量
	private String query;
	private ProductPriceInfo price;	//商品价格信息类
	private ProductTipInfo tip;		//商品标签类
	private ProductRecommendInfo recommend;	//商品推荐类
	private int haveSaleRule;		//是否有促销
	private List<ProductAssociateInfo> associate;//组合销售列表
	private List<PromotionInfo> promotionList;//促销列表
	private String isPromotionSaleRule;//商品详情促销属性值
	
	private int ScoreCount;//商品被评分次数
	private boolean isWish = false;//商品是否在心愿单中
	private int isSaleRule;			//是否是促销信息
	/**
	 * A list of the same class, so gift entries can carry their own nested gifts; the setter keeps
	 * the caller's list reference.
	 */
	private List<ProductDetailInfo> giftList;//礼包列表
	private BigDecimal cdPrice;//促销价格
	/**
	 * startTime and endTime are BigDecimal and null until set; nothing here checks that start
	 * comes before end, or ties cdPrice to that window.
	 */
	private BigDecimal startTime;//促销开始时间
	private BigDecimal endTime;//促销结束时间
	private String ApplyRangeType;
	private int wishStatus = 0; //是否添加到心愿单 1 已加入 0 未加入
	
	public List<PromotionInfo> getPromotionList() {
		return promotionList;
	}
	public void setPromotionList(List<PromotionInfo> promotionList) {
		this.promotionList = promotionList;
	}
	public String getIsPromotionSaleRule() {
		return isPromotionSaleRule;
	}
	public void setIsPromotionSaleRule(String isPromotionSaleRule) {
		this.isPromotionSaleRule = isPromotionSaleRule;
	}
	public String getProductModel() {
		return productModel;
	}
	public void setProductModel(String productModel) {
		this.productModel = productModel;
	}
	public String getProductSysNo() {
		return productSysNo;
	}
	public void setProductSysNo(String productSysNo) {
		this.productSysNo = productSysNo;
	}
	public String getOnlineQty() {
		return onlineQty;
	}
	public void setOnlineQty(String onlineQty) {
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
	public String getIsCanDelivery() {
		return IsCanDelivery;
	}
	public void setIsCanDelivery(String isCanDelivery) {
		IsCanDelivery = isCanDelivery;
	}
	public String getReviewsCount() {
		return reviewsCount;
	}
	public void setReviewsCount(String reviewsCount) {
		this.reviewsCount = reviewsCount;
	}
	public int getShowInList() {
		return showInList;
	}
	public void setShowInList(int showInList) {
		this.showInList = showInList;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public Param getParam() {
		return param;
	}
	public void setParam(Param param) {
		this.param = param;
	}
	public String getParam_URL() {
		return param_URL;
	}
	public void setParam_URL(String param_URL) {
		this.param_URL = param_URL;
	}
	public int getQuantity() {
		return quantity;
	}
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
	public String getQuery() {
		return query;
	}
	public void setQuery(String query) {
		this.query = query;
	}
	/**
	 * Returns the stored price object itself, not a copy, so changes made through it show in this
	 * product.
	 */
	public ProductPriceInfo getPrice() {
		return price;
	}
	public void setPrice(ProductPriceInfo price) {
		this.price = price;
	}
	public ProductTipInfo getTip() {
		return tip;
	}
	public void setTip(ProductTipInfo tip) {
		this.tip = tip;
	}
	public ProductRecommendInfo getRecommend() {
		return recommend;
	}
	public void setRecommend(ProductRecommendInfo recommend) {
		this.recommend = recommend;
	}
	public int getHaveSaleRule() {
		return haveSaleRule;
	}
	public void setHaveSaleRule(int haveSaleRule) {
		this.haveSaleRule = haveSaleRule;
	}
	/**
	 * Holds the sale-attribute combination nodes described by ProductAssociateInfo; the setter
	 * keeps the caller's list.
	 */
	public List<ProductAssociateInfo> getAssociate() {
		return associate;
	}
	public void setAssociate(List<ProductAssociateInfo> associate) {
		this.associate = associate;
	}
	
	/**
	 * Reads only the boolean flag; wishStatus is stored separately and can disagree with it if
	 * setWish or setWishStatus was called.
	 */
	public boolean getIsWish() {
		return isWish;
	}
	/**
	 * Sets the flag and mirrors it into wishStatus: setIsWish(true) leaves isWish true and
	 * wishStatus 1, and setIsWish(false) leaves false and 0. Use this setter when both fields must
	 * agree.
	 */
	public void setIsWish(boolean isWish) {
		this.isWish = isWish;
		if (isWish){
			setWishStatus(1);
		}else {
			setWishStatus(0);
		}
	}
	public int getWishStatus() {
		return wishStatus;
	}
	/**
	 * Sets the numeric status alone and leaves isWish untouched, so setWishStatus(1) after
	 * setIsWish(false) leaves isWish false with a status of 1.
	 */
	public void setWishStatus(int wishStatus) {
		this.wishStatus = wishStatus;
	}
	public int getScoreCount() {
		return ScoreCount;
	}
	public void setScoreCount(int scoreCount) {
		ScoreCount = scoreCount;
	}
	/**
	 * Sets isWish only and leaves wishStatus as it was: after setIsWish(true) then setWish(false),
	 * isWish is false while wishStatus is still 1.
	 */
	public void setWish(boolean isWish) {
		this.isWish = isWish;
	}
	public int getIsSaleRule() {
		return isSaleRule;
	}
	public void setIsSaleRule(int isSaleRule) {
		this.isSaleRule = isSaleRule;
	}
	public List<ProductDetailInfo> getGiftList() {
		return giftList;
	}
	public void setGiftList(List<ProductDetailInfo> giftList) {
		this.giftList = giftList;
	}
	public BigDecimal getCdPrice() {
		return cdPrice;
	}
	public void setCdPrice(BigDecimal cdPrice) {
		this.cdPrice = cdPrice;
	}
	public BigDecimal getStartTime() {
		return startTime;
	}
	public void setStartTime(BigDecimal startTime) {
		this.startTime = startTime;
	}
	public BigDecimal getEndTime() {
		return endTime;
	}
	public void setEndTime(BigDecimal endTime) {
		this.endTime = endTime;
	}
	public String getApplyRangeType() {
		return ApplyRangeType;
	}
	public void setApplyRangeType(String applyRangeType) {
		ApplyRangeType = applyRangeType;
	}
	
	
}
