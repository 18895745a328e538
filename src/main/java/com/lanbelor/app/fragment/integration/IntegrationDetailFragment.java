/*
 * Shows the user's point history as a paged list of twenty rows per request. onResume and the
 * pull-down header both reset to the first page, and the pull-up footer asks for the next one.
 * parse appends each reply to mAllList and rebuilds the adapter. The request URL is also the
 * request key, so parse handles only the reply to the most recent request, and a change in the
 * reported total is sent out as an "all_count" broadcast.
 */
package com.lanbelor.app.fragment.integration;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanbelor.app.R;
import com.lanbelor.app.adapter.IntegrationDetailAdapter;
import com.lanbelor.app.basic.BasicFragment;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.bean.IntegrationDetailInfo;
import com.lanbelor.app.bean.IntegrationDetailList;
import com.lanbelor.app.ui.PullToRefreshView;
import com.lanbelor.app.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class IntegrationDetailFragment extends BasicFragment {

	private ListView mIntegrationListview;
	/**
	 * Index of the first row of the page last requested. It moves in steps of 20, matching the
	 * limit parameter and the size check in the footer listener.
	 */
	private int offset = 0;
	private String url;
	private String limit = "&limit=20";
	private List<IntegrationDetailInfo> mAllList = new ArrayList<IntegrationDetailInfo>();
	/**
	 * Starting at -1 makes the first successful reply broadcast its total, unless the server
	 * itself reports -1.
	 */
	private int oldTotal = -1;
	private IntegrationDetailList integrationDetailList;
	private PullToRefreshView mPulldetail;
	/**
	 * Row count of the last successful reply, or 0 when it was empty or unparsable; the footer
	 * listener uses it to decide whether another page can exist.
	 */
	private int newSize;
	private TextView mNotMore;

	
	@Override
	protected int create() {

		return R.layout.fragment_integration_detail;
	}
	
	@Override
	public void onResume() {

		super.onResume();
		mAllList.clear();
		mNotMore.setVisibility(View.GONE);
		offset = 0;
		// Resuming starts over from the first page, so rows from an earlier visit are never kept.
		// The URL is stored before the request so parse can match the reply.
		url = "IUserHome/GetPointHistoryList" +"?offset = 0" + limit;
		executeNetDeal(getActivity(), mHandler, url, url);

	}

	
	@Override
	public void parse(Basebean base) {

		super.parse(base);
		// A reply to an older URL, such as a page request overtaken by a header refresh, fails
		// this check and is dropped.
		if (url.equals(base.getRequestKey())) {
			// The reply ends the pull that asked for it.
			mPulldetail.onHeaderRefreshComplete();
			mPulldetail.onFooterRefreshComplete();
			if ("0".equals(base.getError())) {

				//解析处理数据
				integrationDetailList = JsonUtil.parseObject(base.getData(), IntegrationDetailList.class);
				if(integrationDetailList == null 
						||integrationDetailList.getList().size() == 0){
					
					newSize = 0;
					toast(getResources().getString(R.string.no_integration_point));
					
				}else{
					// Other components learn the total only through this broadcast, and only when
					// it differs from the last one seen.
					int total = integrationDetailList.getTotal();
					if(oldTotal != total){
						Intent intent = new Intent();
						intent.setAction("all_count");
						intent.putExtra("allcount", total);
						getActivity().sendBroadcast(intent);
					}
					oldTotal = total;
					// An empty or null response never reaches here; it sets newSize to 0 above.
					newSize = integrationDetailList.getList().size();
					mAllList.addAll(integrationDetailList.getList());
					// Each reply builds a new adapter over the whole list. The first visible row
					// is read before setAdapter and restored after it, so the list does not jump
					// back to the top.
					IntegrationDetailAdapter integrationDetailAdapter = new IntegrationDetailAdapter(getActivity(),mAllList);
					int position = mIntegrationListview.getFirstVisiblePosition();
					mIntegrationListview.setAdapter(integrationDetailAdapter);
					mIntegrationListview.setSelection(position);
					
				}
				
			} else {
				if (base.getMessage() != null) {
					toast(base.getMessage());
				}
			}
		}
	
	}

	@Override
	protected void initComp() {

		mPulldetail = (PullToRefreshView) findViewById(R.id.integration_detail_pull_refresh_view);
		mIntegrationListview = (ListView) findViewById(R.id.lv_integration_detail);
		
		mNotMore = (TextView) findViewById(R.id.tv_not_more);
	}

	
	@Override
	protected void initListener() {

		mPulldetail.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
			
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				
				// A page with fewer than 20 rows means the server has no more. With replies of 20,
				// 20 and 7 rows, newSize is 7 and the next pull only shows the notice. If the last
				// page held exactly 20, one more request is made and its empty reply toasts
				// no_integration_point.
				if (newSize < 20) {
					mNotMore.setVisibility(View.VISIBLE);
					toast("没有更多了");
					mPulldetail.onFooterRefreshComplete();

				} else {
					offset = offset + 20;
					url = "IUserHome/GetPointHistoryList" +"?offset=" + offset + limit;
					executeNetDeal(getActivity(), mHandler,url, url);
				}
				
			}
			
		});
		
		
		mPulldetail.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
			
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				// This is the same reset as onResume, so a pull-down discards appended pages and
				// reloads from offset 0.
				mAllList.clear();
				mNotMore.setVisibility(View.GONE);
				offset = 0;
				url = "IUserHome/GetPointHistoryList" +"?offset = " + offset + limit;
				executeNetDeal(getActivity(), mHandler,url, url);
				
			}
			
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				
				
			}
		});
	}


	

}
