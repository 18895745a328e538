/*
 * One return (RMA) record: its ID and system number as text, the product name, the creation time
 * and the status.
 */
package com.lanbelor.app.bean.fix;


public class RmaInfo {

	/**
	 * The names are capitalised, and the setter parameters are rMAID and rMASysNo, so the
	 * assignments need no this.
	 */
	private String RMAID;
	private String RMASysNo;
	private String productName;
	private String createTime;
	private String status;

	public String getRMAID() {
		return RMAID;
	}

	public void setRMAID(String rMAID) {
		RMAID = rMAID;
	}

	public String getRMASysNo() {
		return RMASysNo;
	}

	public void setRMASysNo(String rMASysNo) {
		RMASysNo = rMASysNo;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
