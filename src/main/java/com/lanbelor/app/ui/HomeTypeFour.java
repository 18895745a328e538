/*
 * Builds a three-image advertising row for the home screen from home_lottype_four and appends it
 * to the LinearLayout the caller passes in. Before building, it stores dataAdList and the ad list
 * through CacheUtil. The first two images sit in a nested LinearLayout and get half the row height
 * each, and the third sits directly in the row at full height. It then loads the images through
 * initData and passes each view to HomeFragment.adOnclick.
 */
package com.lanbelor.app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanbelor.app.R;
import com.lanbelor.app.activity.MainActivity;
import com.lanbelor.app.bean.AdvertiseBean;
import com.lanbelor.app.fragment.home.HomeFragment;
import com.lanbelor.app.tool.CacheUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HomeTypeFour {

	Activity mContext;
	List<AdvertiseBean> type4List;
	LinearLayout layout, layoutChild;
	ImageView home_lot4_1img, home_lot4_2img, home_lot4_3img;
	String dataAdList;

	@SuppressLint("InflateParams")
	public void addView(Activity context, List<AdvertiseBean> list, LinearLayout layout, int position,String dataAdList) {
		mContext = context;
		type4List = list;
		this.dataAdList = dataAdList;
		// Both values are written under the fixed keys "dataAdList" and "downlist" on every call,
		// so each call writes over what the previous one stored.
		CacheUtil.saveForeverObject("dataAdList", dataAdList);
		CacheUtil.saveForeverObject("downlist", list);
		this.layout = layout;
		LinearLayout _layout = (LinearLayout) context.getLayoutInflater().inflate(R.layout.home_lottype_four, null);
		LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		par.topMargin = (int) context.getResources().getDimension(R.dimen.dp10);
		_layout.setLayoutParams(par);
		// Child 0 of the row is itself a LinearLayout that holds images one and two at indices 0
		// and 2, while image three is the row's own child 2. Ids still run position * 10 to
		// position * 10 + 2 across both levels, so position 4 gives 40, 41 and 42.
		layoutChild = (LinearLayout) _layout.getChildAt(0);
		layoutChild.getChildAt(0).setId(position * 10 + 0 + 0);
		layoutChild.getChildAt(2).setId(position * 10 + 0 + 1);
		_layout.getChildAt(2).setId(position * 10 + 0 + 2);
		Log.i("Id", new StringBuilder(String.valueOf(position * 10 + 0 + 0)).toString());
		Log.i("Id", new StringBuilder(String.valueOf(position * 10 + 0 + 1)).toString());
		Log.i("Id", new StringBuilder(String.valueOf(position * 10 + 0 + 2)).toString());
		home_lot4_1img = (ImageView) layoutChild.getChildAt(0);
		home_lot4_2img = (ImageView) layoutChild.getChildAt(2);
		home_lot4_3img = (ImageView) _layout.getChildAt(2);

		// The context must be a MainActivity; on a 1920-pixel screen h is 576, so the two nested
		// images get 288 each and together match the third image's 576.
		int h = (int) (((MainActivity) context).SCREEN_HEIGHT * 3.0F / 10.0F);
		setLayoutParm(home_lot4_1img,h/2);
		setLayoutParm(home_lot4_2img, h/2);
		setLayoutParm(home_lot4_3img, h);
		
		layout.addView(_layout);

		initData();
		HomeFragment.adOnclick(home_lot4_1img, context, dataAdList);
		HomeFragment.adOnclick(home_lot4_2img, context, dataAdList);
		HomeFragment.adOnclick(home_lot4_3img, context, dataAdList);
	}
	
	/*
	 * 设置 img 的高度
	 */
	private void setLayoutParm(ImageView img,int height){
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) img.getLayoutParams();
		param.height = height;
		img.setLayoutParams(param);
	}

	private void imgLoad(ImageView img, String imageUrl) {
		ImageLoader.getInstance().displayImage(imageUrl, img);
	}

	private void initData() {
		// The three images load only for exactly three ads; any other count leaves the views
		// unloaded.
		if (type4List.size() == 3) {
			imgLoad(home_lot4_1img, type4List.get(0).getImg());
			imgLoad(home_lot4_2img, type4List.get(1).getImg());
			imgLoad(home_lot4_3img, type4List.get(2).getImg());
		}
	}

}
