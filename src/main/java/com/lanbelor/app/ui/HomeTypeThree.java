/*
 * Builds a single-image advertising row for the home screen from home_lottype_three and appends it
 * to the LinearLayout the caller passes in. The image gets a height of three tenths of the screen
 * height and is loaded from the one ad in the list. The view is then passed to
 * HomeFragment.adOnclick with dataAdList.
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
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HomeTypeThree {

	Activity mContext;
	List<AdvertiseBean> type3List;
	LinearLayout layout;
	ImageView home_lot3_img;
	String dataAdList;

	@SuppressLint("InflateParams")
	public void addView(Activity context, List<AdvertiseBean> list, LinearLayout layout, int position, String dataAdList) {
		mContext = context;
		type3List = list;
		this.dataAdList = dataAdList;
		this.layout = layout;
		LinearLayout _layout = (LinearLayout) context.getLayoutInflater().inflate(R.layout.home_lottype_three, null);
		// Unlike the three-image rows, this row takes MATCH_PARENT width, so the single image
		// spans the parent.
		LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		par.topMargin = (int) context.getResources().getDimension(R.dimen.dp10);
		_layout.setLayoutParams(par);
		// With only one slot, the id is just position * 10; position 2 gives 20.
		_layout.getChildAt(0).setId(position * 10 + 0 + 0);
		Log.i("Id", new StringBuilder(String.valueOf(position * 10 + 0 + 0)).toString());
		home_lot3_img = (ImageView) _layout.getChildAt(0);
		// 行高是屏幕高度的十分之三
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) home_lot3_img.getLayoutParams();
		// The context must be a MainActivity or this cast throws; a 1920-pixel screen gives a
		// height of 576.
		param.height = (int) (((MainActivity) context).SCREEN_HEIGHT * 3.0F / 10.0F);
		home_lot3_img.setLayoutParams(param);
		layout.addView(_layout);

		initData();

		HomeFragment.adOnclick(home_lot3_img, context, dataAdList);
	}

	private void imgLoad(ImageView img, String imageUrl) {
		ImageLoader.getInstance().displayImage(imageUrl, img);
	}

	private void initData() {
		// The list must hold exactly one ad; an empty or longer list leaves the image unloaded.
		if (type3List.size() == 1) {
			imgLoad(home_lot3_img, type3List.get(0).getImg());
		}
	}
}
