/*
 * Models the selectable combinations of a product's sale attributes as nested nodes. Each node
 * carries a name, an option name, availability and selection flags kept as Strings, and a product
 * number. Each node also holds a list of child nodes of the same type.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;
import java.util.List;

public class ProductAssociateInfo implements Serializable{
	
	private static final long serialVersionUID = 5157529883584724480L;
	private String associateName;//分组名
	/**
	 * A list of the same class, so entries can nest to any depth; serializing walks the nesting
	 * recursively, and the list stays null when never set.
	 */
	private List<ProductAssociateInfo> associateContent;//分组内容
	private String optionName;//销售属性和类型的组名
	/**
	 * isAbled and isSelect are Strings, not booleans, so compare them with equals and expect null
	 * when the source omitted them.
	 */
	private String isAbled;//是否可以选择
	private String productSysNo;//此组合销售商品编号
	private String isSelect;//是否是选中状态
	
	public String getAssociateName() {
		return associateName;
	}
	public void setAssociateName(String associateName) {
		this.associateName = associateName;
	}
	public List<ProductAssociateInfo> getAssociateContent() {
		return associateContent;
	}
	public void setAssociateContent(List<ProductAssociateInfo> associateContent) {
		this.associateContent = associateContent;
	}
	public String getOptionName() {
		return optionName;
	}
	public void setOptionName(String optionName) {
		this.optionName = optionName;
	}
	public String getIsAbled() {
		return isAbled;
	}
	public void setIsAbled(String isAbled) {
		this.isAbled = isAbled;
	}
	public String getProductSysNo() {
		return productSysNo;
	}
	public void setProductSysNo(String productSysNo) {
		this.productSysNo = productSysNo;
	}
	public String getIsSelect() {
		return isSelect;
	}
	public void setIsSelect(String isSelect) {
		this.isSelect = isSelect;
	}
	
	
	
}
