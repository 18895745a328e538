/*
 * Holds the list of purchased products that can be commented on. Each CommentProductListBean row
 * ties an order, given as soid text and a soSysNo number, to a product's number, name, image URL,
 * order date and price text. Each row also records whether a self review reply exists. Only the
 * rows are Serializable; the outer class is not.
 */
package com.lanbelor.app.bean;

import java.io.Serializable;
import java.util.List;

public class CommentProduct {

	private List<CommentProductListBean> commentProductList;

	public List<CommentProductListBean> getCommentProductList() {
		return commentProductList;
	}

	public void setCommentProductList(List<CommentProductListBean> commentProductList) {
		this.commentProductList = commentProductList;
	}

	/**
	 * The class is static, so rows can be created and serialized without an outer CommentProduct.
	 */
	public static class CommentProductListBean implements Serializable {

		private static final long serialVersionUID = 1L;
		private String soid;
		private int soSysNo;
		private int productSysNo;
		private String productName;
		private String imageUrl;
		private String orderDate;
		private String price;
		/**
		 * Reads false until set, because booleans default to false; its getter uses the is prefix.
		 */
		private boolean hasSelfReviewReply;

		public String getSoid() {
			return soid;
		}

		public void setSoid(String soid) {
			this.soid = soid;
		}

		public int getSoSysNo() {
			return soSysNo;
		}

		public void setSoSysNo(int soSysNo) {
			this.soSysNo = soSysNo;
		}

		public int getProductSysNo() {
			return productSysNo;
		}

		public void setProductSysNo(int productSysNo) {
			this.productSysNo = productSysNo;
		}

		public String getProductName() {
			return productName;
		}

		public void setProductName(String productName) {
			this.productName = productName;
		}

		public String getImageUrl() {
			return imageUrl;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public String getOrderDate() {
			return orderDate;
		}

		public void setOrderDate(String orderDate) {
			this.orderDate = orderDate;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public boolean isHasSelfReviewReply() {
			return hasSelfReviewReply;
		}

		public void setHasSelfReviewReply(boolean hasSelfReviewReply) {
			this.hasSelfReviewReply = hasSelfReviewReply;
		}
	}
}
