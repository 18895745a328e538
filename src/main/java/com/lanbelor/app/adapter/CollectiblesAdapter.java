/*
 * Shows wish-list items (WishInfo) as list rows and links each row's buttons to the hosting
 * UserCollectiblesAty. getView reuses or inflates a row through initWishView, which leaves that
 * row's holder in the shared wishItemView field. setWishData then fills the row from the item at
 * that position and calls initWishListener, which attaches the cart, remove, checkbox, email and
 * confirm handlers for that same position. The two checkboxes write their state back into the item
 * as type and type1, and the confirm button reads those values together with the typed email to
 * send a notify request. Rebinding can be held back by the public currentNOTchange/currentPos pair
 * or by SysContents.headNotChanged.
 */
package com.lanbelor.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanbelor.app.R;
import com.lanbelor.app.activity.UserCollectiblesAty;
import com.lanbelor.app.bean.WishInfo;
import com.lanbelor.app.tool.Lg;
import com.lanbelor.app.tool.SysContents;
import com.lanbelor.app.tool.Utils;
import com.lanbelor.app.util.CartUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectiblesAdapter extends BaseAdapter{

	private Context context;
	private LayoutInflater listContainer;// 视图容器
	// 需要绑定的数据
	private List<WishInfo> wishlist;
	/**
	 * While true, getView returns rows as they are, without rebinding them; the first getView call
	 * whose position is at or past currentPos clears it.
	 */
	public	boolean currentNOTchange=false;//表示当前view不改变
	/**
	 * With the default -1, every position satisfies position >= -1, so a raised flag is cleared by
	 * the very next getView call.
	 */
	public	int currentPos=-1;

	//用户取消和选定item时使用
	private WishitemView wishItemView;// 自定义控件集合


	public CollectiblesAdapter(Context context, List<WishInfo> listmodel) {
		this.context=context;
		wishlist=listmodel;
		listContainer = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list yields zero rows instead of failing.
		return wishlist!=null?wishlist.size():0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View rowView = initWishView(position, convertView);
		// Example: with currentPos 3, calls for positions 0 to 2 keep their old content, and the
		// call for 3 clears the flag but is itself not rebound.
		if(currentNOTchange==true){
			if (position >= currentPos) {
				currentNOTchange = false;
			}

		}else{
				// This static flag lives outside this adapter; while it is set, no row is rebound
				// and each row keeps whatever it last showed.
				if (!SysContents.headNotChanged) {
					setWishData(position);
				}
		}
		return rowView;
	}


	@SuppressLint("InflateParams")
	private View initWishView(int position, View convertView) {
		// setWishData and initWishListener work only through this field, so they must run right
		// after this call in the same getView, before any other row is prepared.
		wishItemView = null;
		if (convertView == null) {
			// Inflated with a null parent, which is what the SuppressLint covers; the root
			// layout's layout_ attributes are therefore not applied.
			convertView=listContainer.inflate(R.layout.activity_wishlist_item, null);

			// initWishItem assigns wishItemView, so it has to run before the holder is stored as
			// the tag.
			initWishItem(convertView);
			convertView.setTag(wishItemView);// 设置控件集到convertView
		}//if
		wishItemView = (WishitemView)convertView.getTag();

		return convertView;

	}


	private void initWishItem(View convertView) {
		wishItemView = new WishitemView();
		wishItemView.add2cartImg = (ImageView) convertView.findViewById(R.id.wish_add2cart);
		wishItemView.wish_cancelshoucang = (ImageView) convertView.findViewById(R.id.wish_cancelshoucang);//取消
		wishItemView.deliveryImg = (ImageView) convertView.findViewById(R.id.wish_detail_imgDelivery);
		wishItemView.image = (ImageView) convertView.findViewById(R.id.wish_detail_img);
		wishItemView.notifylayout = (LinearLayout)convertView.findViewById(R.id.wish_notify);
		wishItemView.downPrice_checkBox = (CheckBox)convertView.findViewById(R.id.wish_downPrice_notify);//降价通知
		wishItemView.hasPrds_checkBox = (CheckBox)convertView.findViewById(R.id.wish_hasPrd_notify);//有货通知
		wishItemView.email_edit = (EditText)convertView.findViewById(R.id.wish_emailEdit_notify);//邮箱填写
		wishItemView.prdName = (TextView) convertView.findViewById(R.id.wish_prd_name);
		wishItemView.price = (TextView) convertView.findViewById(R.id.wish_prd_price);
		wishItemView.undercarriage_txt = (TextView) convertView.findViewById(R.id.wish_undercarriage_txt);
		wishItemView.sureBtn = (Button)convertView.findViewById(R.id.wish_sureBtn_n);	//确认Item
	}


	/****************setWishData方法************************************************************/
	private void setWishData(final int position) {
		//邮箱设定
		wishItemView.email_edit.setText(wishlist.get(position).getEmail2());
		// Seeding holder.email here lets the confirm button use the stored address even if the
		// user never edits the field.
		wishItemView.email = wishlist.get(position).getEmail2();
		wishItemView.email_edit.setText(wishItemView.email);
		//名称，价格，图片设定
		wishItemView.prdName.setText(wishlist.get(position).getProductName());
		wishItemView.price.setText("￥"+wishlist.get(position).getPrice());
		Glide.with(context).load(wishlist.get(position).getImageUrl()).asBitmap().error(R.drawable.pic_def_bg).diskCacheStrategy(DiskCacheStrategy.ALL).into(wishItemView.image);


		//根据属性判断事件
		if(wishlist.get(position).getInvotory()!=1){
			wishItemView.undercarriage_txt.setVisibility(View.VISIBLE);
			wishItemView.undercarriage_txt.setText("暂时缺货");
		}
		if(!wishlist.get(position).isIsCanDelivery()){
			wishItemView.undercarriage_txt.setVisibility(View.VISIBLE);
			wishItemView.undercarriage_txt.setText("无法送达 ");
		}
		// The three checks run in order and each one overwrites the text, so the last problem that
		// applies wins; inventory 0 together with status 0 shows the removed notice rather than
		// the out-of-stock one.
		if(wishlist.get(position).getStatus()!=1){
			wishItemView.undercarriage_txt.setVisibility(View.VISIBLE);
			wishItemView.undercarriage_txt.setText("已下架");
		}
		//加入购物车状态
		if(wishlist.get(position).getStatus()!=0&&wishlist.get(position).isIsCanDelivery()&&wishlist.get(position).getInvotory()!=0){
			// When status is not 0, delivery is possible and inventory is not 0, any notice set
			// above is hidden again and the cart icon gets its active image.
			wishItemView.add2cartImg.setVisibility(View.VISIBLE);
			wishItemView.undercarriage_txt.setVisibility(View.GONE);
			wishItemView.add2cartImg.setImageResource(R.drawable.home_menu_buy_on);
		}else{
			wishItemView.add2cartImg.setVisibility(View.VISIBLE);
		}

		if(wishlist.get(position).isNotifyShow()){
			wishItemView.notifylayout.setVisibility(View.VISIBLE);
		}else{
			wishItemView.notifylayout.setVisibility(View.GONE);
		}
		// The item's type and type1 are set alongside the boxes, so the confirm button can read a
		// value even if the user never touches them.
		if(wishlist.get(position).isIsNotifyType1()){
			wishItemView.downPrice_checkBox.setChecked(true);
			wishlist.get(position).setType(1);
		}else{
			wishItemView.downPrice_checkBox.setChecked(false);
			wishlist.get(position).setType(0);
		}
		if(wishlist.get(position).isIsNotifyType2()){
			wishItemView.hasPrds_checkBox.setChecked(true);
			wishlist.get(position).setType1(1);
		}else{
			wishlist.get(position).setType1(0);
			wishItemView.hasPrds_checkBox.setChecked(false);
		}
		// The listeners are attached after the data, each one capturing this position.
		initWishListener(position);
	}

	/******listener****************************************************************************************************************************/
	private void initWishListener(final int position) {

		// The cart click re-checks the item, this time with inventory > 0; these handlers cast the
		// context to UserCollectiblesAty, so the adapter must be built with that activity.
		wishItemView.add2cartImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				if(wishlist.get(position).getStatus()!=0 &&wishlist.get(position).isIsCanDelivery() && wishlist.get(position).getInvotory()>0){
					// The request carries the product number followed by ",1" and uses the
					// activity's handler for the reply.
					CartUtil.addCart(context, ((UserCollectiblesAty)context).mHandler, wishlist.get(position).getProductySyno()+",1");
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		// Removal sends "IUserHome/DelWish" with a body from param; the same "_" flag selects the
		// body's key and also tags the request.
		wishItemView.wish_cancelshoucang.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				((UserCollectiblesAty)context).executeNetDeal(context, ((UserCollectiblesAty)context).mHandler, "IUserHome/DelWish", param(wishlist.get(position).getProductySyno(), "IUserHome/DelWish_"), "IUserHome/DelWish_");
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		// Keeps the item's type at 1 or 0 as the box changes, for the confirm button to read.
		wishItemView.downPrice_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if(isChecked){
					wishlist.get(position).setType(1);
				}else{
					wishlist.get(position).setType(0);
				}

			}
		});
		wishItemView.hasPrds_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if(isChecked){
					wishlist.get(position).setType1(1);
				}else{
					wishlist.get(position).setType1(0);
				}
			}
		});
		final WishitemView holder = wishItemView;
		// TextWatchers are added to a list rather than replaced like click listeners, so the
		// watcher from the row's previous binding is removed first; otherwise each rebind would
		// stack another watcher on the same EditText.
		if (holder.emailWatcher != null) {
			holder.email_edit.removeTextChangedListener(holder.emailWatcher);
		}
		holder.emailWatcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				// holder.email follows each edit, so confirm always reads the current text.
				holder.email = s.toString();
				Lg.print("IProduct/AddNotifyedit", holder.email);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
				holder.email = s.toString();
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		};
		holder.email_edit.addTextChangedListener(holder.emailWatcher);

		wishItemView.sureBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				int type,type1;
				type =wishlist.get(position).getType();
				type1 =wishlist.get(position).getType1();

				// Both warnings can appear on one click. The request below goes out only when the
				// email passes the length and format checks (length > 5 is the same as length >=
				// 6) and at least one box is on; for example, type 1, type1 0 and a valid
				// 10-character address send type=1, type1=0.
				if(holder.email.length()<6||!Utils.isEmail(holder.email)){
					((UserCollectiblesAty)context).toast("请输入6到16位的邮箱");
				}

				if(type==0&&type1==0){
					((UserCollectiblesAty)context).toast("请选择订阅条件");
				}
				if(holder.email.length()>5&&(type==1||type1==1)&&Utils.isEmail(holder.email)){
					Lg.print("IProduct/AddNotifysend",holder.email);
					((UserCollectiblesAty)context).executeNetDeal(context, ((UserCollectiblesAty)context).mHandler, "IProduct/AddProductNotify",
							paramNotify(wishlist.get(position).getProductySyno(),type,type1,holder.email),"IProduct/AddNotify");
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});

	}



	private JSONObject param(String prdSysNo,String flag){
		JSONObject obj=new JSONObject();
		try {
			// Only the removal flag fills the object; any other flag yields an empty JSON object.
			if(flag.equals("IUserHome/DelWish_")){
				obj.put("productSysNos", prdSysNo);
			}
		} catch (JSONException e) {
			// On a JSONException the partly filled object is still returned.
			e.printStackTrace();
		}
		return obj;
	}
	/**
	 * Builds the notify body from the product number, both type values and the email, under the
	 * keys productSysNo, type, type1 and e_mail.
	 */
	protected JSONObject paramNotify(String productySyno, int type,int type1,String email) {
		JSONObject obj=new JSONObject();
		try {
			obj.put("productSysNo", productySyno);
			obj.put("type", type);
			obj.put("type1", type1);
			obj.put("e_mail", email);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}
	/*************************WishitemView***************************************************************************/
	private final class WishitemView {
		ImageView add2cartImg,wish_cancelshoucang,deliveryImg,image;
		CheckBox downPrice_checkBox,hasPrds_checkBox;
		/**
		 * Mirrors the email field's text through the watcher below and is read by the confirm
		 * button.
		 */
		String email;
		/**
		 * Kept on the holder so the next bind of this row can remove it before adding a new one.
		 */
		TextWatcher emailWatcher;
		EditText email_edit;
		TextView prdName,price,undercarriage_txt;
		LinearLayout notifylayout;
		Button sureBtn;

	}
}//class END
