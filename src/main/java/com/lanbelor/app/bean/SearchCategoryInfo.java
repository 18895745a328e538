/*
 * Serializable holder for one node of a search category listing, with only getter and setter pairs
 * and no logic. A node can hold child nodes in category3list, so a tree of these objects can be
 * passed around as one value. Several fields differ only in letter case or spelling, such as
 * C2Name and c2name or c2id and c2Id. Each of these is separate storage, so data must be read
 * through the same accessor pair it was written with.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索商品分类列表
 */
public class SearchCategoryInfo implements Serializable {
	/**
	 * Changing this constant makes Java serialization reject instances that were written with the
	 * old value.
	 */
	private static final long serialVersionUID = -2307408380149325157L;
	private String C2Name;
	/**
	 * Integer fields such as this one start as null, so unboxing a getter result into an int
	 * before its setter has run throws NullPointerException.
	 */
	private Integer IsShow;
	private String Description;
	private String SEOTitle;
	private String SEOKeyword;
	private String SEODescription;

	private String linkc3Name;
	
	private String C1Name;
	/**
	 * Held as a String, unlike c1Id, c2sysno and c3sysno, which are Integers, so comparing them
	 * needs a conversion.
	 */
	private String C1SysNo;
	private Integer c3sysno;
	private Integer c2sysno;

	private Integer c1Id;

	private Integer c2id;
	private String c2name;
	
	private String linkc2Name;
	
	private String Recommend;
	
	private String Remark;
	
	private Integer ShowInSecurity;
	
	private Integer count;	
	/**
	 * Reads c2Id, which is declared further down, not c2id, so a value stored by setC2id is not
	 * returned here.
	 */
	public Integer getC2Id() {
		return c2Id;
	}

	public void setC2Id(Integer c2Id) {
		this.c2Id = c2Id;
	}

	/**
	 * Stored and returned as the same reference the setter received, and null until
	 * setCategory3list runs.
	 */
	private List<SearchCategoryInfo> category3list;	
	
	private Integer c2Id;
	
	private Integer c3id;
	
	private String c3name;
	
	
	public Integer getC3id() {
		return c3id;
	}

	public void setC3id(Integer c3id) {
		this.c3id = c3id;
	}

	public String getC3name() {
		return c3name;
	}

	public void setC3name(String c3name) {
		this.c3name = c3name;
	}

	public List<SearchCategoryInfo> getCategory3list() {
		return category3list;
	}

	public void setCategory3list(List<SearchCategoryInfo> category3list) {
		this.category3list = category3list;
	}

	public boolean isCheched() {
		return cheched;
	}

	public void setCheched(boolean cheched) {
		this.cheched = cheched;
	}

	/**
	 * Primitive flag that defaults to false, so a new node starts unchecked and the getter never
	 * returns null.
	 */
	private boolean cheched=false;
	
	public Integer getC2sysno() {
		return c2sysno;
	}

	public void setC2sysno(Integer c2sysno) {
		this.c2sysno = c2sysno;
	}

	public Integer getC1Id() {
		return c1Id;
	}

	public void setC1Id(Integer c1Id) {
		this.c1Id = c1Id;
	}

	public Integer getC2id() {
		return c2id;
	}

	public void setC2id(Integer c2id) {
		this.c2id = c2id;
	}

	public String getC2name() {
		return c2name;
	}

	public void setC2name(String c2name) {
		this.c2name = c2name;
	}

	public String getLinkc2Name() {
		return linkc2Name;
	}

	public void setLinkc2Name(String linkc2Name) {
		this.linkc2Name = linkc2Name;
	}

	public String getRecommend() {
		return Recommend;
	}

	public void setRecommend(String recommend) {
		Recommend = recommend;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public Integer getShowInSecurity() {
		return ShowInSecurity;
	}

	public void setShowInSecurity(Integer showInSecurity) {
		ShowInSecurity = showInSecurity;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public Integer getC3sysno() {
		return c3sysno;
	}

	public void setC3sysno(Integer c3sysno) {
		this.c3sysno = c3sysno;
	}

	public String getLinkc3Name() {
		return linkc3Name;
	}

	public void setLinkc3Name(String linkc3Name) {
		this.linkc3Name = linkc3Name;
	}

	public String getSEODescription() {
		return SEODescription;
	}

	public void setSEODescription(String sEODescription) {
		SEODescription = sEODescription;
	}

	public String getSEOKeyword() {
		return SEOKeyword;
	}

	public void setSEOKeyword(String sEOKeyword) {
		SEOKeyword = sEOKeyword;
	}

	public String getSEOTitle() {
		return SEOTitle;
	}

	public void setSEOTitle(String sEOTitle) {
		SEOTitle = sEOTitle;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public Integer getIsShow() {
		return IsShow;
	}

	public void setIsShow(Integer isShow) {
		IsShow = isShow;
	}

	public String getC2Name() {
		return C2Name;
	}

	public void setC2Name(String c2Name) {
		C2Name = c2Name;
	}

	public String getC1SysNo() {
		return C1SysNo;
	}

	public void setC1SysNo(String c1SysNo) {
		C1SysNo = c1SysNo;
	}

	public String getC1Name() {
		return C1Name;
	}

	public void setC1Name(String c1Name) {
		C1Name = c1Name;
	}
}
