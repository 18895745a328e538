/*
 * Holds one order's payment breakdown: order amount, coupon, points, discount, gift card,
 * shipping, stored balance and total. Each value is kept as a String with no parsing or summing,
 * so any caller doing arithmetic must convert them first.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;

/**
 * 订单支付信息类
 *
 */
public class PayInfo implements Serializable {

	private static final long serialVersionUID = -5743649397280934488L;

	/**
	 * Unlike OrderInfo, which keeps its totals as BigDecimal, these amounts are text. new
	 * BigDecimal(soAmt) parses one exactly, but throws NumberFormatException on empty or
	 * non-numeric text and NullPointerException when the field is unset.
	 */
	private String soAmt;	//	订单金额
	private String couponAmt;//	优惠卷总金额
	private String totalAmt;//	总金额
	private String pointPay;//	积分支付
	private String discountAmt;//	折扣金额
	private String giftCardPay;//	礼品卡使用金额
	private String shipPrice;//	运费
	private String balancePayAmt;//	预存款支付金额

	public String getBalancePayAmt() {
		return balancePayAmt;
	}

	public void setBalancePayAmt(String balancePayAmt) {
		this.balancePayAmt = balancePayAmt;
	}

	public String getCouponAmt() {
		return couponAmt;
	}

	public void setCouponAmt(String couponAmt) {
		this.couponAmt = couponAmt;
	}

	public String getDiscountAmt() {
		return discountAmt;
	}

	public void setDiscountAmt(String discountAmt) {
		this.discountAmt = discountAmt;
	}

	public String getGiftCardPay() {
		return giftCardPay;
	}

	public void setGiftCardPay(String giftCardPay) {
		this.giftCardPay = giftCardPay;
	}

	public String getPointPay() {
		return pointPay;
	}

	public void setPointPay(String pointPay) {
		this.pointPay = pointPay;
	}

	public String getShipPrice() {
		return shipPrice;
	}

	public void setShipPrice(String shipPrice) {
		this.shipPrice = shipPrice;
	}

	public String getSoAmt() {
		return soAmt;
	}

	public void setSoAmt(String soAmt) {
		this.soAmt = soAmt;
	}

	public String getTotalAmt() {
		return totalAmt;
	}

	public void setTotalAmt(String totalAmt) {
		this.totalAmt = totalAmt;
	}
	
	
}
