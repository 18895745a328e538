/*
 * Shows the user's saved products in a pull-to-refresh list and lets them subscribe every saved
 * product to e-mail notifications through a dialog. Each request goes out through executeNetDeal
 * with a request key, and each reply comes back into parse, which picks its branch by that key.
 * The first page and header refreshes use the key "IUserHome/Wish" and replace the list. Footer
 * pulls call the same endpoint under the key "IUserHome/Wish_pullUp" and append to the list. The
 * dialog's check boxes and submit button read and write the WishInfo kept from the last first-page
 * reply.
 */
package com.lanbelor.app.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.lanbelor.app.R;
import com.lanbelor.app.adapter.CollectiblesAdapter;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.bean.WishInfo;
import com.lanbelor.app.tool.Lg;
import com.lanbelor.app.tool.SysContents;
import com.lanbelor.app.tool.Utils;
import com.lanbelor.app.ui.INavigationBar;
import com.lanbelor.app.ui.PullToRefreshView;
import com.lanbelor.app.util.CartUtil;
import com.lanbelor.app.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCollectiblesAty extends BasicActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener{
	/**
	 * The list behind the adapter. A non-empty first-page reply replaces it, and each pull-up page
	 * is appended to it. It also supplies the product numbers sent when subscribing.
	 */
	private List<WishInfo> mWishList;
	/**
	 * After a non-empty first page, mWishList is set to this same list object, so later pull-up
	 * replies reassign this field rather than clear the shown list.
	 */
	private List<WishInfo> tempList;//for add
	private ListView mListView;
	private PullToRefreshView mPullView;
	private CollectiblesAdapter mAdapter;
	private ImageView content_emty_icon;
	/**
	 * Start index of the next page request. A footer pull raises it by SysContents.LIMIT before
	 * sending, and it drops back by the same amount when that page is empty or fails. A header
	 * refresh, a successful delete or a successful subscribe resets it to 0.
	 */
	private int offset = 0 ;
	/**
	 * At submit, type and type1 are copied from wishInfo. Each is 1 when its check box is ticked
	 * and 0 otherwise, and they are sent as "type" and "type1".
	 */
	private int type = 0;
	private int type1 = 0;
	private String email;
	/**
	 * Parsed from the last "IUserHome/Wish" reply. It supplies the prefilled e-mail and stores the
	 * state of both check boxes.
	 */
	private WishInfo wishInfo;
	private View popView;
	private AlertDialog.Builder builder;
	private AlertDialog subscribeDialog;
	/**
	 * When true, or when the dialog is no longer showing, the next tap on the right title text
	 * shows the dialog; otherwise it dismisses it. A successful submit sets this back to true.
	 */
	private boolean popflag = true;// popwindow

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collection);
		commentTitle.hidden();
		navigationBar.display();
		navigationBar.setTitle("我的收藏");
		navigationBar.rightText.setText("一键订阅");
		navigationBar.leftBtn.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initComp() {
		super.initComp();
		mListView = (ListView)this. findViewById(R.id.aty_wish_list);
		content_emty_icon = (ImageView)findViewById(R.id.content_emty_icon);
		mPullView = (PullToRefreshView) findViewById(R.id.wish_pull2refreshview);
		mPullView.halfAddMore = true ;
		popView = getLayoutInflater().inflate(R.layout.activity_collection_popwindow, null);
		builder = new AlertDialog.Builder(this);
		builder.setView(popView);
		subscribeDialog = builder.create();
		mWishList= new ArrayList<WishInfo>();
	}

	@Override
	protected void initData() {
		super.initData();
		executeNetDeal(this, mHandler, "IUserHome/Wish", paramObj("IUserHome/Wish"),
				"IUserHome/Wish");
	}

	/**
	 * Builds the request body for the given key. Any key other than the two handled here gives an
	 * empty object.
	 */
	private JSONObject paramObj(String netFlag) {
		JSONObject obj = new JSONObject();
		try {
			if (netFlag.equals("IUserHome/Wish")) {
				obj.put("offset", offset);
				obj.put("limit", SysContents.LIMIT);
			}
			if (netFlag.equals("IProduct/AddProductNotify")) {
				StringBuffer sysnoString = new StringBuffer();
				int size = mWishList.size();
				// Each product number is followed by a comma, and the last comma is dropped, so the
				// items 12 and 34 give "12,34".
				for (int i = 0; i < size; i++) {
					sysnoString.append(mWishList.get(i).getProductySyno())
							.append(",");
				}
				Lg.print("sysnoString,StringBuffer - 1", sysnoString.toString());
				// With an empty list the buffer length is 0, and Math.max keeps it at 0 instead of
				// -1, which StringBuffer.setLength rejects.
				sysnoString.setLength(Math.max(0, sysnoString.length() - 1));
				Lg.print("sysnoString,StringBuffer - 2", sysnoString.toString());
				obj.put("productSysNo", sysnoString.toString());
				obj.put("type", type);
				obj.put("type1", type1);
				obj.put("e_mail", email);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	@Override
	protected void initListener() {
		navigationBar.addListener(new INavigationBar() {
			@Override
			public void navigationBarClickHandler(View v) {
			}

			@Override
			public void navigationBarClickHandler(int viewId) {
				switch (viewId) {
				case R.id.activity_frame_title_btn_left:
					UserCollectiblesAty.this.finish();
					break;
				case R.id.activity_frame_title_txt_right:// 一键订阅
					// The isShowing test matters when the dialog was closed by back or an outside
					// tap while popflag was still false. The next tap then reopens the dialog
					// instead of calling dismiss on a closed one.
					if (popflag || !subscribeDialog.isShowing()) {
						subscribeDialog.show();
						popflag = false;
					} else {
						subscribeDialog.dismiss();
						popflag = true;
					}
					break;
				}
			}
		});
		mPullView.setOnHeaderRefreshListener(this);
		mPullView.setOnFooterRefreshListener(this);
		// 订阅邮箱弹出页面的监听
		popView.findViewById(R.id.wish_sureBtn_pop).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Nothing is sent when there are no saved products.
						if (mWishList.size() < 1) {
							toast("您没有收藏商品，快去看看吧");
							return;
						} else {
							email = ((EditText) popView.findViewById(R.id.wish_emailEdit_pop)).getText().toString().trim();//订阅邮箱
							type = wishInfo.getType_();
							type1 = wishInfo.getType1_();
							if (email.length() > 5 && (type == 1 || type1 == 1)&& Utils.isEmail(email)) {// 邮箱有效且至少选一个订阅条件
								executeNetDeal(UserCollectiblesAty.this,mHandler, "IProduct/AddProductNotify",paramObj("IProduct/AddProductNotify"),"IProduct/AddProductNotify");
								subscribeDialog.dismiss();
								popflag = true;
							}
							if (email.length() < 6 || !Utils.isEmail(email)) {
								toast("请输入6到16位的邮箱 ");
							}
							if (type == 0 && type1 == 0) {
								toast("请选择订阅条件 ");
							}
						}
					}
				});
		// 选择订阅条件
		CheckBox downPrice = (CheckBox) popView.findViewById(R.id.wish_downPrice_pop);
		downPrice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Ticking the box sets type_ to 1 in wishInfo, and unticking it sets it back to 0.
				// The submit handler reads the value from there.
				if (isChecked) {
					wishInfo.setType_(1);
				} else {
					wishInfo.setType_(0);
				}
			}
		});
		CheckBox hasPrd = (CheckBox) popView.findViewById(R.id.wish_hasPrd_pop);
		hasPrd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					wishInfo.setType1_(1);
				}else {
					wishInfo.setType1_(0);
				}
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(UserCollectiblesAty.this,ProductDetailAty.class);
				intent.putExtra("sysNo", mWishList.get(position).getProductySyno());
				startActivity(intent);
			}
		});
	}
	/**
	 * 解析网络返回的数据
	 */
	@Override
	public void parse(Basebean base) {
		super.parse(base);
		Lg.print(base.getRequestKey(), base.getData() + "");
		// When CartUtil.parseCart returns "atyPrdList_add2cart" as its first element, that call
		// handles the reply and parsing stops here.
		if ("atyPrdList_add2cart".equals(CartUtil.parseCart(this, mHandler,base)[0])) {
			return;
		}
		if (checkResult(base)) {
			if (base.getRequestKey().equals("IUserHome/Wish")) {
				// For the first page, an empty list hides the subscribe text and the list and
				// shows the empty icon. A non-empty list replaces mWishList and builds a new
				// adapter. A missing list also shows the empty state and clears any list already
				// shown.
				wishInfo = JsonUtil.parseObject(base.getData(), WishInfo.class);
				if(wishInfo != null){
					tempList = wishInfo.getWisheList();
					if(tempList != null){
						int size = tempList.size();
						if(size < 1){
							toast("您目前的收藏为空，快去看看吧 ");
							navigationBar.rightText.setVisibility(View.GONE);
							content_emty_icon.setVisibility(View.VISIBLE);
							mListView.setVisibility(View.GONE);
						}else{
							navigationBar.rightText.setVisibility(View.VISIBLE);
							content_emty_icon.setVisibility(View.GONE);
							mListView.setVisibility(View.VISIBLE);
							mWishList = tempList;
							showMyWishList();
							mPullView.NOMore = false;
						}
					}else{
						navigationBar.rightText.setVisibility(View.GONE);
						content_emty_icon.setVisibility(View.VISIBLE);
						mListView.setVisibility(View.GONE);
						// The list is cleared only when an adapter already holds it, so the shown
						// rows empty out on notify.
						if(mAdapter != null){
							mWishList.clear();
							mAdapter.notifyDataSetChanged();
						}
					}
				}
			}else if(base.getRequestKey().equals("IUserHome/DelWish_")){
				// An error code other than "0" means the delete failed. On success, offset is
				// reset and the first page is reloaded, which replaces the list.
				if(!base.getError().equals("0")){
					toast("删除该商品失败!"+base.getMessage());
				}else{
					toast("删除成功!");
					offset = 0 ;
					initData();
				}
			}else if(base.getRequestKey().equals("IProduct/AddNotify") 
					|| base.getRequestKey().equals("IProduct/AddProductNotify")){
				if(!base.getError().equals("0")){
					toast("订阅失败！");
				}else{
					toast("订阅成功！");
					// A successful subscribe reloads from the first page, which refreshes wishInfo
					// and the prefilled e-mail.
					offset = 0 ;
					initData();
				}
			}else if(base.getRequestKey().equals("IUserHome/Wish_pullUp")){
				// A pull-up page is appended. The adapter is given the last visible position
				// before it is notified. For example, with LIMIT 10, offset goes from 10 to 20 on
				// the pull and back to 10 if the page is empty, and NOMore then stops further
				// footer requests.
				WishInfo pageInfo = JsonUtil.parseObject(base.getData(), WishInfo.class);
				if(pageInfo!= null){
					tempList = pageInfo.getWisheList();
					if (tempList != null) {
						int size = tempList.size();
						if(size > 0 ){
							for(int i=0; i<size; i++){
								mWishList.add(tempList.get(i));
							}
							mAdapter.currentNOTchange = true ;
							mAdapter.currentPos = mListView.getLastVisiblePosition();
							mAdapter.notifyDataSetChanged();
							mPullView.NOMore = false ;
						}else{
							offset -=SysContents.LIMIT;
							mPullView.NOMore = true ;
						}
					}else{
						offset -=SysContents.LIMIT;
						mPullView.NOMore = true ;
					}
					// After a pull-up, whether the empty icon or the list is visible depends on
					// the whole list, not on the page just received.
					if(mWishList.size() <= 0){
						navigationBar.rightText.setVisibility(View.GONE);
						content_emty_icon.setVisibility(View.VISIBLE);
						mListView.setVisibility(View.GONE);
					}else{
						navigationBar.rightText.setVisibility(View.VISIBLE);
						content_emty_icon.setVisibility(View.GONE);
						mListView.setVisibility(View.VISIBLE);
					}
				}else{
					if(mWishList.size() <= 0){
						navigationBar.rightText.setVisibility(View.GONE);
						content_emty_icon.setVisibility(View.VISIBLE);
						mListView.setVisibility(View.GONE);
					}else{
						navigationBar.rightText.setVisibility(View.VISIBLE);
						content_emty_icon.setVisibility(View.GONE);
						mListView.setVisibility(View.VISIBLE);
					}
					// A reply that cannot be parsed rolls the offset back the same way as an empty
					// page, but it leaves NOMore unchanged.
					offset -=SysContents.LIMIT;
				}
			}
		} else if ("IUserHome/Wish_pullUp".equals(base.getRequestKey())) {
			offset -= SysContents.LIMIT;
		}
	}
	private void showMyWishList() {
		// A null e-mail becomes an empty string, which fills the dialog's address box.
		email = wishInfo.getEmail() == null ? "" : ""+wishInfo.getEmail();
		((EditText) popView.findViewById(R.id.wish_emailEdit_pop)).setText(email);
		Lg.print("showMyWishList", mWishList.get(0).getEmail1() + "\n" + mWishList.get(0).getProductName());
		// Every first-page load builds a new adapter over the new list instead of notifying the
		// old one.
		mAdapter = new CollectiblesAdapter(UserCollectiblesAty.this, mWishList);
		mListView.setAdapter(mAdapter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mWishList != null) {
			mWishList.clear();
		}
		if (tempList != null) {
			tempList.clear();
		}

	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// A header refresh starts again from offset 0, and its reply goes through the replacing
		// first-page branch.
		offset = 0 ;
		executeNetDeal(this, mHandler, "IUserHome/Wish", paramObj("IUserHome/Wish"), "IUserHome/Wish");
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Footer pulls are ignored once NOMore is set. A later first page or a non-empty pull-up
		// page clears it.
		if(!mPullView.NOMore){
		offset += SysContents.LIMIT;
		executeNetDeal(this, mHandler, "IUserHome/Wish", paramObj("IUserHome/Wish"), "IUserHome/Wish_pullUp",false);
		}
		
	}
}
