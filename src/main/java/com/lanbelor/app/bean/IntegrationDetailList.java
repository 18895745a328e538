/*
 * One page of points detail. total is a separate count and list holds the IntegrationDetailInfo
 * rows, so total need not equal the list's size.
 */
package com.lanbelor.app.bean;

import java.util.List;

public class IntegrationDetailList {

	private int total;
	private List<IntegrationDetailInfo> list;

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public List<IntegrationDetailInfo> getList() {
		return list;
	}

	public void setList(List<IntegrationDetailInfo> list) {
		this.list = list;
	}
}
