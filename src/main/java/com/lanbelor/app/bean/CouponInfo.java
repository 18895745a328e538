/*
 * Serializable coupon record that can also hold a list of further CouponInfo entries alongside a
 * total count, so one instance may carry many coupons. The validity dates are kept as set and
 * converted to yyyy-MM-dd text on each read through StringFunction.timeStampDate. The end date is
 * also cut to ten characters when set, so it is shortened before it is formatted.
 */
package com.lanbelor.app.bean;

import com.lanbelor.app.util.StringFunction;

import java.io.Serializable;
import java.util.List;

public class CouponInfo implements Serializable{
	private static final long serialVersionUID = 8559034408644806872L;
	
	private int TotalCount;
	
	/**
	 * Holds entries of this same type; each inner entry may carry its own list.
	 */
	private List<CouponInfo> couponList;
	
	private String couponCode;
	
	private String couponName;
	
	private String couponAmt;
	
	private String saleAmt;
	 	
	private String validTimeFrom;
	 	
	private String validTimeTo;
	 
	 	
	private String status;

	private String sysNo;

	private String fromDate;

	private String toDate;


	public int getTotalCount() {
		return TotalCount;
	}

	public void setTotalCount(int totalCount) {
		TotalCount = totalCount;
	}

	public List<CouponInfo> getCouponList() {
		return couponList;
	}

	public void setCouponList(List<CouponInfo> couponList) {
		this.couponList = couponList;
	}

	public String getCouponCode() {
		return couponCode;
	}

	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	public String getCouponName() {
		return couponName;
	}

	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}

	public String getCouponAmt() {
		return couponAmt;
	}

	public void setCouponAmt(String couponAmt) {
		this.couponAmt = couponAmt;
	}

	public String getSaleAmt() {
		return saleAmt;
	}

	public void setSaleAmt(String saleAmt) {
		this.saleAmt = saleAmt;
	}

	public String getValidTimeFrom() {
		// Only a value that StringFunction.isNotNull accepts is formatted; any other value is
		// returned as stored.
		return StringFunction.isNotNull(validTimeFrom)?StringFunction.timeStampDate(validTimeFrom, "yyyy-MM-dd"):validTimeFrom;
	}

	public void setValidTimeFrom(String validTimeFrom) {
		this.validTimeFrom = validTimeFrom;
	}

	public String getValidTimeTo() {
		return StringFunction.isNotNull(validTimeTo)?StringFunction.timeStampDate(validTimeTo, "yyyy-MM-dd"):validTimeTo;
	}

	public void setValidTimeTo(String validTimeTo) {
		// A 19-character value keeps only its first 10 characters, while one of 10 or fewer is
		// stored whole; getValidTimeTo then formats this shortened text.
		this.validTimeTo = StringFunction.isNotNull(validTimeTo)&&validTimeTo.length()>10?validTimeTo.substring(0,10):validTimeTo;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String Status) {
		this.status =Status;
	}
	
	 

	public String getSysNo() {
		return sysNo;
	}

	public void setSysNo(String sysNo) {
		this.sysNo = sysNo;
	}

	public String getFromDate() {
		return fromDate;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public String getToDate() {
		return toDate;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}
}
