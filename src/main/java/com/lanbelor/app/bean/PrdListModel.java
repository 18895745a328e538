package com.lanbelor.app.bean;


/**
 * productList keeps the reply's product array as JSON text; callers parse it themselves.
 */
public class PrdListModel {

	private String productList;

	public String getProductList() {
		return productList;
	}

	public void setProductList(String productList) {
		this.productList = productList;
	}
}
