/*
 * Carries one reply attached to a review: the author name, content, creation and registration
 * times as strings, the ids, province, rank source, creator type and rank. Unlike ProductReviews,
 * its times stay as strings and its numeric fields are boxed Integers, so any getter can return
 * null when the value was never set.
 */
package com.lanbelor.app.bean;

public class ProductReviewReplays {

	/**
	 * Code outside reaches these fields only through the accessors below, so bean property names
	 * come from those methods (customerName, sysNo and so on), not from the capitalised field
	 * names.
	 */
	private String CustomerName;
	private String Content;
	private String CreateTime;
	/**
	 * SysNo and QuoteSysNo are boxed, so an absent value stays null instead of becoming 0, and
	 * callers must null-check before unboxing.
	 */
	private Integer SysNo;
	private Integer QuoteSysNo;
	private String ProvinceName;
	/**
	 * RegisterTime is a String here but a Long in ProductReviews, so values copied between the two
	 * need conversion.
	 */
	private String RegisterTime;
	private String CustomerRankSrc;
	private Integer CreateUserType;
	private Integer CustomerRank;
	public String getCustomerName() {
		return CustomerName;
	}
	public void setCustomerName(String customerName) {
		CustomerName = customerName;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public Integer getSysNo() {
		return SysNo;
	}
	public void setSysNo(Integer sysNo) {
		SysNo = sysNo;
	}
	public Integer getQuoteSysNo() {
		return QuoteSysNo;
	}
	public void setQuoteSysNo(Integer quoteSysNo) {
		QuoteSysNo = quoteSysNo;
	}
	public String getProvinceName() {
		return ProvinceName;
	}
	public void setProvinceName(String provinceName) {
		ProvinceName = provinceName;
	}
	public String getRegisterTime() {
		return RegisterTime;
	}
	public void setRegisterTime(String registerTime) {
		RegisterTime = registerTime;
	}
	public String getCustomerRankSrc() {
		return CustomerRankSrc;
	}
	public void setCustomerRankSrc(String customerRankSrc) {
		CustomerRankSrc = customerRankSrc;
	}
	public Integer getCreateUserType() {
		return CreateUserType;
	}
	public void setCreateUserType(Integer createUserType) {
		CreateUserType = createUserType;
	}
	public Integer getCustomerRank() {
		return CustomerRank;
	}
	public void setCustomerRank(Integer customerRank) {
		CustomerRank = customerRank;
	}
	
	
}
