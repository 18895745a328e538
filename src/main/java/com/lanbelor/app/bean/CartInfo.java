/*
 * Serializable bean for a cart: its product list, item count and BigDecimal prices, where setting
 * the total price also resets the checked price.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class CartInfo implements Serializable{
	private static final long serialVersionUID = 6170557911574858996L;
	private List<ProductInfo> productList;
	/**
	 * Returns the stored list itself; it is null until setProductList is called.
	 */
	public List<ProductInfo> getProductList() {
		return productList;
	}
	public void setProductList(List<ProductInfo> productList) {
		this.productList = productList;
	}
	/**
	 * totalCount is a plain int, while the BigDecimal prices below stay null until set.
	 */
	private int totalCount;
	private BigDecimal FreeShippmentPrice;
	private BigDecimal MinPayPrice;
	private BigDecimal totalPrice;
	private BigDecimal freeShippingAmount;
	private BigDecimal checkdPrice;
	public int getTotalCount() {
		return totalCount;
	}
	public BigDecimal getFreeShippmentPrice() {
		return FreeShippmentPrice;
	}
	public void setFreeShippmentPrice(BigDecimal freeShippmentPrice) {
		FreeShippmentPrice = freeShippmentPrice;
	}
	public BigDecimal getMinPayPrice() {
		return MinPayPrice;
	}
	public void setMinPayPrice(BigDecimal minPayPrice) {
		MinPayPrice = minPayPrice;
	}
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	public BigDecimal getTotalPrice() {
		return totalPrice;
	}
	/**
	 * Overwrites checkdPrice with the same value, so call setCheckdPrice after setTotalPrice:
	 * setCheckdPrice(5) then setTotalPrice(8) leaves checkdPrice at 8.
	 */
	public void setTotalPrice(BigDecimal totalPrice) {
		this.totalPrice = totalPrice;
		this.checkdPrice = totalPrice;
	}
	public BigDecimal getFreeShippingAmount() {
		return freeShippingAmount;
	}
	public void setFreeShippingAmount(BigDecimal freeShippingAmount) {
		this.freeShippingAmount = freeShippingAmount;
	}
	public BigDecimal getCheckdPrice() {
		return checkdPrice;
	}
	public void setCheckdPrice(BigDecimal checkdPrice) {
		this.checkdPrice = checkdPrice;
	}
	
}
