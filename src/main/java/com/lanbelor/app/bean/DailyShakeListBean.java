/*
 * Holds one daily-shake list record as five Strings and is Serializable. Each field starts as an
 * empty string, so a fresh object returns "" rather than null from every getter until a setter
 * runs.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;

/**  
 * 签到相关请求参数
*/
public class DailyShakeListBean implements Serializable{

	/**
	 * Changing this breaks reading instances serialized before the change.
	 */
	private static final long serialVersionUID = -4853899642552035490L;

	private String SysNo ="";
	private String AppPromotionSysNo ="";
	private String CustomerSysNo ="";
	private String Gift ="";
	private String LogDateTime ="";
	
	public String getSysNo() {
		return SysNo;
	}
	/**
	 * Setters accept null, so after setSysNo(null) the getter returns null despite the
	 * empty-string default.
	 */
	public void setSysNo(String sysNo) {
		SysNo = sysNo;
	}
	public String getAppPromotionSysNo() {
		return AppPromotionSysNo;
	}
	public void setAppPromotionSysNo(String appPromotionSysNo) {
		AppPromotionSysNo = appPromotionSysNo;
	}
	public String getCustomerSysNo() {
		return CustomerSysNo;
	}
	public void setCustomerSysNo(String customerSysNo) {
		CustomerSysNo = customerSysNo;
	}
	public String getGift() {
		return Gift;
	}
	public void setGift(String gift) {
		Gift = gift;
	}
	public String getLogDateTime() {
		return LogDateTime;
	}
	public void setLogDateTime(String logDateTime) {
		LogDateTime = logDateTime;
	}
	
}
