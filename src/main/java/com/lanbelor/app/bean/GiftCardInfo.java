/*
 * Carries gift card amounts as BigDecimal values plus a message string; the setters store values
 * as given, with no check that the minimum is below the maximum or that any amount is non-null.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class GiftCardInfo implements Serializable {
	
	private static final long serialVersionUID = -1610921909023669006L;
	private String message;
	/**
	 * The field name starts with a capital letter, so its setter can assign it without this,
	 * because the parameter name differs in case.
	 */
	private BigDecimal CanUseGiftCard;//可用福利卡金额
	private BigDecimal minGiftAmt;//最小值
	private BigDecimal maxGiftAmt ;//最大值
	private BigDecimal totalAmt ;//用户总卡金额
	
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public BigDecimal getCanUseGiftCard() {
		return CanUseGiftCard;
	}
	public void setCanUseGiftCard(BigDecimal canUseGiftCard) {
		CanUseGiftCard = canUseGiftCard;
	}
	public BigDecimal getMinGiftAmt() {
		return minGiftAmt;
	}
	public void setMinGiftAmt(BigDecimal minGiftAmt) {
		this.minGiftAmt = minGiftAmt;
	}
	public BigDecimal getMaxGiftAmt() {
		return maxGiftAmt;
	}
	public void setMaxGiftAmt(BigDecimal maxGiftAmt) {
		this.maxGiftAmt = maxGiftAmt;
	}
	public BigDecimal getTotalAmt() {
		return totalAmt;
	}
	public void setTotalAmt(BigDecimal totalAmt) {
		this.totalAmt = totalAmt;
	}
	
	
}
