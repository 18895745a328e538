/*
 * Group-buy product: a product number, name and image, two prices held as BigDecimal, a start and
 * end time as longs, and a sale quantity.
 */
package com.lanbelor.app.bean;

import java.math.BigDecimal;

public class GroupProduct {

	private int productSysNo;
	private String productName;
	private String productImg;
	/**
	 * BigDecimal keeps decimal prices exact. Compare prices with compareTo, because equals also
	 * weighs scale, so 2.0 and 2.00 are not equal.
	 */
	private BigDecimal CDPrice;
	private BigDecimal currentPrice;
	/**
	 * Both times are plain longs with no unit or order check here; nothing makes endTime come
	 * after startTime.
	 */
	private long startTime;
	private long endTime;
	private int saleQty;

	public int getProductSysNo() {
		return productSysNo;
	}

	public void setProductSysNo(int productSysNo) {
		this.productSysNo = productSysNo;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductImg() {
		return productImg;
	}

	public void setProductImg(String productImg) {
		this.productImg = productImg;
	}

	public BigDecimal getCDPrice() {
		return CDPrice;
	}

	public void setCDPrice(BigDecimal cDPrice) {
		CDPrice = cDPrice;
	}

	public BigDecimal getCurrentPrice() {
		return currentPrice;
	}

	public void setCurrentPrice(BigDecimal currentPrice) {
		this.currentPrice = currentPrice;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public int getSaleQty() {
		return saleQty;
	}

	public void setSaleQty(int saleQty) {
		this.saleQty = saleQty;
	}
}
