/*
 * Collects product search criteria (three category ids, keyword, sort, paging offset and limit,
 * region code, filter, search type) and turns them into an underscore-joined key. initDefault
 * gives most fields starting values; without it the strings are null and limit is 0. toString(int)
 * builds the key in one of two field orders, chosen by whether the argument equals AppConst.ONE.
 */
package com.lanbelor.app.bean;

import com.lanbelor.app.common.AppConst;

import java.io.Serializable;

/**
 * 搜索条件
 */
public class ProductSearchParameter implements Serializable {

	private static final long serialVersionUID = 6653793404139280358L;
	/**
	 * 一级分类ID
	 */
	private String c1SysNo;
	
    /**
     * 二级分类ID 
     */
    private String c2SysNo;
    
    /**
     * 三级分类ID 
     */
    private String c3SysNo;
    
    /**
     * 搜索关键词
     */
    private String query;
	
	/**
	 * 排序
	 */
	private String sort;
	
    /**
     * 查询开始索引
     */
    private String offset;
    
    /**
     * 每页查询条数 
     */
    private int limit;
    
    /**
     * 区域市ID
     */
    private String exCode;
    
    /**
     * 查询条件
     */
    private String filter;
    
    /**
     * 搜索标签，1.搜索品牌 2.搜索商品
     */
    private String sType;
    
	/**
	 * Sets the top category to "1" and the two lower categories, sort, offset and region to "0",
	 * with an empty query and 10 per page. filter and sType are not touched, so on a new object
	 * they stay null.
	 */
	public void initDefault() { 
		this.c1SysNo ="1";
		this.c2SysNo ="0";
		this.c3SysNo ="0";
		this.query = "";
		this.sort ="0";
	    this.offset ="0";
	    this.limit = 10;
	    this.exCode = "0";
	}
	
	
	public String getC1SysNo() {
		return c1SysNo;
	}
	public void setC1SysNo(String c1SysNo) {
		this.c1SysNo = c1SysNo;
	}
	public String getC2SysNo() {
		return c2SysNo;
	}
	public void setC2SysNo(String c2SysNo) {
		this.c2SysNo = c2SysNo;
	}
	public String getC3SysNo() {
		return c3SysNo;
	}
	public void setC3SysNo(String c3SysNo) {
		this.c3SysNo = c3SysNo;
	}
	public String getQuery() {
		return query;
	}
	public void setQuery(String query) {
		this.query = query;
	}
	public String getSort() {
		return sort;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	public String getOffset() {
		return offset;
	}
	public void setOffset(String offset) {
		this.offset = offset;
	}
	public int getLimit() {
		return limit;
	}
	public void setLimit(int limit) {
		this.limit = limit;
	}
	public String getExCode() {
		return exCode;
	}
	public void setExCode(String exCode) {
		this.exCode = exCode;
	}

	
	public String getFilter() {
		return filter;
	}


	public void setFilter(String filter) {
		this.filter = filter;
	}


	public String getsType() {
		return sType;
	}

	public void setsType(String sType) {
		this.sType = sType;
	}


	/**
	 * Overload, not an override of Object.toString. For AppConst.ONE the key is
	 * query_sort_offset_limit_c1_c2_c3, otherwise c1_c2_c3_sort_offset_limit_filter. After
	 * initDefault with query "tv", the first form gives "tv_0_0_10_1_0_0". The second gives
	 * "1_0_0_0_0_10_null", since StringBuffer appends a null filter as "null".
	 */
	public String toString(int type) {
		StringBuffer sb = new StringBuffer();
		// exCode and sType enter neither key, so parameters that differ only in those produce the
		// same string.
		if(type ==AppConst.ONE){
			sb.append(query);
			sb.append("_");
			sb.append(sort);
			sb.append("_");
			sb.append(offset);
			sb.append("_");
			sb.append(limit);
			sb.append("_");
			sb.append(c1SysNo);
			sb.append("_");
			sb.append(c2SysNo);
			sb.append("_");
			sb.append(c3SysNo);
		}else{
			sb.append(c1SysNo);
			sb.append("_");
			sb.append(c2SysNo);
			sb.append("_");
			sb.append(c3SysNo);
			sb.append("_");
			sb.append(sort);
			sb.append("_");
			sb.append(offset);
			sb.append("_");
			sb.append(limit);
			sb.append("_");
			sb.append(filter);
		}
		return sb.toString();
	}

}
