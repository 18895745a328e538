/*
 * Leaf of the category tree, held in ClassifyC2detail.listC3. It has no child list, only a name, a
 * type string and a ClassifyParam.
 */
package com.lanbelor.app.bean;

public class ClassifyC3detail {

	private String c3Name;// 产品分类名称
	private String type;// 跳转类型
	private ClassifyParam param;// 参数

	public String getC3Name() {
		return c3Name;
	}

	public void setC3Name(String c3Name) {
		this.c3Name = c3Name;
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
