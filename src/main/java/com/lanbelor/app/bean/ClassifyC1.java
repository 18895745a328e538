/*
 * Top level of a three-level category tree. Each ClassifyC1 holds a listC2 of ClassifyC2detail,
 * each of those holds a listC3 of ClassifyC3detail, and every level carries a type string and a
 * ClassifyParam. Nothing here builds or checks the tree.
 */
package com.lanbelor.app.bean;

import java.util.List;

public class ClassifyC1 {

	/**
	 * Separate from param.c1SysNo; nothing keeps the two in step.
	 */
	private String c1SysNo;// 产品分类SysNo
	private String c1Name;// 产品分类名称
	private String c2Name;// 父级产品分类名称
	private String imageUrl;// 图片地址
	private ClassifyParam param;// 参数
	private String type;// 跳转类型
	/**
	 * Null until set, and the getter hands back this very list, so callers must check for null
	 * before iterating.
	 */
	private List<ClassifyC2detail> listC2;

	public List<ClassifyC2detail> getListC2() {
		return listC2;
	}

	public void setListC2(List<ClassifyC2detail> listC2) {
		this.listC2 = listC2;
	}

	public ClassifyParam getParam() {
		return param;
	}

	public void setParam(ClassifyParam param) {
		this.param = param;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getC1Name() {
		return c1Name;
	}

	public void setC1Name(String c1Name) {
		this.c1Name = c1Name;
	}

	public String getC1SysNo() {
		return c1SysNo;
	}

	public void setC1SysNo(String c1SysNo) {
		this.c1SysNo = c1SysNo;
	}

	public String getC2Name() {
		return c2Name;
	}

	public void setC2Name(String c2Name) {
		this.c2Name = c2Name;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

}
