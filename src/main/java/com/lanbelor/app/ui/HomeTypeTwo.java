/*
 * Builds a three-image advertising row for the home screen from home_lottype_two and appends it to
 * the LinearLayout the caller passes in. The screen size comes in as arguments rather than from a
 * MainActivity cast, so any Activity can be passed. Only the first image's height is set in code.
 * All three images are loaded through initData and passed to HomeFragment.adOnclick.
 */
package com.lanbelor.app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanbelor.app.R;
import com.lanbelor.app.bean.AdvertiseBean;
import com.lanbelor.app.fragment.home.HomeFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HomeTypeTwo {

	Activity mContext;
	List<AdvertiseBean> type2List;
	LinearLayout layout;
	ImageView home_lot2_1img, home_lot2_2img, home_lot2_3img;
	String dataAdList;
	float mWidth = 0f, mHeight = 0f;
	Bitmap bit;

	@SuppressLint("InflateParams")
	public void addView(Activity context, List<AdvertiseBean> list, LinearLayout layout, int position, String dataAdList,
			float sCREEN_WIDTH, float sCREEN_HEIGHT) {
		mContext = context;
		type2List = list;
		this.dataAdList = dataAdList;
		this.layout = layout;
		this.mWidth = sCREEN_WIDTH;
		this.mHeight = sCREEN_HEIGHT;

		LinearLayout _layout = (LinearLayout) context.getLayoutInflater().inflate(R.layout.home_lottype_two, null);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		param.topMargin = (int) context.getResources().getDimension(R.dimen.dp10);
		_layout.setLayoutParams(param);

		// Ids are position * 10 plus 0, 1 and 2 for children 0, 2 and 4, so position 5 yields 50,
		// 51 and 52.
		_layout.getChildAt(0).setId(position * 10 + 0 + 0);
		_layout.getChildAt(2).setId(position * 10 + 0 + 1);
		_layout.getChildAt(4).setId(position * 10 + 0 + 2);
		home_lot2_1img = (ImageView) _layout.getChildAt(0);
		home_lot2_2img = (ImageView) _layout.getChildAt(2);
		home_lot2_3img = (ImageView) _layout.getChildAt(4);
		// The row is attached before the height change; setLayoutParams on an attached view
		// requests a new layout pass, so the later resize still takes effect.
		layout.addView(_layout);

		/*
		 * 行高是屏幕高度的十分之三
		 */
		LinearLayout.LayoutParams par = (LinearLayout.LayoutParams) home_lot2_1img.getLayoutParams();
		// The height is three tenths of the passed screen height, so 1920 gives 576; images two
		// and three keep the sizes from the XML.
		par.height = (int) (mHeight * 3 / 10);
		home_lot2_1img.setLayoutParams(par);
		initData();

		HomeFragment.adOnclick(home_lot2_1img, context, dataAdList);
		HomeFragment.adOnclick(home_lot2_2img, context, dataAdList);
		HomeFragment.adOnclick(home_lot2_3img, context, dataAdList);
	}

	private void imgLoad(ImageView img, String imageUrl) {
		ImageLoader.getInstance().displayImage(imageUrl, img);
	}

	private void initData() {
		// Images load only when exactly three ads are supplied.
		if (type2List.size() == 3) {
			imgLoad(home_lot2_1img, type2List.get(0).getImg());
			imgLoad(home_lot2_2img, type2List.get(1).getImg());
			imgLoad(home_lot2_3img, type2List.get(2).getImg());

		}
	}

}
