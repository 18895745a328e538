/*
 * Mutable record of one order as shown to the user: identifiers, status, money amounts, receiver
 * details, payment and delivery names, product lists and tracking entries. Every member is a plain
 * getter and setter pair that stores or returns the field as given, with no calculation. Relations
 * such as needPay against the separate payment amounts are therefore not enforced here. It does
 * not implement Serializable, unlike the beans above it, so Java serialization of an instance, or
 * of an object that holds one, fails with NotSerializableException.
 */
package com.lanbelor.app.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 订单实体
 */
public class SoInfoComment {
	private static final long serialVersionUID = 5551522868194065616L;

    /**
     * The accessors are getSysNo and setSysNo; as an int this field reads 0 before setSysNo runs.
     */
    private int SysNo;    //订单流水号
    private String SOID;	//订单编号
    /**
     * Numeric status code kept beside its display text in statusName; the two are set separately,
     * and nothing here keeps them in step.
     */
    private int status;        //订单状态
    private String statusName;     //订单状态说明
    /**
     * The BigDecimal amounts are null until set, so arithmetic needs null checks. For example,
     * soAmt 100.00 plus shipPrice 8.00 via add gives 108.00, but only if both have been set.
     */
    private BigDecimal soAmt;        //商品总金额
    private BigDecimal shipPrice;        //运费
    private BigDecimal balancePayAmt;        //余额支付
    private BigDecimal pointPay;        //积分支付
    private BigDecimal couponAmt;        //优惠券金额
    private BigDecimal giftCardPay;        //礼品卡金额
    /**
     * Unlike the other amounts this total is a String, so it must be parsed, for instance with new
     * BigDecimal, before it can be combined with them.
     */
    private String totalAmt;        //应支付总额
    private BigDecimal discountAmt;        //可获取折扣
    private BigDecimal needPay;        //应付金额
    private String receiveContact;        //收件人
    private String receiveCellPhone;        //收件人手机号
    private String receiveAddress;        //收件人地址
    /**
     * Yes/no style values such as canAbondon, isNeedPay, isCancelOrder and isCanBuy are Strings,
     * so comparisons are by text, and null is possible before a setter runs.
     */
    private String canAbondon;//订单是否可以被放弃
    private String isNeedPay;//订单是否需要支付
    private String type;        //订单种类
    private String memo;        //备注
    private String payTypeID;        //支付方式ID
    private String payTypeName;         //支付方式
    private String shipTypeName;         //配送方式
    private String distributionRequire;
    /**
     * soinfo and productList are separate references of the same element type; writing one does
     * not change the other.
     */
    private List<ProductInfo> soinfo;  //订单商品列表
    private List<OrderDetailBean.OrderTrackBean> orderTrack;  //订单跟踪
    /**
     * Kept as a String; no parsing or date format is applied here.
     */
    private String orderDate;  //下单日期
    private String imageUrl; //商品图片
    /**
     * totalQty and gpSysNo are ints that default to 0, so an unset quantity or number reads as 0.
     */
    private int totalQty;
    private List<ProductInfo> productList;
    private int gpSysNo;//团购商品编号
    private String isCancelOrder;
    
    
    private String isCanBuy;
    
    /**
     * track and orderTrack are likewise two independent lists of OrderDetailBean.OrderTrackBean.
     */
    private List<OrderDetailBean.OrderTrackBean> track;//订单跟踪
    
    
    

	public String getIsCanBuy() {
		return isCanBuy;
	}

	public void setIsCanBuy(String isCanBuy) {
		this.isCanBuy = isCanBuy;
	}

	public List<OrderDetailBean.OrderTrackBean> getTrack() {
		return track;
	}

	public void setTrack(List<OrderDetailBean.OrderTrackBean> track) {
		this.track = track;
	}

	public String getIsCancelOrder() {
		return isCancelOrder;
	}

	public void setIsCancelOrder(String isCancelOrder) {
		this.isCancelOrder = isCancelOrder;
	}
	
    public int getGpSysNo() {
		return gpSysNo;
	}

	public void setGpSysNo(int gpSysNo) {
		this.gpSysNo = gpSysNo;
	}

