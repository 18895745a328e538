/*
 * Wraps the cart badge layout. The passed view must be a RelativeLayout that holds the cart image
 * and number views. The methods either hide the whole icon, hide just its image, or set a new
 * image and show it.
 */
package com.lanbelor.app.basic;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbelor.app.R;

/**
 * 基础框架右下角的购物车图标：car_rl为整个图标，cartImg为图片，cartNum为数量角标。
 */
public class CartIcon {
	public RelativeLayout car_rl;
	public ImageView cartImg;
	public TextView cartNum;

	public CartIcon(View layout) {
		car_rl = (RelativeLayout) layout;
		cartImg = (ImageView) layout.findViewById(R.id.activity_frame_cart_img);
		cartNum = (TextView) layout.findViewById(R.id.activity_frame_cart_num);
	}

	public void hidden() {
		car_rl.setVisibility(View.GONE);
	}

	public void hiddenImgSrc() {
		cartImg.setVisibility(View.GONE);
	}

	/**
	 * Setting an image also makes it visible again after hiddenImgSrc.
	 */
	public void setImgSrc(int resId) {
		cartImg.setImageResource(resId);
		cartImg.setVisibility(View.VISIBLE);
	}
}
