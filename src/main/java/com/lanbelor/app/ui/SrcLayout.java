/*
 * Stacks a data view and three state views (network error, empty and loading) in one layout, plus
 * an optional bottom back-to-top footer for a list. The constructor reads custom attributes from
 * the app's resource namespace and inflates and adds every view. It starts with only the loading
 * view shown, unless visible is "false". Callers switch states with setWaitView, setNetBlock,
 * setEmptyVisible and setAdapterViewVisible, each of which hides the other views. The data view is
 * found through the id field.
 */
package com.lanbelor.app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.lanbelor.app.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class SrcLayout extends AniLayout {
	
	RelativeLayout.LayoutParams layoutParams;

	View empty;

	View netBlock;

	View netWait;

	int id;
	
	String enableEmpty;
	
	int backtopid;
	
	View backFoot;
	
	@SuppressLint("InflateParams")
	public SrcLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		enableEmpty = "true";
		// This local shadows the id field; the value reaches the field only through the overridden
		// setId below.
		int id = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/com.lanbelor.app", "srcid", -1);
		String expand = attrs.getAttributeValue("http://schemas.android.com/apk/res/com.lanbelor.app", "visible");
		// Null when the attribute is absent, which setEmptyVisible treats the same as "true".
		enableEmpty = attrs.getAttributeValue("http://schemas.android.com/apk/res/com.lanbelor.app", "enableEmpty");
		int inclueid = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/com.lanbelor.app", "includeid", -1);
		backtopid = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/com.lanbelor.app", "backtopid", -1);
		View adapt = null;
		if(inclueid!=-1)
			adapt = LayoutInflater.from(context).inflate(inclueid, null);
		if(id==-1 && adapt==null)
			new Exception("src pointed is null").printStackTrace();
		
		// Without srcid, the included view's own id becomes the data view id.
		if(id==-1)
			id = adapt.getId();
		setId(id);	
		
		if(adapt!=null){
			addView(adapt, layoutParams);
		}
	
		if(backtopid!=-1){//加入了回到顶部
			RelativeLayout.LayoutParams footparams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			footparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			backFoot = LayoutInflater.from(context).inflate(backtopid, null);
			addView(backFoot, footparams);
			// Back-to-top needs the included view to be an AbsListView such as a ListView or
			// GridView. The footer starts hidden, and its backtop button jumps to position 0.
			final AbsListView adapt1 = ((AbsListView)adapt);
			setOnSCrollFootState(adapt1);
			adapt1.setFadingEdgeLength(0);
			adapt1.setVerticalFadingEdgeEnabled(false);
			backFoot.setVisibility(View.GONE);
			backFoot.findViewById(R.id.backtop).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					NBSEventTraceEngine.onClickEventEnter(arg0, this);
					adapt1.setSelection(0);
					NBSEventTraceEngine.onClickEventExit();
				}
			});
		}
		
		// 网络错误提示的布局
		net_block: {
			// The state views are added after the data view, so when shown they draw over it
			// within the shared centered, parent-filling params.
			netBlock = LayoutInflater.from(context).inflate(R.layout.defaultnet, null);
			addView(netBlock, layoutParams);
		}

		// 没有更多退货相关信息
		empty: {
			empty = LayoutInflater.from(context).inflate(R.layout.no_return_data, null);
			addView(empty, layoutParams);
		}
			
		//等待加载框
		netwait: {
				netWait = LayoutInflater.from(context).inflate(R.layout.ui_defaultwait, null);
				addView(netWait,layoutParams);
		}
		netBlock.setVisibility(View.GONE);
		empty.setVisibility(View.GONE);
		
		if(expand!=null && expand.equals("false")){
			netWait.setVisibility(View.GONE);
		}
	}

	
	
	private void setOnSCrollFootState(final AbsListView adapt1) {
		if(adapt1!=null){
			adapt1.setOnScrollListener(new AbsListView.OnScrollListener() {
				// Starts true so the first scroll callback at the top hides the footer; after
				// that, visibility changes only when scrolling crosses between the first item and
				// the rest.
				boolean scrolled = true;
				
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
					
				}
				
				@Override
				public void onScroll(AbsListView view, int firstVisibleItem,
						int visibleItemCount, int totalItemCount) {
					if(view.getFirstVisiblePosition() == 0){
						if(scrolled){
							scrolled = false;
							backFoot.setVisibility(View.GONE);
						}
					}else{
						if(!scrolled){
							scrolled = true;
							backFoot.setVisibility(View.VISIBLE);
						}
					}
				}
			});
		}
	}

	
	
	public View getBackFoot() {
		return backFoot;
	}



	public void setBackFoot(View backFoot) {
		this.backFoot = backFoot;
	}



	public int getBacktopid() {
		return backtopid;
	}



	public void setBacktopid(int backtopid) {
		this.backtopid = backtopid;
	}



	@Override
	public void setId(int id) {
		this.id = id;
	}
	
	public void setWaitView(){
		findViewById(id).setVisibility(View.GONE);
		netBlock.setVisibility(View.GONE);
		empty.setVisibility(View.GONE);
		netWait.setVisibility(View.VISIBLE);
		setVisible(backFoot,View.GONE);
	}
	
	public void setNetBlock(){
		findViewById(id).setVisibility(View.GONE);
		empty.setVisibility(View.GONE);
		netWait.setVisibility(View.GONE);
		setVisible(backFoot,View.GONE);
		netBlock.setVisibility(View.VISIBLE);
		
	}
	
	/**
	 * Leaves the footer alone, so its visibility stays under the scroll listener's control.
	 */
	public void setAdapterViewVisible(){
		netWait.setVisibility(View.GONE);
		netBlock.setVisibility(View.GONE);
		empty.setVisibility(View.GONE);
		findViewById(id).setVisibility(View.VISIBLE);
	}
	
	public void setEmptyVisible(){
		// Any enableEmpty value other than null or "true", e.g. "false", makes this call do
		// nothing.
		if(enableEmpty==null || enableEmpty.equals("true")){
			netWait.setVisibility(View.GONE);
			netBlock.setVisibility(View.GONE);
			setVisible(backFoot,View.GONE);
			findViewById(id).setVisibility(View.GONE);
			empty.setVisibility(View.VISIBLE);
		}
		
	}
	
	public void setVisible(View view,int v)
	{
		// backFoot is null when no backtopid was given, hence the guard.
		if(view != null)
			view.setVisibility(v);
	}
	
	public View getDataView(){
		return findViewById(id);
	}
	
	
	public View getEmpty() {
		return empty;
	}

	/**
	 * Only replaces the reference; the view is not added to the layout, and later state switches
	 * act on the new reference.
	 */
	public void setEmpty(View empty) {
		this.empty = empty;
	}

	public View getNetBlock() {
		return netBlock;
	}

	public void setNetBlock(View netBlock) {
		this.netBlock = netBlock;
	}

	public View getNetWait() {
		return netWait;
	}

	public void setNetWait(View netWait) {
		this.netWait = netWait;
	}
	
	
}
