/*
 * Holds one flash-sale product entry: the sale prices and window bounds, the product and rule ids,
 * display names, image, stock and delivery flags, and a ParaInfo parameter object. Unlike the
 * other beans here it does not implement Serializable, so writing it with ObjectOutputStream
 * throws NotSerializableException. Several values that SaleRuleItemInfo types as int are strings
 * here: quantity, onlineQty, isNationWide, splitOrder and isPreSale. Likewise, currentPrice and
 * discount are strings while price, origPrice and CDPrice are BigDecimal. Every accessor stores or
 * returns its field unchanged.
 */
package com.lanbelor.app.bean;

import java.math.BigDecimal;

public class ScekillBean {
    private BigDecimal CDPrice;
    /**
     * startTime and endTime are BigDecimal rather than dates; nothing here converts them or checks
     * that startTime comes before endTime.
     */
    private BigDecimal endTime;
    private BigDecimal startTime;
    /**
     * hasOrigPrice is a text flag kept separately from origPrice; setting one does not affect the
     * other.
     */
    private String hasOrigPrice;
    private int ApplyRangeType;
    /**
     * The leading underscore carries into the accessor names get_status and set_status.
     */
    private int _status;
    /**
     * productSysNo and saleRuleSysNo are strings here, while SaleRuleItemInfo holds the same ids
     * as int, so copying between the two needs parsing.
     */
    private String productSysNo;
    private String saleRuleSysNo;
    /**
     * price and origPrice stay null until set, so callers comparing them must check for null
     * first.
     */
    private BigDecimal price;
    private BigDecimal origPrice;
    private String discount;
    private String currentPrice;
    private String briefName;
    private String productName;
    private String promotionWord;
    private String briefNameNotPromotionWord;
    private String imageUrl;
    private String IsCanDelivery;
    private String isPreSale;
    private String quantity;
    private String type;
    private String onlineQty;
    private String isNationWide;
    private String splitOrder;
    private ParaInfo param;
    /**
     * showInList and IsInventory are int flags that read as 0 when never set.
     */
    private int showInList;
    /**
     * OnlineDateTime is raw text; unlike SOInfo.getOrderDate, its getter does no date formatting.
     */
    private String OnlineDateTime;
    private int IsInventory;

    public int getApplyRangeType() {
        return ApplyRangeType;
    }

    public void setApplyRangeType(int applyRangeType) {
        // Assigns without this because the capitalized field name differs from the parameter only
        // in case; the same holds for IsCanDelivery, IsInventory and OnlineDateTime.
        ApplyRangeType = applyRangeType;
    }

    public BigDecimal getCDPrice() {
        return CDPrice;
    }

    public void setCDPrice(BigDecimal CDPrice) {
        // Field and parameter share the name CDPrice, so this. is required; without it the
        // parameter would be assigned to itself and the field would stay null.
        this.CDPrice = CDPrice;
    }

    public int get_status() {
        return _status;
    }

    public void set_status(int _status) {
        this._status = _status;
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
        // Stores the ParaInfo reference as given; the getter returns that same object.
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
}
