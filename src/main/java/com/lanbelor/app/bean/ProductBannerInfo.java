/*
 * Holds one home-page banner or advertising entry: product link, name, slogan, current and old
 * prices, image paths, layout strings and a banner link. The lists list and productList hold
 * nested instances of the same class, so one entry can carry child banners or products. Every
 * member is a plain accessor with no logic.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 首页Banner类
 *
 */
public class ProductBannerInfo implements Serializable {
	/**
	 * Serialization version id; keep it unchanged when editing fields compatibly so that stored
	 * instances still deserialize.
	 */
	private static final long serialVersionUID = 8688554754535283743L;
	/**
	 * Capitalised fields are assigned without this in their setters, because the parameter names
	 * differ only in case.
	 */
	private int SysNo;
	private String ProductLink;													
	private String ProductName;													
	private String PromotionWords;												
	/**
	 * Prices are BigDecimal and stay null until set; compare them with compareTo, since equals
	 * also checks scale.
	 */
	private BigDecimal CurrentPrice;											
	private BigDecimal OldPrice;												
	private String ProductBigPSrc;
	private String ProductSmPSrc;
	/**
	 * An int, so it reads 0 when the source supplied no value.
	 */
	private int LimitProductEnumSysNo;
	private String advTitle;
	private String advLeft;
	private String advBanner;
	private String classStr;
	/**
	 * type, value and position are free Strings; nothing here restricts their values.
	 */
	private String type;
	private String value;
	private String img;
	/**
	 * Child entries of the same type; serializing walks them recursively, and the setter keeps the
	 * caller's list rather than a copy.
	 */
	private List<ProductBannerInfo> list;
	private String position;
	/**
	 * sortnum is text, so ordering by it without parsing compares characters: "10" sorts before
	 * "9".
	 */
	private String sortnum;
	private String lotType;
	private String bannerURL;
	/**
	 * A second nested list of the same type, separate from list; nothing here copies or merges
	 * entries between the two.
	 */
	private List<ProductBannerInfo> productList;
	
	
	public String getBannerURL() {
		return bannerURL;
	}
	public void setBannerURL(String bannerURL) {
		this.bannerURL = bannerURL;
	}
	public String getLotType() {
		return lotType;
	}
	public void setLotType(String lotType) {
		this.lotType = lotType;
	}
	public String getSortnum() {
		return sortnum;
	}
	public void setSortnum(String sortnum) {
		this.sortnum = sortnum;
	}
	public List<ProductBannerInfo> getList() {
		return list;
	}
	public void setList(List<ProductBannerInfo> list) {
		this.list = list;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public String getPosition() {
		return position;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public String getClassStr() {
		return classStr;
	}
	public void setClassStr(String classStr) {
		this.classStr = classStr;
	}
	public String getAdvTitle() {
		return advTitle;
	}
	public void setAdvTitle(String advTitle) {
		this.advTitle = advTitle;
	}
	public String getAdvLeft() {
		return advLeft;
	}
	public void setAdvLeft(String advLeft) {
		this.advLeft = advLeft;
	}
	public String getAdvBanner() {
		return advBanner;
	}
	public void setAdvBanner(String advBanner) {
		this.advBanner = advBanner;
	}
	public int getLimitProductEnumSysNo() {
		return LimitProductEnumSysNo;
	}
	public void setLimitProductEnumSysNo(int limitProductEnumSysNo) {
		LimitProductEnumSysNo = limitProductEnumSysNo;
	}
	public int getSysNo() {
		return SysNo;
	}
	public void setSysNo(int sysNo) {
		SysNo = sysNo;
	}
	public String getProductLink() {
		return ProductLink;
	}
	public void setProductLink(String productLink) {
		ProductLink = productLink;
	}
	public String getProductName() {
		return ProductName;
	}
	public void setProductName(String productName) {
		ProductName = productName;
	}
	public String getPromotionWords() {
		return PromotionWords;
	}
	public void setPromotionWords(String promotionWords) {
		PromotionWords = promotionWords;
	}
	public BigDecimal getCurrentPrice() {
		return CurrentPrice;
	}
	public void setCurrentPrice(BigDecimal currentPrice) {
		CurrentPrice = currentPrice;
	}
	public BigDecimal getOldPrice() {
		return OldPrice;
	}
	public void setOldPrice(BigDecimal oldPrice) {
		OldPrice = oldPrice;
	}
	public String getProductBigPSrc() {
		return ProductBigPSrc;
	}
	public void setProductBigPSrc(String productBigPSrc) {
		ProductBigPSrc = productBigPSrc;
	}
	public String getProductSmPSrc() {
		return ProductSmPSrc;
	}
	public void setProductSmPSrc(String productSmPSrc) {
		ProductSmPSrc = productSmPSrc;
	}
	public List<ProductBannerInfo> getProductList() {
		return productList;
	}
	public void setProductList(List<ProductBannerInfo> productList) {
		this.productList = productList;
	}

	
}
