/*
 * Groups a list of AdvertiseBean with two ints, lotType and sortnum, that only its own accessors
 * read or write.
 */
package com.lanbelor.app.bean;

import java.util.List;

/**  
 * 首页广告集合
*/
public class DataAd {
	
	private int lotType;
	private int sortnum;
	private List<AdvertiseBean> list;
	
	
	public int getLotType() {
		return lotType;
	}
	public void setLotType(int lotType) {
		this.lotType = lotType;
	}
	public int getSortnum() {
		return sortnum;
	}
	public void setSortnum(int sortnum) {
		this.sortnum = sortnum;
	}


	public List<AdvertiseBean> getList() {
		return list;
	}


	public void setList(List<AdvertiseBean> list) {
		this.list = list;
	}


	/**
	 * Prints only list, for example DataAd{list=[]} for an empty list or DataAd{list=null} when it
	 * is unset; lotType and sortnum never appear.
	 */
	@Override
	public String toString() {
		return "DataAd{" +
				"list=" + list +
				'}';
	}
}
