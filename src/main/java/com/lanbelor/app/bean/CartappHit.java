/*
 * A flat serializable record with five String fields: a name, an inventory message, a
 * show-inventory flag, a quantity and a SysNo. CartappProduct declares fields with these same five
 * names.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;

public class CartappHit implements Serializable{

	/**
	 * Fixed serialization id; changing it stops older serialized instances from loading.
	 */
	private static final long serialVersionUID = -824168589947168237L;
	private String HitBaseName;
	private String HitBaseInventoryMsg;
	private String isShowInventory;
	/**
	 * Quantity is a String, so it is not parsed or range-checked here.
	 */
	private String Quantity;
	private String SysNo;
	public String getHitBaseName() {
		return HitBaseName;
	}
	public void setHitBaseName(String hitBaseName) {
		HitBaseName = hitBaseName;
	}
	public String getHitBaseInventoryMsg() {
		return HitBaseInventoryMsg;
	}
	public void setHitBaseInventoryMsg(String hitBaseInventoryMsg) {
		HitBaseInventoryMsg = hitBaseInventoryMsg;
	}
	public String getIsShowInventory() {
		return isShowInventory;
	}
	public void setIsShowInventory(String isShowInventory) {
		this.isShowInventory = isShowInventory;
	}
	public String getQuantity() {
		return Quantity;
	}
	public void setQuantity(String quantity) {
		Quantity = quantity;
	}
	public String getSysNo() {
		return SysNo;
	}
	public void setSysNo(String sysNo) {
		SysNo = sysNo;
	}
	
}
