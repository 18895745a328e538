/*
 * Describes one points entry with a memo, an integer amount and a request time, held as plain
 * fields with accessors.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;

public class IntegrationDetailInfo implements Serializable{

	private static final long serialVersionUID = 7374936193112094543L;
	
	private String memo;
	/**
	 * As a primitive int this reads 0 when never set, not null.
	 */
	private int pointAmount;//筹码
	private String requestTime;
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public int getPointAmount() {
		return pointAmount;
	}
	public void setPointAmount(int pointAmount) {
		this.pointAmount = pointAmount;
	}
	public String getRequestTime() {
		return requestTime;
	}
	public void setRequestTime(String requestTime) {
		this.requestTime = requestTime;
	}
	
	
	
}
