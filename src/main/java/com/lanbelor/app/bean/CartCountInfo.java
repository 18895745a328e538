/*
 * Serializable bean of cart totals: a discount amount, a total amount and count, and a selected
 * amount and count, each an int with plain accessors.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;

public class CartCountInfo implements Serializable{
	private static final long serialVersionUID = 988777667667766771L;
	/**
	 * Amounts are ints, unlike the BigDecimal prices in CartInfo, so no fractional part is
	 * carried.
	 */
	private int disCountAmt;
	private int totalAmt;
	private int totalCount;
	private int totalSelectAmt;
	private int totalSelectCount;
	public int getDisCountAmt() {
		return disCountAmt;
	}
	public void setDisCountAmt(int disCountAmt) {
		this.disCountAmt = disCountAmt;
	}
	public int getTotalAmt() {
		return totalAmt;
	}
	public void setTotalAmt(int totalAmt) {
		this.totalAmt = totalAmt;
	}
	public int getTotalCount() {
		return totalCount;
	}
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	public int getTotalSelectAmt() {
		return totalSelectAmt;
	}
	public void setTotalSelectAmt(int totalSelectAmt) {
		this.totalSelectAmt = totalSelectAmt;
	}
	public int getTotalSelectCount() {
		return totalSelectCount;
	}
	public void setTotalSelectCount(int totalSelectCount) {
		this.totalSelectCount = totalSelectCount;
	}
	
}
