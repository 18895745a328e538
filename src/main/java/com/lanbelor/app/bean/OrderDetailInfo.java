/*
 * Holds an order summary: flags, recipient details, per-order totals as BigDecimal and the
 * sub-orders in soList. Accessors store and return fields unchanged except setOrderDate, which
 * passes its input through StringFunction.timeStampDate and stores the result, so a date read back
 * is the formatted form rather than the value given. None of the totals is computed from soList or
 * from another total; each holds only what was set.
 */
package com.lanbelor.app.bean;

import com.lanbelor.app.util.StringFunction;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class OrderDetailInfo implements Serializable {

	/**
	 * Pinned so serialized summaries still read back after compatible changes; altering it makes
	 * earlier serialized forms fail to deserialize.
	 */
	private static final long serialVersionUID = -4689524294355532483L;
	private int GpSysNo;//联购 糊涂帐标示 0 不是 1 是
	private String distributionRequire;//配送要求
	private String hasOrder;//有无订单可退
	/**
	 * Being text, check it with "0".equals(isNeedPay) so a null value does not throw.
	 */
	private String isNeedPay;//0是未支付，其余所有的状态都是已支付
	private String isCanBuy;//是否可以再次购买
	/**
	 * Primitive, so an unset value reads 0, the cannot-void case.
	 */
	private int isCancelOrder;//0为不能作废，1为可以作废
	private int orderCount;//购买订单数量
	private String orderDate;//购买日期
	private String receiveAddress;//收货地址
	private String receiveCellPhone;//收货人手机号码
	private String receiveContact;//收货人
	/**
	 * Java serialization of this object succeeds only if the list and every SOInfo in it are
	 * serializable; otherwise writeObject throws NotSerializableException.
	 */
	private List<SOInfo> soList;
	/**
	 * Totals are null until set; summing them with BigDecimal.add throws NullPointerException on
	 * any null, so check or default each before adding.
	 */
	private BigDecimal totalAmt;
	private BigDecimal totalBalance;
	private BigDecimal totalCoupon;
	private BigDecimal totalDiscountAmt;
	private BigDecimal totalGiftCard;
	private BigDecimal totalPayAmt;
	private BigDecimal totalPoint;
	/**
	 * Primitive, so an unset quantity reads 0.
	 */
	private int totalQty;
	private BigDecimal totalShipPrice;

	public int getGpSysNo() {
		return GpSysNo;
	}
	public void setGpSysNo(int gpSysNo) {
		GpSysNo = gpSysNo;
	}
	public String getDistributionRequire() {
		return distributionRequire;
	}
	public void setDistributionRequire(String distributionRequire) {
		this.distributionRequire = distributionRequire;
	}
	public String getHasOrder() {
		return hasOrder;
	}
	public void setHasOrder(String hasOrder) {
		this.hasOrder = hasOrder;
	}
	public String getIsNeedPay() {
		return isNeedPay;
	}
	public void setIsNeedPay(String isNeedPay) {
		this.isNeedPay = isNeedPay;
	}
	public String getIsCanBuy() {
		return isCanBuy;
	}
	public void setIsCanBuy(String isCanBuy) {
		this.isCanBuy = isCanBuy;
	}
	public int getIsCancelOrder() {
		return isCancelOrder;
	}
	public void setIsCancelOrder(int isCancelOrder) {
		this.isCancelOrder = isCancelOrder;
	}
	public int getOrderCount() {
		return orderCount;
	}
	public void setOrderCount(int orderCount) {
		this.orderCount = orderCount;
	}
	public String getOrderDate() {
		return orderDate;
	}
	/**
	 * Stores the result of StringFunction.timeStampDate rather than the argument; the pattern
	 * passed ends with a trailing space, and whatever the helper returns, including for null or
	 * unparseable input, becomes the stored date.
	 */
	public void setOrderDate(String orderDate) {
		this.orderDate = StringFunction.timeStampDate(orderDate,"yyyy-MM-dd ");
	}
	public String getReceiveAddress() {
		return receiveAddress;
	}
	public void setReceiveAddress(String receiveAddress) {
		this.receiveAddress = receiveAddress;
	}
	public String getReceiveCellPhone() {
		return receiveCellPhone;
	}
	public void setReceiveCellPhone(String receiveCellPhone) {
		this.receiveCellPhone = receiveCellPhone;
	}
	public String getReceiveContact() {
		return receiveContact;
	}
	public void setReceiveContact(String receiveContact) {
		this.receiveContact = receiveContact;
	}
	public List<SOInfo> getSoList() {
		return soList;
	}
	public void setSoList(List<SOInfo> soList) {
		this.soList = soList;
	}
	public BigDecimal getTotalPoint() {
		return totalPoint;
	}
	public void setTotalPoint(BigDecimal totalPoint) {
		this.totalPoint = totalPoint;
	}
	public BigDecimal getTotalAmt() {
		return totalAmt;
	}
	public void setTotalAmt(BigDecimal totalAmt) {
		this.totalAmt = totalAmt;
	}
	public BigDecimal getTotalBalance() {
		return totalBalance;
	}
	public void setTotalBalance(BigDecimal totalBalance) {
		this.totalBalance = totalBalance;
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
	public BigDecimal getTotalGiftCard() {
		return totalGiftCard;
	}
	public void setTotalGiftCard(BigDecimal totalGiftCard) {
		this.totalGiftCard = totalGiftCard;
	}
	public BigDecimal getTotalPayAmt() {
		return totalPayAmt;
	}
	public void setTotalPayAmt(BigDecimal totalPayAmt) {
		this.totalPayAmt = totalPayAmt;
	}
	public int getTotalQty() {
		return totalQty;
	}
	public void setTotalQty(int totalQty) {
		this.totalQty = totalQty;
	}
	public BigDecimal getTotalShipPrice() {
		return totalShipPrice;
	}
	public void setTotalShipPrice(BigDecimal totalShipPrice) {
		this.totalShipPrice = totalShipPrice;
	}	
}
