/*
 * Lists purchased products still awaiting review, read from the "noCommentProductList" array of
 * "IProductList/NoCommentProductListNew" responses. Paging works the same way as the reviewed
 * list. Resume and pull-down send "products_comments_refresh", which replaces the list and its
 * adapter. Pull-up sends the endpoint key, which appends to the current list. prepare builds each
 * request body from the shared offset and limit fields.
 */
package com.lanbelor.app.fragment.comment;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanbelor.app.R;
import com.lanbelor.app.adapter.CommentAdapter;
import com.lanbelor.app.basic.BasicFragment;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.bean.SoInfoComment;
import com.lanbelor.app.ui.PullToRefreshView;
import com.lanbelor.app.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待评论Fragment
 *
 */
public class ToBeCommentFragment extends BasicFragment
		implements PullToRefreshView.OnHeaderRefreshListener,PullToRefreshView.OnFooterRefreshListener {
	private ListView commentList;
	/**
	 * Backing list of the adapter; a refresh replaces this object, so the adapter is rebuilt with
	 * it.
	 */
	private List<SoInfoComment> listSoinfo;
	private CommentAdapter adapter;
	private Context context;
	private PullToRefreshView refreshView;
	private int limit = 20;// 默认20一页
	/**
	 * Reset to 0 on resume and pull-down and raised by one per pull-up.
	 */
	private int offset = 0;// 默认从0开始
	private LinearLayout noComment;// 暂未评论
	public ToBeCommentFragment() {
	}
	/**
	 * If no context is given here, initComp uses the host activity instead.
	 */
	public ToBeCommentFragment(Context context) {
		this.context = context;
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
		// 设置数据
		listSoinfo = new ArrayList<SoInfoComment>();
		if (context == null) {
			context = getActivity();
		}
		adapter = new CommentAdapter(context,listSoinfo);
		commentList.setAdapter(adapter);
	}

	@Override
	protected void initListener() {
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each return to the screen reloads from offset 0 and replaces the list.
		offset = 0;
		executeNetDeal(context, mHandler,
				"IProductList/NoCommentProductListNew", prepare(),
				"products_comments_refresh");
	}
	@Override
	public void parse(Basebean bean) {
		super.parse(bean);
		if(checkResult(bean)){
			if(bean.getRequestKey().equals("IProductList/NoCommentProductListNew")){
				List<SoInfoComment> stList = new ArrayList<SoInfoComment>();
				// Parsed items are appended to the list the current adapter holds, then the
				// adapter is notified.
				stList = JsonUtil.parseArray(bean.getData(),"noCommentProductList",SoInfoComment.class);
				for (SoInfoComment li : stList) {
					listSoinfo.add(li);
				}
				adapter.notifyDataSetChanged();
			}else if(bean.getRequestKey().equals("products_comments_refresh")){
				// The old list is cleared, then replaced by the parsed array. A fresh adapter is
				// bound because the previous one points at the old list object.
				listSoinfo.clear();
				listSoinfo = JsonUtil.parseArray(bean.getData(), "noCommentProductList", SoInfoComment.class);
				adapter = new CommentAdapter(context, listSoinfo);
				commentList.setAdapter(adapter);
			}
		}
		// Runs after every response, including failed ones, so the empty state follows whatever
		// list is current.
		if(listSoinfo == null || listSoinfo.size() == 0){
			noComment.setVisibility(View.VISIBLE);
		}else{
			noComment.setVisibility(View.GONE);
		}
	}
	/**
	 * For example, on first load this builds {"offset":0,"limit":20}.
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
	public void onHeaderRefresh(PullToRefreshView view) {
		offset = 0;
		executeNetDeal(context, mHandler,
				"IProductList/NoCommentProductListNew", prepare(),
				"products_comments_refresh");
		// The header spinner is closed after 1000 ms, independent of the network response.
		refreshView.postDelayed(new Runnable() {

			@Override
			public void run() {
				refreshView.onHeaderRefreshComplete();
			}
		}, 1000);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Advanced before the request is sent, so the next page is requested even if earlier ones
		// failed.
		offset++;
		executeNetDeal(context, mHandler,
				"IProductList/NoCommentProductListNew", prepare(),
				"IProductList/NoCommentProductListNew");
		refreshView.postDelayed(new Runnable() {

			@Override
			public void run() {
				refreshView.onFooterRefreshComplete();
			}

		}, 1000);
	}
}
