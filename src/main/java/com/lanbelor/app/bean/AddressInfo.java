/*
 * Serializable bean for one receiving address: contact name, phone, area number and name, a brief,
 * the street address and an address number, all strings with plain getters and setters.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;

public class AddressInfo implements Serializable{
	/**
	 * Fixed so Java serialization keeps accepting instances written before a field change; alter
	 * it only when old data should be rejected.
	 */
	private static final long serialVersionUID = 5445268405202749758L;
	private String receiveContact;
	private String receiveCellPhone;
	/**
	 * The area number is held as a String here, while AreaInfo keeps its numbers as int.
	 */
	private String receiveAreaSysNo;
	private String receiveAreaName;
	private String brief;
	
	private String receiveAddress;
	private String addressSysno;
	public String getReceiveContact() {
		return receiveContact;
	}
	public void setReceiveContact(String receiveContact) {
		this.receiveContact = receiveContact;
	}
	public String getReceiveCellPhone() {
		return receiveCellPhone;
	}
	public void setReceiveCellPhone(String receiveCellPhone) {
		this.receiveCellPhone = receiveCellPhone;
	}
	public String getReceiveAreaSysNo() {
		return receiveAreaSysNo;
	}
	public void setReceiveAreaSysNo(String receiveAreaSysNo) {
		this.receiveAreaSysNo = receiveAreaSysNo;
	}
	public String getReceiveAreaName() {
		return receiveAreaName;
	}
	public void setReceiveAreaName(String receiveAreaName) {
		this.receiveAreaName = receiveAreaName;
	}
	public String getBrief() {
		return brief;
	}
	public void setBrief(String brief) {
		this.brief = brief;
	}
	public String getReceiveAddress() {
		return receiveAddress;
	}
	public void setReceiveAddress(String receiveAddress) {
		this.receiveAddress = receiveAddress;
	}
	public String getAddressSysno() {
		return addressSysno;
	}
	public void setAddressSysno(String addressSysno) {
		this.addressSysno = addressSysno;
	}
	

	
	
}