	public String getIsNeedPay() {
		return isNeedPay;
	}

	public void setIsNeedPay(String isNeedPay) {
		this.isNeedPay = isNeedPay;
	}

	public List<ProductInfo> getProductList() {
		return productList;
	}

	public void setProductList(List<ProductInfo> productList) {
		this.productList = productList;
	}

	public int getTotalQty() {
		return totalQty;
	}

	public void setTotalQty(int totalQty) {
		this.totalQty = totalQty;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public int getSysNo() {
		return SysNo;
	}

	public void setSysNo(int sysNo) {
		SysNo = sysNo;
	}

	public String getSOID() {
		return SOID;
	}

	public void setSOID(String sOID) {
		SOID = sOID;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public BigDecimal getSoAmt() {
		return soAmt;
	}

	public void setSoAmt(BigDecimal soAmt) {
		this.soAmt = soAmt;
	}

	public BigDecimal getShipPrice() {
		return shipPrice;
	}

	public void setShipPrice(BigDecimal shipPrice) {
		this.shipPrice = shipPrice;
	}

	public BigDecimal getBalancePayAmt() {
		return balancePayAmt;
	}

	public void setBalancePayAmt(BigDecimal balancePayAmt) {
		this.balancePayAmt = balancePayAmt;
	}

	public BigDecimal getPointPay() {
		return pointPay;
	}

	public void setPointPay(BigDecimal pointPay) {
		this.pointPay = pointPay;
	}

	public BigDecimal getCouponAmt() {
		return couponAmt;
	}

	public void setCouponAmt(BigDecimal couponAmt) {
		this.couponAmt = couponAmt;
	}

	public BigDecimal getGiftCardPay() {
		return giftCardPay;
	}

	public void setGiftCardPay(BigDecimal giftCardPay) {
		this.giftCardPay = giftCardPay;
	}

	public void setTotalAmt(String totalAmt) {
		this.totalAmt = totalAmt;
	}

	public String getTotalAmt() {
		return totalAmt;
	}

	public BigDecimal getDiscountAmt() {
		return discountAmt;
	}

	public void setDiscountAmt(BigDecimal discountAmt) {
		this.discountAmt = discountAmt;
	}

	public BigDecimal getNeedPay() {
		return needPay;
	}

	public void setNeedPay(BigDecimal needPay) {
		this.needPay = needPay;
	}

	public String getReceiveContact() {
		return receiveContact;
	}

	public void setReceiveContact(String receiveContact) {
		this.receiveContact = receiveContact;
	}

	public String getReceiveCellPhone() {
		return receiveCellPhone;
	}

	public void setReceiveCellPhone(String receiveCellPhone) {
		this.receiveCellPhone = receiveCellPhone;
	}

	public String getReceiveAddress() {
		return receiveAddress;
	}

	public void setReceiveAddress(String receiveAddress) {
		this.receiveAddress = receiveAddress;
	}

	public String getCanAbondon() {
		return canAbondon;
	}

	public void setCanAbondon(String canAbondon) {
		this.canAbondon = canAbondon;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getPayTypeID() {
		return payTypeID;
	}

	public void setPayTypeID(String payTypeID) {
		this.payTypeID = payTypeID;
	}

	public String getPayTypeName() {
		return payTypeName;
	}

	public void setPayTypeName(String payTypeName) {
		this.payTypeName = payTypeName;
	}

	

	public String getShipTypeName() {
		return shipTypeName;
	}

	public void setShipTypeName(String shipTypeName) {
		this.shipTypeName = shipTypeName;
	}

	public String getDistributionRequire() {
		return distributionRequire;
	}

	public void setDistributionRequire(String distributionRequire) {
		this.distributionRequire = distributionRequire;
	}

	public List<ProductInfo> getSoinfo() {
		return soinfo;
	}

	public void setSoinfo(List<ProductInfo> soinfo) {
		this.soinfo = soinfo;
	}

	public List<OrderDetailBean.OrderTrackBean> getOrderTrack() {
		return orderTrack;
	}

	public void setOrderTrack(List<OrderDetailBean.OrderTrackBean> orderTrack) {
		this.orderTrack = orderTrack;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}
    
    
}
