package com.lanbelor.app.basic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * 适配器基类
 *
 */
public abstract  class BasicAdapter  extends BaseAdapter {
	/**
	 * Base adapter: subclasses fill the row hooks, and context must be a BasicActivity for the
	 * image sizing helpers.
	 */
	public Context context;
	public List<?> list ;
	public LayoutInflater listContainer;
	public BasicAdapter(Context context,List<?> list) {
		this.context = context;
		this.list = list;
		this.listContainer = LayoutInflater.from(context);
	}
	public int getCount() {
		// A null list counts as zero rows.
		return list == null ? 0:list.size();
	}

	/**
	 * Always returns null, and getItemId always returns 0.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int pos, View convertView, ViewGroup parent) {
		// New rows take the view initComp builds and run setTag; recycled rows run getTag. Every
		// row then runs initData and initListener for its position.
		if(convertView==null){
			convertView = initComp(parent);
			setTag(convertView);
		}else{
			getTag(convertView);
		}
		initData(pos);
		initListener(pos);
		return convertView;
	}
	/**
	 * 界面加载组件
	 * Inflates a new row for the list and returns it.
	 */
	protected abstract View initComp(ViewGroup parent);
	
	protected abstract void  setTag(View convertView);
	protected abstract void  getTag(View convertView);
	/**
	 * 加载数据
	 */
	protected abstract void initData(int pos);
	/**
	 * 加载控件监听
	 */
	protected abstract void initListener(int pos) ;
	/**
	 * 设置图片宽高
	 */
	public void setImageSize_GridView(ImageView img){
		ViewGroup.LayoutParams imgParams = img.getLayoutParams();
		// The square side is 7/15 of the screen width, e.g. 1080 gives 504.
		imgParams.height=(int) (((BasicActivity) context).SCREEN_WIDTH*7/15f);
		imgParams.width=(int) (((BasicActivity) context).SCREEN_WIDTH*7/15f);
		img.setLayoutParams(imgParams);
	}
	/**
	 * 设置图片宽高
	 */
	public void setImageSize_ListView(ImageView img){
		ViewGroup.LayoutParams imgParams = img.getLayoutParams();
		// The square side is 4/13 of the screen width, e.g. 1080 gives 332.
		imgParams.height=(int) (((BasicActivity) context).SCREEN_WIDTH*4/13f);
		imgParams.width=(int) (((BasicActivity) context).SCREEN_WIDTH*4/13f);
		img.setLayoutParams(imgParams);
	}
	
}
