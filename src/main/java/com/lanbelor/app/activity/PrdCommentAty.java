/*
 * Shows, page by page, the orders whose products still await a comment. A first-page fetch resets
 * offset to 0 and replaces listSoinfo. It runs on onResume, on pull-down refresh and after an
 * "IProductList/AddProductComment" reply. A pull-up advances offset by limit and fetches under the
 * key "atyPrdList_addMore", and parse appends that page. Each order row nests a
 * PrdCommentInAdapter over that order's products, built with the same mHandler.
 */
package com.lanbelor.app.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbelor.app.R;
import com.lanbelor.app.adapter.PrdCommentInAdapter;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.bean.SoInfoComment;
import com.lanbelor.app.ui.CommenListView;
import com.lanbelor.app.ui.PullToRefreshView;
import com.lanbelor.app.util.JsonUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 类 名 称：PrdCommentAty 
 * 类 描 述：我的评价，待评论界面 
 */
public class PrdCommentAty extends BasicActivity {
	private PullToRefreshView pull_refresh_view;
	private CommenListView prd_comment_listview;
	private List<SoInfoComment> listSoinfo;
	/**
	 * Page size; offset is where the last requested page starts, e.g. 40 asks for items 40 to 59.
	 */
	private int limit = 20;
	private int offset = 0;
	private CommentOutAdapter outAdapter;
	private RelativeLayout content_emty_icon;
	private View line;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.prd_comment);
	}

	@Override
	protected void initComp() {
		super.initComp();
		navigationBar.displayLeftButton();
		navigationBar.setTitle("商品评论");
		commentTitle.hidden();
		prd_comment_listview = (CommenListView) findViewById(R.id.prd_comment_listview);
		pull_refresh_view = (PullToRefreshView) findViewById(R.id.comment_pull_refresh_view);
		content_emty_icon = (RelativeLayout) findViewById(R.id.content_emty_icon);
		line = findViewById(R.id.line);
	}

	@Override
	protected void initListener() {
		super.initListener();
		navigationBar.leftBtn.setOnClickListener(this);
		pull_refresh_view
				.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
					@Override
					public void onHeaderRefresh(PullToRefreshView view) {
						offset = 0;
						executeNetDeal(PrdCommentAty.this, mHandler,
								"IProductList/NoCommentProductListNew",
								prepare(), "IProductList/NoCommentProductListNew");

						// The header spinner is closed after a fixed 1000 ms, whether or not the
						// reply has come.
						pull_refresh_view.postDelayed(new Runnable() {
							@Override
							public void run() {
								pull_refresh_view.onHeaderRefreshComplete();
							}
						}, 1000);
					}

					@Override
					public void onFooterRefresh(PullToRefreshView view) {

					}
				});

		pull_refresh_view
				.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {

					@Override
					public void onFooterRefresh(PullToRefreshView view) {
						// Advances before sending, e.g. from 0 to 20. parse moves it back if that
						// page fails or comes back empty.
						offset += limit;
						executeNetDeal(PrdCommentAty.this, mHandler,
								"IProductList/NoCommentProductListNew",
								prepare(), "atyPrdList_addMore");
						pull_refresh_view.postDelayed(new Runnable() {

							@Override
							public void run() {
								pull_refresh_view.onFooterRefreshComplete();

							}
						}, 1000);
					}
				});

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.activity_frame_title_btn_left:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * With the defaults after one pull-up, this body is {"limit":20,"offset":20}.
	 */
	private JSONObject prepare() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("limit", limit);
			obj.put("offset", offset);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume from the first page.
		offset = 0;
		executeNetDeal(PrdCommentAty.this, mHandler,
				"IProductList/NoCommentProductListNew", prepare(),
				"IProductList/NoCommentProductListNew");
	}

	@Override
	public void parse(Basebean base) {
		super.parse(base);
		// A failed result leaves every view as it was; a failed next page takes its offset back.
		if (!checkResult(base)) {
			if ("atyPrdList_addMore".equals(base.getRequestKey()))
				offset -= limit;
			return;
		}
		// The empty icon is hidden on every successful reply and shown again below only when
		// nothing is listed.
		content_emty_icon.setVisibility(View.GONE);
		line.setVisibility(View.VISIBLE);
		if (base.getRequestKey().equals("IProductList/NoCommentProductListNew")) {
			listSoinfo = JsonUtil.parseArray(base.getData(),
					"noCommentProductList", SoInfoComment.class);
			// A non-empty first page gets a fresh adapter each time.
			if (listSoinfo.size() > 0) {
				outAdapter = new CommentOutAdapter();
				prd_comment_listview.setAdapter(outAdapter);
				outAdapter.notifyDataSetChanged();
			} else {
				// listSoinfo is now the empty list, so an existing adapter redraws with no rows
				// before the empty icon shows.
				if (outAdapter != null)
					outAdapter.notifyDataSetChanged();
				content_emty_icon.setVisibility(View.VISIBLE);
				line.setVisibility(View.GONE);
			}
		} else if (base.getRequestKey().equals("atyPrdList_addMore")) {
			List<SoInfoComment> list1 = JsonUtil.parseArray(base.getData(),
					"noCommentProductList", SoInfoComment.class);
			int count = list1.size();
			// An empty page takes offset back, e.g. from 20 to 0, so the next pull-up asks for the
			// same page again.
			if (count == 0) {
				offset -= limit;
				if (listSoinfo == null || listSoinfo.size() <= 0) {
					content_emty_icon.setVisibility(View.VISIBLE);
					line.setVisibility(View.GONE);
				}
				toast("没有更多了！");
			} else if (outAdapter == null) {
				listSoinfo = list1;
				outAdapter = new CommentOutAdapter();
				prd_comment_listview.setAdapter(outAdapter);
			} else {
				listSoinfo.addAll(list1);
				outAdapter.notifyDataSetChanged();
			}
		} else if(base.getRequestKey().equals("IProductList/AddProductComment")){
			toast("评论成功！");
			// After a comment is added, the list is fetched again from the first page.
			offset = 0;
			executeNetDeal(PrdCommentAty.this, mHandler,
					"IProductList/NoCommentProductListNew", prepare(),
					"IProductList/NoCommentProductListNew");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Reads listSoinfo directly, so it is only attached after listSoinfo has been assigned a
	 * parsed list.
	 */
	public class CommentOutAdapter extends BaseAdapter {
		private LayoutInflater inflater = LayoutInflater.from(PrdCommentAty.this);
		private PrdCommentInAdapter inAdapter;

		@Override
		public int getCount() {
			return listSoinfo.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		@SuppressLint("InflateParams")
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder mholder;
			if (convertView == null) {
				// Inflated without a parent, which is why the lint warning is suppressed.
				convertView = inflater.inflate(R.layout.prd_comment_listitem,
						null);
				mholder = new ViewHolder();
				mholder.listin = (CommenListView) convertView
						.findViewById(R.id.prd_comment_list_in);
				mholder.order_num_num = (TextView) convertView
						.findViewById(R.id.order_num_num);
				mholder.order_date_txt = (TextView) convertView
						.findViewById(R.id.order_date_txt);
				convertView.setTag(mholder);
			}

			mholder = (ViewHolder) convertView.getTag();
			mholder.order_date_txt.setText(listSoinfo.get(position)
					.getOrderDate() + "");
			mholder.order_num_num.setText(listSoinfo.get(position).getSOID()
					+ "");
			// A new inner adapter is built on every bind, over this order's product list and the
			// activity's handler.
			inAdapter = new PrdCommentInAdapter(PrdCommentAty.this, mHandler,
					listSoinfo.get(position).getProductList());
			mholder.listin.setAdapter(inAdapter);
			return convertView;
		}

	}

	/**
	 * Holds one order row's date, order number and nested product list.
	 */
	private final class ViewHolder {
		private TextView order_date_txt, order_num_num;
		private CommenListView listin;
	}
}
