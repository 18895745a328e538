/*
 * Carries the custom fields of a push message: the message and activity types as ints and the
 * marketing and item numbers as strings. Unset int fields read as 0.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so the JVM computes one from the class shape, and adding or
 * changing fields changes it.
 */
public class PushCustom implements Serializable {

	private int msgType;
	private String marketingNo;
	private int activityType;
	private String itemNo;

	public int getMsgType() {
		return msgType;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	public String getMarketingNo() {
		return marketingNo;
	}

	public void setMarketingNo(String marketingNo) {
		this.marketingNo = marketingNo;
	}

	public int getActivityType() {
		return activityType;
	}

	public void setActivityType(int activityType) {
		this.activityType = activityType;
	}

	public String getItemNo() {
		return itemNo;
	}

	public void setItemNo(String itemNo) {
		this.itemNo = itemNo;
	}

}
