/*
 * Wraps a list of ClassifyC3detail entries; the list is null until set.
 */
package com.lanbelor.app.bean;

import java.util.List;

public class ClassifyC3 {

	private List<ClassifyC3detail> list;

	public List<ClassifyC3detail> getList() {
		return list;
	}

	public void setList(List<ClassifyC3detail> list) {
		this.list = list;
	}
}
