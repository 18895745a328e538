/*
 * Carries one product line inside a bundle or order as a serializable object. It holds the
 * quantity, product id, owning rule id, current price, discount, and names with and without the
 * promotion word. It also holds the image, stock and delivery flags, and a ParaInfo parameter
 * object. Each getter returns its field as last set, with nothing derived or validated.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 订单里边套装类
 *
 */

public class SaleRuleItemInfo implements Serializable
{

    /**
     * Serialization version id. Serializing also writes param, which fails with
     * NotSerializableException if param is non-null and its class is not serializable.
     */
    private static final long serialVersionUID = -6758881523809685696L;

    //商品数目
    private int quantity;
    //商品id
    private int productSysNo;
    /**
     * Same name and type as SaleRuleInfo.saleRuleSysNo, but nothing here ties an item to its rule;
     * 0 means it was never set.
     */
    private int saleRuleSysNo;

    private BigDecimal currentPrice;

    private String imageUrl;
    //商品名字
    private String briefName;
    /**
     * Kept apart from briefName; this class does not strip the promotion word itself and only
     * stores whatever text is supplied.
     */
    private String briefNameNotPromotionWord;

    private String productName;
    private String promotionWord;
    /**
     * Int flag; unlike splitOrder, no meanings for its values are declared here.
     */
    private int isNationWide;
    /**
     * 是否支持分拆订单 1：支持  0：不支持
     */
    private int splitOrder;
    /**
     * 是否是预售商品
     */
    private int isPreSale;
    /**
     * 是否可提货
     */
    private String IsCanDelivery;
    /**
     * 商品属性
     */
    private String type;
    /**
     * 出售库存
     */
    private int onlineQty;

    /**
     * discount may be null and is not derived from currentPrice.
     */
    private BigDecimal discount;

    private ParaInfo param;

    public BigDecimal getDiscount()
    {
        return discount;
    }

    public void setDiscount(BigDecimal discount)
    {
        this.discount = discount;
    }

    public int getQuantity()
    {
        return quantity;
    }

    public void setQuantity(int quantity)
    {
        this.quantity = quantity;
    }

    public int getProductSysNo()
    {
        return productSysNo;
    }

    public void setProductSysNo(int productSysNo)
    {
        this.productSysNo = productSysNo;
    }

    public int getSaleRuleSysNo()
    {
        return saleRuleSysNo;
    }

    public void setSaleRuleSysNo(int saleRuleSysNo)
    {
        this.saleRuleSysNo = saleRuleSysNo;
    }

    public BigDecimal getCurrentPrice()
    {
        return currentPrice;
    }

    public void setCurrentPrice(BigDecimal currentPrice)
    {
        this.currentPrice = currentPrice;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl;
    }

    public String getBriefName()
    {
        return briefName;
    }

    public void setBriefName(String briefName)
    {
        this.briefName = briefName;
    }

    public String getBriefNameNotPromotionWord()
    {
        return briefNameNotPromotionWord;
    }

    public void setBriefNameNotPromotionWord(String briefNameNotPromotionWord)
    {
        this.briefNameNotPromotionWord = briefNameNotPromotionWord;
    }

    public String getProductName()
    {
        return productName;
    }

    public void setProductName(String productName)
    {
        this.productName = productName;
    }

    public String getPromotionWord()
    {
        return promotionWord;
    }

    public void setPromotionWord(String promotionWord)
    {
        this.promotionWord = promotionWord;
    }

    public int getIsNationWide()
    {
        return isNationWide;
    }

    public void setIsNationWide(int isNationWide)
    {
        this.isNationWide = isNationWide;
    }

    public int getSplitOrder()
    {
        return splitOrder;
    }

    public void setSplitOrder(int splitOrder)
    {
        this.splitOrder = splitOrder;
    }

    public int getIsPreSale()
    {
        return isPreSale;
    }

    public void setIsPreSale(int isPreSale)
    {
        this.isPreSale = isPreSale;
    }

    public String getIsCanDelivery()
    {
        return IsCanDelivery;
    }

    public void setIsCanDelivery(String isCanDelivery)
    {
        // The capitalized field name differs from the parameter only in case, so the assignment
        // needs no this.
        IsCanDelivery = isCanDelivery;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public int getOnlineQty()
    {
        return onlineQty;
    }

    public void setOnlineQty(int onlineQty)
    {
        this.onlineQty = onlineQty;
    }

    public ParaInfo getParam()
    {
        return param;
    }

    public void setParam(ParaInfo param)
    {
        this.param = param;
    }
}
