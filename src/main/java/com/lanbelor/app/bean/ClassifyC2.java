/*
 * Wraps a list of ClassifyC2detail entries; the list is null until set.
 */
package com.lanbelor.app.bean;

import java.util.List;

public class ClassifyC2 {

	private List<ClassifyC2detail> list;

	public List<ClassifyC2detail> getList() {
		return list;
	}

	public void setList(List<ClassifyC2detail> list) {
		this.list = list;
	}
}
