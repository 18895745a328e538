/*
 * Describes one selectable option in a product filter: its ids, display name, ordering number,
 * product count, and a selection flag the screen can toggle. It has plain fields with accessors
 * and no logic.
 */
package com.lanbelor.app.bean;

/**
 * 商品筛选信息属性类
 *
 */
public class PrdFilterDetail {

	/**
	 * The fields are capitalised, so the setters assign them without this; the lower-case
	 * parameter names differ only in case and do not shadow the fields.
	 */
	private String Attribute2OptionName;
	private int Attribute2SysNo;
	private String Id;
	/**
	 * IsRecommend, OrderNum and ProductCount are ints and read 0 when no value was supplied.
	 */
	private int IsRecommend;
	private int OrderNum;
	private int ProductCount;
	private int SysNo;
	private boolean iselected = false;//此筛选是否被选中
	
	/**
	 * iselected starts false and changes only through setIselected.
	 */
	public boolean isIselected() {
		return iselected;
	}
	public void setIselected(boolean iselected) {
		this.iselected = iselected;
	}
	public String getAttribute2OptionName() {
		return Attribute2OptionName;
	}
	public void setAttribute2OptionName(String attribute2OptionName) {
		Attribute2OptionName = attribute2OptionName;
	}
	public int getAttribute2SysNo() {
		return Attribute2SysNo;
	}
	public void setAttribute2SysNo(int attribute2SysNo) {
		Attribute2SysNo = attribute2SysNo;
	}
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public int getIsRecommend() {
		return IsRecommend;
	}
	public void setIsRecommend(int isRecommend) {
		IsRecommend = isRecommend;
	}
	public int getOrderNum() {
		return OrderNum;
	}
	public void setOrderNum(int orderNum) {
		OrderNum = orderNum;
	}
	public int getProductCount() {
		return ProductCount;
	}
	public void setProductCount(int productCount) {
		ProductCount = productCount;
	}
	public int getSysNo() {
		return SysNo;
	}
	public void setSysNo(int sysNo) {
		SysNo = sysNo;
	}
	
	
}
