/*
 * Serializable pair of a selection flag, kept as a String, and the chosen AddressInfo. The two are
 * set independently, so nothing ties the flag to whether selectAddress is null.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;

/**
 * 选择地址页面 
 */
public class SelectAddressInfo implements Serializable {
	private static final long serialVersionUID = -2719511260233362432L;
	private String haveSelectAddress;
	private AddressInfo selectAddress;
	
	public String getHaveSelectAddress() {
		return haveSelectAddress;
	}
	public void setHaveSelectAddress(String haveSelectAddress) {
		this.haveSelectAddress = haveSelectAddress;
	}
	public AddressInfo getSelectAddress() {
		return selectAddress;
	}
	public void setSelectAddress(AddressInfo selectAddress) {
		this.selectAddress = selectAddress;
	}
	
}
