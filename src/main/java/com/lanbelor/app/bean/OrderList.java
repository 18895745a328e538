/*
 * Order list reply: hasOrder as text, unOrderCount as an int that reads 0 when never set, and
 * wapList of OrderInfo rows, which is null until set.
 */
package com.lanbelor.app.bean;

import java.util.List;

public class OrderList {

	private String hasOrder;
	private int unOrderCount;
	private List<OrderInfo> wapList;

	public String getHasOrder() {
		return hasOrder;
	}

	public void setHasOrder(String hasOrder) {
		this.hasOrder = hasOrder;
	}

	public int getUnOrderCount() {
		return unOrderCount;
	}

	public void setUnOrderCount(int unOrderCount) {
		this.unOrderCount = unOrderCount;
	}

	public List<OrderInfo> getWapList() {
		return wapList;
	}

	public void setWapList(List<OrderInfo> wapList) {
		this.wapList = wapList;
	}
}
