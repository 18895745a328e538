/*
 * Holds one entry of a user's review list as a Serializable bean whose methods only store and
 * return fields. Some properties answer to two accessor spellings: productName and productList
 * each have two getter/setter pairs over a single field, while the product link lives in two
 * fields that both link setters write together. Entries can nest further MyReview objects through
 * productList.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 我的评论
 */
public class MyReview implements Serializable {
    /**
     * Pinned so serialized instances still read back after fields are added; changing it makes
     * previously serialized entries fail to deserialize.
     */
    private static final long serialVersionUID = -8782130639752773126L;
    private String SOID;//订单编号
    private String productName;//商品名称
    private String productLink;//商品链接
    private String OrderDate;//下单日期
    private String ReviewName;//问题名称
    private String DicName;//评论状态

    public String getSOID() {
        return SOID;
    }

    public void setSOID(String SOID) {
        this.SOID = SOID;
    }

    /**
     * Lower-case twin of getProductName; both pairs read and write the one productName field, so
     * either spelling sees the other's value.
     */
    public String getproductName() {
        return productName;
    }

    public void setproductName(String productName) {
        this.productName = productName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String ProductName) {
        this.productName = ProductName;
    }

    public String getproductLink() {
        return productLink;
    }

    /**
     * Writes both link fields, as setProductLink does, so getproductLink and getProductLink return
     * the same value whichever setter ran last.
     */
    public void setproductLink(String productLink) {
        this.productLink = productLink;
        this.ProductLink = productLink;
    }
    public String getProductLink() {
        return ProductLink;
    }

    public void setProductLink(String ProductLink) {
        this.ProductLink = ProductLink;
        this.productLink = ProductLink;
    }

    /**
     * Second copy of the link, read only by getProductLink; it starts null and stays null until
     * one of the two link setters runs.
     */
    private String ProductLink;

    public String getOrderDate() {
        return OrderDate;
    }

    public void setOrderDate(String orderDate) {
        this.OrderDate = orderDate;
    }

    public String getReviewName() {
        return ReviewName;
    }

    public void setReviewName(String reviewName) {
        this.ReviewName = reviewName;
    }

    public String getDicName() {
        return DicName;
    }

    public void setDicName(String dicName) {
        this.DicName = dicName;
    }

    public List<MyReview> getProductList() {
        return productList;
    }

    public void setProductList(List<MyReview> productList) {
        this.productList = productList;
    }

    public Integer getProductSysno() {
        return productSysno;
    }

    public void setProductSysno(Integer productSysno) {
        this.productSysno = productSysno;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getQuntity() {
        return quntity;
    }

    public void setQuntity(String quntity) {
        this.quntity = quntity;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Integer getIsCanDelivery() {
        return isCanDelivery;
    }

    public void setIsCanDelivery(Integer isCanDelivery) {
        this.isCanDelivery = isCanDelivery;
    }

    public Integer getIsArrivalDay() {
        return isArrivalDay;
    }

    public void setIsArrivalDay(Integer isArrivalDay) {
        this.isArrivalDay = isArrivalDay;
    }

    public Integer getIsInventory() {
        return isInventory;
    }

    public void setIsInventory(Integer isInventory) {
        this.isInventory = isInventory;
    }

    private Integer productSysno;

    /**
     * 售价
     */
    private BigDecimal price;
    /**
     * 下单数量
     */
    private String quntity;
    /**
     * 图片地址
     */
    private String imageUrl;
    private Integer isCanDelivery;

    private Integer isArrivalDay;

    private Integer isInventory;
    private String soSysNo;

    public String getSoSysNo() {
        return soSysNo;
    }

    public void setSoSysNo(String soSysNo) {
        this.soSysNo = soSysNo;
    }

    /**
     * Misspelled twin of getProductList over the same productList field, so a value set under one
     * spelling is read under the other.
     */
    public List<MyReview> getProdcutList() {
        return productList;
    }

    public void setProdcutList(List<MyReview> prodcutList) {
        this.productList = prodcutList;
    }

    /**
     * Not initialised, so both list getters return null until a setter runs; the list is kept by
     * reference, not copied.
     */
    private List<MyReview> productList;

    public String getSysNo() {
        return sysNo;
    }

    public void setSysNo(String sysNo) {
        this.sysNo = sysNo;
    }

    private String sysNo;
}
