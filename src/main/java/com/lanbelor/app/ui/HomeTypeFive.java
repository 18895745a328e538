/*
 * Builds one advertising row for the home screen from the home_lottype_five layout and appends it
 * to the LinearLayout the caller passes in. addView inflates the row and gives its three image
 * views ids based on position. It then sizes them from the screen height, attaches the row, loads
 * the ad images through initData and passes each view to HomeFragment.adOnclick with dataAdList.
 * The fields are set only inside addView, so initData depends on addView having filled them first.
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
import com.lanbelor.app.tool.Lg;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HomeTypeFive {

	Activity mContext;
	List<AdvertiseBean> type5List;
	LinearLayout layout;
	ImageView home_lot5_1img, home_lot5_2img, home_lot5_3img;
	String dataAdList;

	@SuppressLint("InflateParams")
	public void addView(Activity context, List<AdvertiseBean> list, LinearLayout layout, int position, String dataAdList) {
		mContext = context;
		type5List = list;
		this.dataAdList = dataAdList;
		this.layout = layout;
		
		// The row is inflated with a null root, so the XML layout_ attributes of its root are
		// ignored; the params built next supply its size and top margin instead.
		LinearLayout _layout = (LinearLayout) context.getLayoutInflater().inflate(R.layout.home_lottype_five, null);
		LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		par.topMargin = (int) context.getResources().getDimension(R.dimen.dp10);
		_layout.setLayoutParams(par);
		// Ids follow position * 10 + slot, so position 3 yields 30, 31 and 32; the image slots are
		// children 0, 2 and 4, and a layout with fewer children makes getChildAt return null and
		// this call throw.
		_layout.getChildAt(0).setId(position * 10 + 0 + 0);
		_layout.getChildAt(2).setId(position * 10 + 0 + 1);
		_layout.getChildAt(4).setId(position * 10 + 0 + 2);
		Log.i("Id", new StringBuilder(String.valueOf(position * 10 + 0 + 0)).toString());
		Log.i("Id", new StringBuilder(String.valueOf(position * 10 + 0 + 1)).toString());
		Log.i("Id", new StringBuilder(String.valueOf(position * 10 + 0 + 2)).toString());
		home_lot5_1img = (ImageView) _layout.getChildAt(0);
		home_lot5_2img = (ImageView) _layout.getChildAt(2);
		home_lot5_3img = (ImageView) _layout.getChildAt(4);
		Lg.print(_layout.getTag());
		Lg.print(layout.getTag());
		
		//高等于屏幕高3/10
		int h = (int) (((MainActivity) context).SCREEN_HEIGHT * 3.0F / 10.0F);
		setLayoutParm(home_lot5_1img,h);
		setLayoutParm(home_lot5_2img,h/2);
		setLayoutParm(home_lot5_3img, h/2);
		
		layout.addView(_layout);		
		
		initData();
		
		HomeFragment.adOnclick(home_lot5_1img, context, dataAdList);
		HomeFragment.adOnclick(home_lot5_2img, context, dataAdList);
		HomeFragment.adOnclick(home_lot5_3img, context, dataAdList);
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
		ImageLoader.getInstance().displayImage(imageUrl, img);
	}

	private void initData() {
		// Images load only when there are exactly three ads; with any other count the views keep
		// whatever the layout gives them.
		if (type5List.size() == 3) {
			imgLoad(home_lot5_1img, type5List.get(0).getImg());
			imgLoad(home_lot5_2img, type5List.get(1).getImg());
			imgLoad(home_lot5_3img, type5List.get(2).getImg());
		}
	}
}
