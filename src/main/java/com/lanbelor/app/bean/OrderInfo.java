/*
 * Holds one order's summary as the client reads it: creation time, buyer contact and delivery
 * details, payment choice, the list of sub-orders, and the totals split by payment source. Every
 * member is a plain field with a getter and a setter. No method computes, checks or links one
 * field to another, so callers must keep the totals and soList consistent themselves.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Serializable, so an instance can be written out whole; this also writes each SOInfo held in
 * soList, so that type must be Serializable too or writing throws NotSerializableException.
 */
public class OrderInfo implements Serializable {

	/**
	 * Serialization version id; changing it makes instances written earlier fail to read back with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 3267814506274519338L;

	private String orderDate;		//	订单创建时间
	private int gpSysNo;			//	团购产品编号
	/**
	 * The yes/no flags isNeedPay, isCanPay and isCanBuy are Strings rather than booleans, so they
	 * start as null and must be compared with equals against whatever values the producer sends.
	 */
	private String isNeedPay;		//	是否需要支付
	/**
	 * Money amounts are BigDecimal so sums keep exact decimal digits; compare them with compareTo,
	 * since equals also checks scale and treats 1.0 and 1.00 as different.
	 */
	private BigDecimal totalAmt;	//	总金额
	private List<SOInfo> soList;		//	订单列表
	private String isCanPay;		//	是否可以支付
	private String payTypeID;		//	支付类型ID
	private String payTypeName;		//	支付类型名称
	/**
	 * int fields read 0 until set, so an unset quantity or point total cannot be told apart from a
	 * real zero.
	 */
	private int totalQty;			//	总数量
	private String receiveContact;	//	收货人姓名
	private String receiveCellPhone;//	收货人手机
	private String receiveAddress;	//	收货人地址
	private String distributionRequire;//	配送要求
	private String isCanBuy;		//	是否可购买
	private int totalPoint;			//	总积分，整数
	private BigDecimal totalPayAmt;	//	总支付金额
	private BigDecimal totalBalance;//	总预存款支付总额
	private BigDecimal totalGiftCard;//	总礼品卡使用总额
	private BigDecimal totalCoupon;	//	总优惠卷使用总额
	private BigDecimal totalDiscountAmt;	//	总折扣金额
	private BigDecimal totalShipPrice;		//	总运费
	private String type;			//	订单界面类型

	public String getOrderDate() {
		return orderDate;
	}
	
	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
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
	
	public BigDecimal getTotalAmt() {
		return totalAmt;
	}
	
	public void setTotalAmt(BigDecimal totalAmt) {
		this.totalAmt = totalAmt;
	}
	
	public List<SOInfo> getSoList() {
		return soList;
	}
	
	/**
	 * Stores the caller's list reference, not a copy, so later changes to that list show through
	 * getSoList; a null argument leaves soList null.
	 */
	public void setSoList(List<SOInfo> soList) {
		this.soList = soList;
	}
	
	public String getIsCanPay() {
		return isCanPay;
	}
	
	public void setIsCanPay(String isCanPay) {
		this.isCanPay = isCanPay;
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
	
	public int getTotalQty() {
		return totalQty;
	}
	
	public void setTotalQty(int totalQty) {
		this.totalQty = totalQty;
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
	
	public String getDistributionRequire() {
		return distributionRequire;
	}
	
	public void setDistributionRequire(String distributionRequire) {
		this.distributionRequire = distributionRequire;
	}
	
	public String getIsCanBuy() {
		return isCanBuy;
	}
	
	public void setIsCanBuy(String isCanBuy) {
		this.isCanBuy = isCanBuy;
	}
	
	public int getTotalPoint() {
		return totalPoint;
	}
	
	public void setTotalPoint(int totalPoint) {
		this.totalPoint = totalPoint;
	}
	
	public BigDecimal getTotalPayAmt() {
		return totalPayAmt;
	}
	
	public void setTotalPayAmt(BigDecimal totalPayAmt) {
		this.totalPayAmt = totalPayAmt;
	}
	
	public BigDecimal getTotalBalance() {
		return totalBalance;
	}
	
	public void setTotalBalance(BigDecimal totalBalance) {
		this.totalBalance = totalBalance;
	}
	
	public BigDecimal getTotalGiftCard() {
		return totalGiftCard;
	}
	
	public void setTotalGiftCard(BigDecimal totalGiftCard) {
		this.totalGiftCard = totalGiftCard;
	}
	
	public BigDecimal getTotalCoupon() {
		return totalCoupon;
	}
	
	public void setTotalCoupon(BigDecimal totalCoupon) {
		this.totalCoupon = totalCoupon;
	}
	
	public BigDecimal getTotalDiscountAmt() {
		return totalDiscountAmt;
	}
	
	public void setTotalDiscountAmt(BigDecimal totalDiscountAmt) {
		this.totalDiscountAmt = totalDiscountAmt;
	}
	
	public BigDecimal getTotalShipPrice() {
		return totalShipPrice;
	}
	
	public void setTotalShipPrice(BigDecimal totalShipPrice) {
		this.totalShipPrice = totalShipPrice;
	}
	
	public String getType() {
		return type;
	}
	
	public void setType(String type) {
		this.type = type;
	}
}
