/*
 * Lists the products the user has already reviewed, loaded page by page from
 * "IProductList/CommentProductList". Every request goes to that endpoint, but the request key
 * decides what parse does. "products_comments_refresh", sent on resume and on pull-down, replaces
 * the list and its adapter. The endpoint key, sent on pull-up, appends items to the current list.
 * offset and limit are shared state that prepare reads when each request is built. After each
 * parsed response, an empty-state layout is shown if the list is null or empty.
 */
package com.lanbelor.app.fragment.comment;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanbelor.app.R;
import com.lanbelor.app.adapter.ProductCommentedAdapter;
import com.lanbelor.app.basic.BasicFragment;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.bean.CommentProduct;
import com.lanbelor.app.ui.PullToRefreshView;
import com.lanbelor.app.util.JsonUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已评论Fragment
 *
 */
@NBSInstrumented
public class CommentedFragment extends BasicFragment implements
		PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, View.OnClickListener {

	private ListView commentList;
	/**
	 * Backing list of the adapter. A refresh swaps in a different list object, so the adapter is
	 * rebuilt along with it.
	 */
	private List<CommentProduct.CommentProductListBean> listSoinfo;
	private ProductCommentedAdapter adapter;
	private CommentProduct commentProduct;
	private Context context;
	private PullToRefreshView refreshView;
	private int limit = 20;// 默认20一页
	/**
	 * Reset to 0 on resume and pull-down and raised by one on each pull-up; prepare sends it as
	 * "offset".
	 */
	private int offset = 0;// 默认从0开始
	private LinearLayout noComment;// 暂未评论
	/**
	 * The passed context is optional; initComp falls back to the host activity when it is null.
	 */
	public CommentedFragment(Context context) {
		this.context = context;
	}

	public CommentedFragment() {
	}

	@Override
	protected int create() {
		return R.layout.fragment_comment;
	}

	@Override
	protected void initComp() {
		commentList = (ListView) findViewById(R.id.comment_list);
		refreshView = (PullToRefreshView)findViewById(R.id.commented_pull_refresh_view);
		noComment = (LinearLayout) findViewById(R.id.no_comment_layout);
		if (context == null) {
			context = getActivity();
		}
		// 设置数据
		listSoinfo = new ArrayList<CommentProduct.CommentProductListBean>();
		adapter = new ProductCommentedAdapter(context, listSoinfo);
		commentList.setAdapter(adapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Returning to the screen always reloads from offset 0 with the replacing request key.
		offset = 0;
		executeNetDeal(context, mHandler,
				"IProductList/CommentProductList", prepare(),
				"products_comments_refresh");
	}

	@Override
	public void parse(Basebean bean) {
		super.parse(bean);
		// Content changes only when checkResult passes, but the empty-state check below runs for
		// every response.
		if(checkResult(bean)){
			if(bean.getRequestKey().equals("IProductList/CommentProductList")){
				commentProduct = JsonUtil.parseObject(bean.getData(),CommentProduct.class);
				if(commentProduct != null){
					// Pull-up results are added to the list the current adapter already holds, so
					// notifying it is enough.
					for (CommentProduct.CommentProductListBean li : commentProduct.getCommentProductList()) {
						listSoinfo.add(li);
					}
					adapter.notifyDataSetChanged();
				}
			}else if(bean.getRequestKey().equals("products_comments_refresh")){
				commentProduct = JsonUtil.parseObject(bean.getData(),CommentProduct.class);
				if(commentProduct != null){
					// The old list is emptied before listSoinfo points at the parsed list. A new
					// adapter is built because the old one still references the previous list
					// object.
					listSoinfo.clear();
					listSoinfo = commentProduct.getCommentProductList();
					adapter = new ProductCommentedAdapter(context, listSoinfo);
					commentList.setAdapter(adapter);
				}
			}
		}
		// Null and empty lists are both treated as having no reviews.
		if(listSoinfo == null || listSoinfo.size() == 0){
			noComment.setVisibility(View.VISIBLE);
		} else {
			noComment.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initListener() {
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
	}

	/**
	 * For example, after two pull-ups from a refresh, this builds {"offset":2,"limit":20}.
	 */
	private JSONObject prepare() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("offset", offset);
			obj.put("limit", limit);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	@Override
	public void onClick(View v) {
		// Only the click-trace hooks run; no view in this fragment has a click action here.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		offset = 0;
		executeNetDeal(context, mHandler,
				"IProductList/CommentProductList", prepare(),
				"products_comments_refresh");
		// The header spinner is closed after a fixed 1000 ms, whether or not the response has
		// arrived.
		refreshView.postDelayed(new Runnable() {

			@Override
			public void run() {
				refreshView.onHeaderRefreshComplete();
			}
		}, 1000);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The page counter advances before the request and is not rolled back if the request
		// fails.
		offset++;
		executeNetDeal(context, mHandler,
				"IProductList/CommentProductList", prepare(),
				"IProductList/CommentProductList");
		refreshView.postDelayed(new Runnable() {

			@Override
			public void run() {
				refreshView.onFooterRefreshComplete();
			}

		}, 1000);
	}
}
