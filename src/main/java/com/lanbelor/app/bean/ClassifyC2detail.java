/*
 * Middle level of the category tree, held in ClassifyC1.listC2 and holding its own listC3 of leaf
 * ClassifyC3detail entries.
 */
package com.lanbelor.app.bean;

import java.util.List;

public class ClassifyC2detail {

	private String c2Name;// 产品分类名称
	private String type;// 跳转类型
	/**
	 * Not filled from param.c1SysNo or from the owning ClassifyC1; whoever builds the tree sets
	 * each one.
	 */
	private String c1SysNo;// 父级分类
	private ClassifyParam param;// 参数
	/**
	 * Null until setListC3 runs, so a caller must check for null before iterating.
	 */
	private List<ClassifyC3detail> listC3;

	public List<ClassifyC3detail> getListC3() {
		return listC3;
	}

	public void setListC3(List<ClassifyC3detail> listC3) {
		this.listC3 = listC3;
	}

	public String getC2Name() {
		return c2Name;
	}

	public void setC2Name(String c2Name) {
		this.c2Name = c2Name;
	}

	public String getC1SysNo() {
		return c1SysNo;
	}

	public void setC1SysNo(String c1SysNo) {
		this.c1SysNo = c1SysNo;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public ClassifyParam getParam() {
		return param;
	}

	public void setParam(ClassifyParam param) {
		this.param = param;
	}

}
