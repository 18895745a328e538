/*
 * Describes one promotion option: a name, a SysNo, a HitBaseType and a list of CartappProduct
 * content items. CartappHitbases holds one of these in its AppOption field. Accessors store and
 * return references unchanged.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;
import java.util.List;

public class CartappOption implements Serializable {

	private static final long serialVersionUID = -4861423263983931611L;

	private String OptionName;
	private String SysNo;
	/**
	 * The setter keeps the caller's list reference, so later changes to that list show up here.
	 */
	private List<CartappProduct> PromotionsContentList;
	private String HitBaseType;
	
	
	
	public String getHitBaseType() {
		return HitBaseType;
	}
	public void setHitBaseType(String hitBaseType) {
		HitBaseType = hitBaseType;
	}
	public String getOptionName() {
		return OptionName;
	}
	public void setOptionName(String optionName) {
		OptionName = optionName;
	}
	public String getSysNo() {
		return SysNo;
	}
	public void setSysNo(String sysNo) {
		SysNo = sysNo;
	}
	public List<CartappProduct> getPromotionsContentList() {
		return PromotionsContentList;
	}
	public void setPromotionsContentList(
			List<CartappProduct> promotionsContentList) {
		PromotionsContentList = promotionsContentList;
	}
	
	
	
}
