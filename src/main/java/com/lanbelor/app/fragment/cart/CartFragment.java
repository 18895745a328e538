/*
 * Acts as the cart tab in MainActivity. Setting up its views launches Cart4PromotionAty, and when
 * it stops it makes MainActivity select the home fragment, so returning shows home.
 */
package com.lanbelor.app.fragment.cart;

import android.content.Intent;

import com.lanbelor.app.R;
import com.lanbelor.app.activity.Cart4PromotionAty;
import com.lanbelor.app.activity.MainActivity;
import com.lanbelor.app.basic.BasicFragment;

public class CartFragment extends BasicFragment{

	
	@Override
	protected int create() {
		return R.layout.activity_cart;
	}

	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		//返回主界面时，显示该默认为主页
		((MainActivity)getActivity()).select(((MainActivity)getActivity()).homeFragment);
	}
	
	@Override
	protected void initComp() {
		Intent intent = new Intent(getActivity(), Cart4PromotionAty.class);
		startActivity(intent);
	}

	@Override
	protected void initListener() {
	}
}
