/*
 * Groups filter options under one name, holding the PrdFilterDetail list and a group-level
 * selection flag; nothing keeps that flag in step with the options' own flags.
 */
package com.lanbelor.app.bean;

import java.util.List;

/**
 * 商品筛选信息类
 *
 */
public class PrdFilterInfo {

	private List<PrdFilterDetail> optList;
	private String OptionName;
	private boolean iselected = false;
	
	public boolean isIselected() {
		return iselected;
	}
	public void setIselected(boolean iselected) {
		this.iselected = iselected;
	}
	public String getOptionName() {
		return OptionName;
	}
	public void setOptionName(String optionName) {
		OptionName = optionName;
	}
	public List<PrdFilterDetail> getOptList() {
		return optList;
	}
	public void setOptList(List<PrdFilterDetail> optList) {
		this.optList = optList;
	}
	
	
}
