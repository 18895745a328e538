/*
 * Groups a product's current and original price as BigDecimal, a name string for each, and a text
 * flag for whether an original price applies; ProductInfo and ProductIntroductionInfo each hold
 * one. All accessors are plain.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class ProductPriceInfo implements Serializable {
	private static final long serialVersionUID = -836574542595091280L;
	/**
	 * Text, unlike the int hasOrigPrice in the other beans; nothing checks it against origPrice.
	 */
	private String hasOrigPrice;
	private BigDecimal price;
	private BigDecimal origPrice;
	private String priceName;
	private String origPriceName;	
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
	public String getPriceName() {
		return priceName;
	}
	public void setPriceName(String priceName) {
		this.priceName = priceName;
	}
	public String getOrigPriceName() {
		return origPriceName;
	}
	public void setOrigPriceName(String origPriceName) {
		this.origPriceName = origPriceName;
	}
}
