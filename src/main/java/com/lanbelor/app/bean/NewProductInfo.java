/*
 * Carries one product's listing data, mostly as text, with no logic beyond getters and setters.
 * Price appears both as text (currentPrice) and as BigDecimal (price, origPrice), and nothing
 * keeps the forms in step, so readers must pick the one their source filled. The two primitive int
 * fields read 0 when never set, while every other field reads null.
 */
package com.lanbelor.app.bean;

import java.math.BigDecimal;

public class NewProductInfo {
	/**
	 * Numeric-looking values such as discount, quantity and the SysNo identifiers are kept as
	 * text, so arithmetic needs parsing first, and a null or non-numeric value makes new
	 * BigDecimal or Integer.parseInt throw.
	 */
	private String discount;
	private String quantity;
	private String productSysNo;
	private String saleRuleSysNo;
	private String currentPrice;
	private String imageUrl;
	private String briefName;
	private String briefNameNotPromotionWord;
	private String productName;
	private String promotionWord;
	/**
	 * Capitalised field; setIsCanDelivery assigns it without this because the parameter name
	 * differs from it only in case.
	 */
	private String IsCanDelivery;
	private String isNationWide;
	private String splitOrder;
	private String isPreSale;//预售领取
    private String type;
    /**
     * Primitive, so a missing inventory value cannot be told apart from an explicit 0.
     */
    private int IsInventory;
    private String onlineQty ;
    private ParaInfo param;
    /**
     * Text flag held apart from origPrice; setting one never changes the other, so the two can
     * disagree.
     */
    private String hasOrigPrice;
    private BigDecimal price;
    private BigDecimal origPrice;
    private String endTime;
    /**
     * Also primitive: it reads 0 both when unset and when explicitly set to 0.
     */
    private int showInList;
    /**
     * Stored exactly as given; unlike the order date in OrderDetailInfo it is not run through a
     * formatter.
     */
    private String OnlineDateTime;

    public String getOnlineDateTime() {
        return OnlineDateTime;
    }

    public void setOnlineDateTime(String onlineDateTime) {
        OnlineDateTime = onlineDateTime;
    }
    public int getShowInList() {
        return showInList;
    }

    public void setShowInList(int showInList) {
        this.showInList = showInList;
    }


    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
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

    public String getHasOrigPrice() {
        return hasOrigPrice;
    }

    public void setHasOrigPrice(String hasOrigPrice) {
        this.hasOrigPrice = hasOrigPrice;
    }

    /**
     * Returns the stored object itself, so changes made through it alter this instance.
     */
    public ParaInfo getParam() {
        return param;
    }

    public void setParam(ParaInfo param) {
        this.param = param;
    }

    public String getOnlineQty() {
        return onlineQty;
    }

    public void setOnlineQty(String onlineQty) {
        this.onlineQty = onlineQty;
    }

    public int getIsInventory() {
        return IsInventory;
    }

    public void setIsInventory(int isInventory) {
        IsInventory = isInventory;
    }
    /**
     * Free text; no method checks its value.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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
		IsCanDelivery = isCanDelivery;
	}
	
	

}
