/*
 * Holds one category attribute entry and, through optList, a list of entries of the same type, so
 * the objects can form a tree of any depth. It implements Serializable, so the whole tree can pass
 * through Java object serialization as long as every list stored in optList is itself a
 * serializable implementation. Each accessor only reads or writes one field, with no checks.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;
import java.util.List;

public class CategoryAttributeInfo implements Serializable{
	
	/**
	 * Fixed serialization version; changing it makes instances serialized earlier fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -8475894732332822233L;
	
	/**
	 * Null until setOptList runs. The getter returns this same list object, so changes made
	 * through it show up here.
	 */
	private List<CategoryAttributeInfo>  optList;

	private int Attribute2SysNo;                                            //属性值系统编号
	private String Attribute2OptionName;                                    //属性值
	private int OrderNum;                                                   //排序
	private int IsRecommend;                                                //产品推荐标志
	private int ProductCount;                                               //产品数
	private int SysNo;
	private String Id;
	private String splitId;
	private String OptionName;
	
	public String getOptionName() {
		return OptionName;
	}

	public void setOptionName(String optionName) {
		OptionName = optionName;
	}

	public List<CategoryAttributeInfo> getOptList() {
		return optList;
	}

	/**
	 * Needs this. because the parameter has the field's name; without it the assignment would hit
	 * the parameter and leave the field null.
	 */
	public void setOptList(List<CategoryAttributeInfo> optList) {
		this.optList = optList;
	}

	public int getAttribute2SysNo() {
		return Attribute2SysNo;
	}

	public void setAttribute2SysNo(int attribute2SysNo) {
		Attribute2SysNo = attribute2SysNo;
	}

	public String getAttribute2OptionName() {
		return Attribute2OptionName;
	}

	public void setAttribute2OptionName(String attribute2OptionName) {
		Attribute2OptionName = attribute2OptionName;
	}

	public int getOrderNum() {
		return OrderNum;
	}

	public void setOrderNum(int orderNum) {
		OrderNum = orderNum;
	}

	public int getIsRecommend() {
		return IsRecommend;
	}

	public void setIsRecommend(int isRecommend) {
		IsRecommend = isRecommend;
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

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getSplitId() {
		return splitId;
	}

	public void setSplitId(String splitId) {
		this.splitId = splitId;
	}
	
	
	
}
