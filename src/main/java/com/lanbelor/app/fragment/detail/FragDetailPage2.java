/*
 * Shows a product's details as a web page plus a customer review list with per-rating counts and
 * percentages, inside a ProductDetailAty host. initComp builds the list and its inflated header,
 * initListener wires the touch, share and rating-filter handlers, and initData loads the web page
 * and either reuses the review object cached on the activity or requests a fresh one. A filter
 * click sets type, resets offset to 0 and calls setSelectCommentType; the reply reaches parse
 * under "atyPrdetail_comm", while "atyPrdList_addMore" replies append to the activity's
 * commentList. Drag distances are recorded on the activity and, past a threshold, switch it to
 * page 1.
 */
package com.lanbelor.app.fragment.detail;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanbelor.app.R;
import com.lanbelor.app.activity.ProductDetailAty;
import com.lanbelor.app.adapter.CommentListAdapter;
import com.lanbelor.app.basic.BasicFragment;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.bean.ProductReviews;
import com.lanbelor.app.tool.CacheUtil;
import com.lanbelor.app.tool.Lg;
import com.lanbelor.app.tool.SysContents;
import com.lanbelor.app.util.JsonUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * FragDetailPage2 : 评价，网页.<br/>
 */
@NBSInstrumented
public class FragDetailPage2 extends BasicFragment implements View.OnTouchListener, RadioGroup.OnCheckedChangeListener {
	private View imageView;// 分享按钮

	private WebView detWebView;
	private RadioGroup commHeadGroup;
	// 评论及listview布局文件类
	private ListView commListView;
	private LinearLayout prdetail_content_comment_text;
	// 评论总数
	private TextView totalComment;
	// 商品评论对象
	private ProductReviews prdReview;
	// 商品评论列表适配器
	private CommentListAdapter mAdapter;
	// 直方图布局参数
	private LinearLayout.LayoutParams paramslayout;
	// 当前对应的上下文对象
	private ProductDetailAty context;

	/**
	 * Hold the raw rating counts until setCommTxt overwrites them with whole-number percentages.
	 */
	private int verygood, good, nogood;
	private LinearLayout vgoodlayout, goodlayout, nogoodlayout;
	private TextView vgoodText, goodText, nogoodText;
	// 是否已加载全部评论
	private boolean isAll = false;
	/**
	 * Is -1 until a review object has been shown, then 1, in both the cached path of initData and
	 * parse.
	 */
	private int conntentFlag = -1;
	// 0：全部,1:差评 2：中评 3：好评

	private int type = 0;
	/**
	 * Sent as "offset" by prdParam; filter clicks reset it to 0, and parse subtracts
	 * SysContents.LIMIT when a load-more reply brings no reviews or fails its check.
	 */
	public int offset = 0;

	@Override
	protected int create() {
		return R.layout.prdetail_comment;
	}

