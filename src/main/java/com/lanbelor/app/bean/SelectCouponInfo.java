/*
 * Serializable holder for a coupon choice: a String flag, the chosen CouponInfo and the list of
 * candidate coupons. Each setter stores the given reference as is, so the chosen coupon is not
 * checked against couponList or the flag.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 选择优惠券页面
 */
public class SelectCouponInfo implements Serializable {
	private static final long serialVersionUID = -7919611457319534731L;
	private String haveSelectCoupon;
	private CouponInfo selectCoupon;
	private List<CouponInfo> couponList;
	
	
	public String getHaveSelectCoupon() {
		return haveSelectCoupon;
	}
	public void setHaveSelectCoupon(String haveSelectCoupon) {
		this.haveSelectCoupon = haveSelectCoupon;
	}
	public CouponInfo getSelectCoupon() {
		return selectCoupon;
	}
	public void setSelectCoupon(CouponInfo selectCoupon) {
		this.selectCoupon = selectCoupon;
	}
	public List<CouponInfo> getCouponList() {
		return couponList;
	}
	public void setCouponList(List<CouponInfo> couponList) {
		this.couponList = couponList;
	}
	
	
}
