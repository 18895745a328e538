/*
 * Serializable aggregate of the data shown when confirming an order: product groups, totals,
 * delivery and payment options, points, balance, coupon, gift card and address sections, plus
 * counts. It only stores and returns references through getter and setter pairs. No value is
 * computed or validated here, so this class does not keep checkTotal and totalQty consistent with
 * soItems. The address and coupon sections reuse SelectAddressInfo and SelectCouponInfo.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 确定订单页面 信息实体
 */
public class ShoppingInfo implements Serializable {
	private static final long serialVersionUID = 8857404618602416215L;
	/**
	 * Nested list: each inner list holds one group of products, so a full item count means summing
	 * over every inner list.
	 */
	private List<List<ProductInfo>> soItems;         //商品信息
	private PayInfo checkTotal;                      //价格和折扣信息
	private List<DistributionInfo> distribution;     //配送方式信息
	private List<PayTypeInfo> paytype;                    //支付方式信息
	private ScoreInfo scoreInfo;                     //积分抵用信息
	private BalanceInfo balanceInfo;                 //余额信息
	private SelectCouponInfo couponInfo;             //优惠券信息
	/**
	 * The element type is Object, so readers must cast each entry, and the entries must themselves
	 * be serializable for this object to serialize.
	 */
	private List<Object> usedGiftCartInfo;           //已用礼品卡信息
	private SelectAddressInfo addressInfo;            //收货地址信息
	/**
	 * Flags such as this one and hasFresh are Strings, not booleans, so callers compare text
	 * values and may get null until a setter runs.
	 */
	private String payStatus;                        //是否需要选择支付方式
	private String hasFresh;                         //是否有生鲜
	private String customID;                         //会员ID
	private GiftCardInfo giftCardInfo;               //礼品卡信息
	/**
	 * Primitive counts default to 0 rather than null, so an unset count cannot be told apart from
	 * a real zero.
	 */
	private int totalQty;                            //商品总数量
	private int couponCount;                         //可用优惠券数量
	
	public int getTotalQty() {
		return totalQty;
	}
	public void setTotalQty(int totalQty) {
		this.totalQty = totalQty;
	}
	public int getCouponCount() {
		return couponCount;
	}
	public void setCouponCount(int couponCount) {
		this.couponCount = couponCount;
	}
	public GiftCardInfo getGiftCardInfo() {
		return giftCardInfo;
	}
	public void setGiftCardInfo(GiftCardInfo giftCardInfo) {
		this.giftCardInfo = giftCardInfo;
	}
	public SelectAddressInfo getAddressInfo() {
		return addressInfo;
	}
	public void setAddressInfo(SelectAddressInfo addressInfo) {
		this.addressInfo = addressInfo;
	}
	public List<List<ProductInfo>> getSoItems() {
		return soItems;
	}
	public void setSoItems(List<List<ProductInfo>> soItems) {
		this.soItems = soItems;
	}
	public PayInfo getCheckTotal() {
		return checkTotal;
	}
	public void setCheckTotal(PayInfo checkTotal) {
		this.checkTotal = checkTotal;
	}
	public List<DistributionInfo> getDistribution() {
		return distribution;
	}
	public void setDistribution(List<DistributionInfo> distribution) {
		this.distribution = distribution;
	}
	public List<PayTypeInfo> getPaytype() {
		return paytype;
	}
	public void setPaytype(List<PayTypeInfo> paytype) {
		this.paytype = paytype;
	}
	public ScoreInfo getScoreInfo() {
		return scoreInfo;
	}
	public void setScoreInfo(ScoreInfo scoreInfo) {
		this.scoreInfo = scoreInfo;
	}
	public BalanceInfo getBalanceInfo() {
		return balanceInfo;
	}
	public void setBalanceInfo(BalanceInfo balanceInfo) {
		this.balanceInfo = balanceInfo;
	}
	public SelectCouponInfo getCouponInfo() {
		return couponInfo;
	}
	public void setCouponInfo(SelectCouponInfo couponInfo) {
		this.couponInfo = couponInfo;
	}
	public List<Object> getUsedGiftCartInfo() {
		return usedGiftCartInfo;
	}
	public void setUsedGiftCartInfo(List<Object> usedGiftCartInfo) {
		this.usedGiftCartInfo = usedGiftCartInfo;
	}
	public String getPayStatus() {
		return payStatus;
	}
	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}
	public String getHasFresh() {
		return hasFresh;
	}
	public void setHasFresh(String hasFresh) {
		this.hasFresh = hasFresh;
	}
	public String getCustomID() {
		return customID;
	}
	public void setCustomID(String customID) {
		this.customID = customID;
	}

	
}