	@SuppressLint("InflateParams")
	@Override
	protected void initComp() {
		navigationBar.hidden();
		commentTitle.hidden();

		// The host must be a ProductDetailAty, otherwise this cast throws ClassCastException.
		context = (ProductDetailAty) activity;
		commListView = (ListView) findViewById(R.id.aty_prd_list);
		// Inflated with no parent because addHeaderView attaches it; the rating rows below are
		// found inside this header, not through the fragment's findViewById.
		prdetail_content_comment_text = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.prd_detail_comentlist_header, null);
		// Added before any setAdapter call, which older Android versions require for list headers.
		commListView.addHeaderView(prdetail_content_comment_text);
		initCommentViews();
	}

	private void initCommentViews() {
		commHeadGroup = (RadioGroup) findViewById(R.id.prdetail_content_head);
		((RadioButton) commHeadGroup.getChildAt(0)).toggle();
		commHeadGroup.setOnCheckedChangeListener(this);

		detWebView = (WebView) findViewById(R.id.prdetail_content_webview);
		totalComment = (TextView) findViewById(R.id.prdetail_comment_counts);
		vgoodlayout = (LinearLayout) prdetail_content_comment_text.findViewById(R.id.prdetail_comment_verygood);
		goodlayout = (LinearLayout) prdetail_content_comment_text.findViewById(R.id.prdetail_comment_good);
		nogoodlayout = (LinearLayout) prdetail_content_comment_text.findViewById(R.id.prdetail_comment_nogood);
		vgoodText = (TextView) prdetail_content_comment_text.findViewById(R.id.prdetail_comment_verygoodTXT);
		goodText = (TextView) prdetail_content_comment_text.findViewById(R.id.prdetail_comment_goodTXT);
		nogoodText = (TextView) prdetail_content_comment_text.findViewById(R.id.prdetail_comment_nogoodTXT);
	}

	@Override
	protected void initListener() {
		// Every touch listener here is onTouch, which returns false, so the views still scroll and
		// click normally.
		findViewById(R.id.detail_web).setOnTouchListener(this);
		findViewById(R.id.detail_comm).setOnTouchListener(this);
		detWebView.setOnTouchListener(this);
		commListView.setOnTouchListener(this);
		imageView = findViewById(R.id.detail_shareBn);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// A non-empty cached customer id selects the personalised share, whose title uses
				// the cached nickname and whose link also carries the customer id as GTYID.
				if (CacheUtil.getString("customerid") != null&& !"".equals(CacheUtil.getString("customerid"))){
					activity.showShareDialog(CacheUtil.getString("nickname") + "为你推荐一款神器", "http://m.shop.example/product/detail.htm?productSysNo="
											 + CacheUtil.getString("appsysno") + "&GTYID=" + CacheUtil.getString("customerid"),
											 CacheUtil.getString("appproductname"), CacheUtil.getString("appsysnophoto"));
				}else{
					// Without a customer id the link carries only the product number and the title
					// is fixed.
					activity.showShareDialog("小富为你推荐一款神器", "http://m.shop.example/product/detail.htm?productSysNo="
											 + CacheUtil.getString("appsysno"),
											 CacheUtil.getString("appproductname"), CacheUtil.getString("appsysnophoto"));
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		totalComment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// Shows all reviews (type 0); a click when that filter is already active sends no
				// request.
				if (type != 0) {
					type = 0;
					offset = 0;
					setSelectCommentType("atyPrdetail_comm");
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		vgoodlayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// The "满意" row maps to type 3 (好评); the next two rows map to 2 and 1.
				if (type != 3) {
					type = 3;
					offset = 0;
					setSelectCommentType("atyPrdetail_comm");
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		goodlayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				if (type != 2) {
					type = 2;
					offset = 0;
					setSelectCommentType("atyPrdetail_comm");
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		nogoodlayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				if (type != 1) {
					type = 1;
					offset = 0;
					setSelectCommentType("atyPrdetail_comm");
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});

	}

	@Override
	protected void initData() {
		super.initData();

		showWebView();
		// The activity's review object is reused only when it exists and the product number has
		// not changed; otherwise a fresh request is sent with the current type and offset.
		if (context.getPrdReview() != null && !context.isSysNoChanged()) {
			prdReview = context.getPrdReview();
			context.commentList = prdReview.getReviews();
			conntentFlag = -1;
			showReview();
			conntentFlag = 1;
		} else {
			// 获取评论列表数据
			setSelectCommentType("atyPrdetail_comm");
		}
	}

	@Override
	public void parse(Basebean base) {
		super.parse(base);
		Lg.print(base.getRequestKey() + "", base.getData() + "");
		if (checkResultNoCheckError(base)) {
			if ("atyPrdetail_comm".equals(base.getRequestKey())) {
				isAll = false;
				// A reply that does not parse leaves the screen and the activity's cached review
				// untouched.
				prdReview = JsonUtil.parseObject(base.getData(), ProductReviews.class);
				if (prdReview != null) {
					context.setPrdReview(prdReview);
					// Clearing the changed flag lets a later initData reuse this result instead of
					// requesting again.
					context.setSysNoChanged(false);
					showReview();
					conntentFlag = 1;
				}
			} else if (base.getRequestKey().equals("atyPrdList_addMore")) {
				if (checkResult(base)) {
					prdReview = JsonUtil.parseObject(base.getData(), ProductReviews.class);
					if (prdReview != null) {
						// Normally setcommList has already made the adapter; one is created here
						// only if none exists yet.
						if (mAdapter == null) {
							mAdapter = new CommentListAdapter(context, prdReview.getReviews());
						}
						context.tempcommentList = prdReview.getReviews();
						// Rows are appended to context.commentList, the same list handed to the
						// adapter in setcommList, so notifyDataSetChanged below shows them without
						// a new adapter.
						if (context.tempcommentList != null && context.tempcommentList.size() > 0) {
							for (ProductReviews tmpreview : context.tempcommentList) {
								context.commentList.add(tmpreview);
							}
							// The merged list is stored on the activity so a reused review object
							// shows every loaded row.
							prdReview.setReviews(context.commentList);
							context.setPrdReview(prdReview);
							isAll = false;
						} else {
							// Undoes one page step for the next request; for example, if LIMIT
							// were 10, an empty reply at offset 20 brings it back to 10.
							offset -= SysContents.LIMIT;
							toast("没有更多了");
							isAll = true;
						}
						mAdapter.notifyDataSetChanged();
					}
				} else {
					// A reply that fails checkResult is handled like an empty page.
					offset -= SysContents.LIMIT;
					toast("没有更多了");
					isAll = true;
				}
			}
		}
	}

	// 评论数据解析后显示
	private void showReview() {
		// 评论比例数字显示
		setCommTxt();
		// 评论列表显示
		commListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});

		// setcommList builds a new adapter, so switching filters replaces the rows instead of
		// appending them.
		setcommList();
		if (conntentFlag != 1)
			;
	}

	// 评论各类型数量显示，比例数字显示
	private void setCommTxt() {
		// The raw total is displayed in the count label before being clamped below.
		int total = prdReview.getScoreCount();
		verygood = prdReview.getVeryGood();
		good = prdReview.getGood();
		nogood = prdReview.getNoGood();
		// A missing good-review percentage is stored back as "100%" and displayed that way.
		if (prdReview.getGoodP() == null) {
			prdReview.setGoodP("100%");
		}
		((TextView) findViewById(R.id.prdetail_comment_goodP)).setText(prdReview.getGoodP() + "");
		((TextView) findViewById(R.id.prdetail_comment_counts)).setText("(" + total + ")");
		((TextView) findViewById(R.id.prdetail_comment_verygoodTXT)).setText("满意(" + verygood + ")");
		((TextView) findViewById(R.id.prdetail_comment_goodTXT)).setText("一般(" + good + ")");
		((TextView) findViewById(R.id.prdetail_comment_nogoodTXT)).setText("不满意(" + nogood + ")");
		// Clamping to 1 avoids division by zero; with no reviews every count is 0, so each
		// percentage shows 0%.
		if (total < 1) {
			total = 1;
		}
		// 百分比
		verygood = verygood * 100 / total;
		// Integer division truncates, so the three values may not add up to 100: counts 7, 1, 1 of
		// 9 give 77, 11 and 11.
		good = good * 100 / total;
		nogood = nogood * 100 / total;
		((TextView) findViewById(R.id.veryp)).setText(verygood + "%");
		((TextView) findViewById(R.id.goodp)).setText(good + "%");
		((TextView) findViewById(R.id.nop)).setText(nogood + "%");
	}

	/**
	 * Grows the bar by value and raises its top margin by the same amount, keeping its bottom edge
	 * fixed: height 10 and margin 50 with value 20 become 30 and 30.
	 */
	private void setHistogram(LinearLayout layout, int value) {
		paramslayout = (LinearLayout.LayoutParams) layout.getLayoutParams();
		int height = paramslayout.height;
		int margintop = paramslayout.topMargin;
		paramslayout.height = height + value;
		paramslayout.topMargin = margintop - value;
		layout.setLayoutParams(paramslayout);
	}

	// 评论列表适配器
	private void setcommList() {
		// Points the activity's list at the current reviews so load-more appends to the rows on
		// screen.
		context.commentList = prdReview.getReviews();
		mAdapter = new CommentListAdapter(context, context.commentList);
		commListView.setAdapter(mAdapter);

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	protected void showWebView() {
		final String url4Webview = "https://interface.shop.example/Product/AppProductDetails?id=" + context.getSysNo();
		// Looked up again in case this runs before initCommentViews has set the field.
		if (detWebView == null)
			detWebView = (WebView) findViewById(R.id.prdetail_content_webview);
		detWebView.setVisibility(View.VISIBLE);
		detWebView.setScrollBarStyle(0);
		detWebView.getSettings().setJavaScriptEnabled(true);
		detWebView.getSettings().setSupportZoom(true);
		detWebView.getSettings().setBuiltInZoomControls(true);
		if (Build.VERSION.SDK_INT > 11) {
			// Hides the on-screen zoom buttons while keeping the pinch zoom enabled above.
			detWebView.getSettings().setDisplayZoomControls(false);
		}
		if (Build.VERSION.SDK_INT >= 21) {
			// 0 is WebSettings.MIXED_CONTENT_ALWAYS_ALLOW, so http resources load inside an https
			// page.
			detWebView.getSettings().setMixedContentMode(0);
		}
		detWebView.getSettings().setUseWideViewPort(true);
		detWebView.getSettings().setLoadWithOverviewMode(true);
		detWebView.requestFocus();
		detWebView.loadUrl(url4Webview);
		detWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				Lg.print("WebChromeClient", "newProgress: " + newProgress);
				Lg.print("WebChromeClient", "URL: " + url4Webview);
			}
		});
		// The client is installed through the instrumentation helper below instead of
		// detWebView.setWebViewClient.
		WebViewClient client = new WebViewClient() {

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				super.onReceivedSslError(view, handler, error); // 证书错误时取消加载
			}

		};
		// 设置Web视图
		NBSWebLoadInstrument.setWebViewClient(detWebView, client);
	}

	// 根据评论选择类型请求服务器数据
	public void setSelectCommentType(String requestKey) {
		// requestKey 判断的标识
		executeNetDeal(context, mHandler, "IProduct/ProductReviewsNew", prdParam(), requestKey);
	}

	/**
	 * Reads type and offset when called, so callers set them before setSelectCommentType; a
	 * JSONException is only printed, and the fields put so far are still returned.
	 */
	private JSONObject prdParam() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("productSysNo", context.getSysNo());
			obj.put("IsPromotions", "1");
			obj.put("type", type);
			obj.put("offset", offset);
			obj.put("limit", SysContents.LIMIT);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// ACTION_DOWN records where the drag starts; each ACTION_MOVE measures the downward
		// distance from it on the activity.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:

			context.yStart = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			context.yEnd = event.getY();

			// With a SCREEN_HEIGHT of 1920, the web page needs a drag of more than 640 pixels,
			// while the review list needs only about 274 and must show its first row.
			if (context.yEnd - context.yStart > context.SCREEN_HEIGHT / 3F && detWebView.getVisibility() == View.VISIBLE) {
				context.changePage(1);
				context.setCurrentPage(1);
			}
			if (context.yEnd - context.yStart > context.SCREEN_HEIGHT / 7F
					&& commListView.getFirstVisiblePosition() == 0 && detWebView.getVisibility() != View.VISIBLE) {
				context.changePage(1);
				context.setCurrentPage(1);
			}
			break;
		case MotionEvent.ACTION_UP:
			context.yEnd = event.getY();

			break;
		}
		// Returning false leaves the event to the view's own scrolling and clicks.
		return false;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The web button shows only the web view; the comment button hides it and shows the
		// comment block and the list.
		if (commListView == null)
			commListView = (ListView) findViewById(R.id.aty_prd_list);
		switch (checkedId) {

		case R.id.detail_web:
			// 显示网页商品详情webview
			detWebView.setVisibility(View.VISIBLE);
			findViewById(R.id.prdetail_content_comment).setVisibility(View.GONE);
			commListView.setVisibility(View.GONE);
			break;
		case R.id.detail_comm:
			detWebView.setVisibility(View.GONE);
			findViewById(R.id.prdetail_content_comment).setVisibility(View.VISIBLE);
			commListView.setVisibility(View.VISIBLE);
			break;
		}

	}

	// 页面销毁时关闭进度框
	@Override
	public void onDestroy() {
		super.onDestroy();
		Lg.print("detail-fragment", "page2- onDestroy");
		cancelProgress();

	}

}
