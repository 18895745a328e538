/*
 * Serializable view of one delivery address that can also carry a list of addresses in
 * addressList, so one object may act as both a single entry and a container. Two getters
 * substitute defaults instead of returning null, so what they return can differ from what was
 * stored.
 */
package com.lanbelor.app.bean;

import com.lanbelor.app.util.StringFunction;

import java.io.Serializable;
import java.util.List;

public class UserAddressInfo implements Serializable{

	private static final long serialVersionUID = -7983570441427815780L;
	
	private String adressSysno;
	
	private String brief;
	
	private String receiveContact;
	
	private String receiveCellPhone;
	
	private String receiveAreaName;
	
	private String receiveAreaSysNo;
	
	private String receiveAddress;
	
	
	private String isSelected;
	
	
	
	private int hasAddress;
	
	/**
	 * Nested list of the same type, null until setAddressList runs; hasAddress is a separate int
	 * and is not derived from this list.
	 */
	private List<UserAddressInfo> addressList;

	public int getHasAddress() {
		return hasAddress;
	}

	public void setHasAddress(int hasAddress) {
		this.hasAddress = hasAddress;
	}

	public List<UserAddressInfo> getAddressList() {
		return addressList;
	}

	public void setAddressList(List<UserAddressInfo> addressList) {
		this.addressList = addressList;
	}

	public String getAdressSysno() {
		// Returns "-1" whenever StringFunction.isNotNull rejects the stored value. For example,
		// after setAdressSysno(null) this yields "-1", so callers get "-1" rather than null.
		return StringFunction.isNotNull(adressSysno)?adressSysno:"-1";
	}

	public void setAdressSysno(String adressSysno) {
		this.adressSysno = adressSysno;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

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

	public String getReceiveAreaName() {
		return receiveAreaName;
	}

	public void setReceiveAreaName(String receiveAreaName) {
		this.receiveAreaName = receiveAreaName;
	}

	public String getReceiveAreaSysNo() {
		return receiveAreaSysNo;
	}

	public void setReceiveAreaSysNo(String receiveAreaSysNo) {
		this.receiveAreaSysNo = receiveAreaSysNo;
	}

	public String getReceiveAddress() {
		return receiveAddress;
	}

	public void setReceiveAddress(String receiveAddress) {
		this.receiveAddress = receiveAddress;
	}

	public String getIsSelected() {
		// Only null is replaced. setIsSelected(null) then getIsSelected() gives "0", while any
		// non-null value is returned unchanged.
		return isSelected==null?"0":isSelected;
	}

	public void setIsSelected(String isSelected) {
		this.isSelected = isSelected;
	}

	
	
}
