/*
 * Backs a list view of the user's delivery addresses, one row per entry in addressList. getView
 * inflates a row or reuses a recycled one and stores the row's ViewHolder in the shared holder
 * field. It then fills the row through setCartListData and binds the row's click actions. Choosing
 * and deleting an address are passed to the hosting AddressListAty's executeNetDeal along with
 * mHandler, and editing starts AddressInfoAty. The Context given to the constructor must therefore
 * be an AddressListAty.
 */
package com.lanbelor.app.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelor.app.R;
import com.lanbelor.app.activity.AddressInfoAty;
import com.lanbelor.app.activity.AddressListAty;
import com.lanbelor.app.bean.UserAddressInfo;
import com.lanbelor.app.util.JsonUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context context;
	private Handler mHandler;
	/**
	 * This is the holder of the row currently being bound. getView sets it before calling
	 * setCartListData, which reads this field instead of taking the holder as a parameter.
	 */
	private ViewHolder holder;

	private List<UserAddressInfo> addressList;

	public AddressListAdapter(Context context, Handler handler,
			List<UserAddressInfo> addressList) {
		mInflater = LayoutInflater.from(context);
		this.context = context;
		this.mHandler = handler;
		this.addressList = addressList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return addressList != null ? addressList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// This returns null for every position; the click handlers and setCartListData index
		// addressList directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		holder = null;
		// A fresh row is inflated and its child views are looked up once. Recycled rows already
		// carry their ViewHolder in the tag, which the line after this block reads back in both
		// cases.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.address_list_item, null);

			holder.relatvieAddress = (LinearLayout) convertView
					.findViewById(R.id.address_relative);
			holder.txtBrief = (TextView) convertView
					.findViewById(R.id.address_txtBrief);
			holder.ly1 = (LinearLayout) convertView.findViewById(R.id.ly1);
			holder.linearEdit = (LinearLayout) convertView
					.findViewById(R.id.address_linearEdit);
			holder.linearDelete = (LinearLayout) convertView
					.findViewById(R.id.address_linearDelete);

			holder.txtReceiveContact = (TextView) convertView
					.findViewById(R.id.address_txtReceiveContact);
			holder.txtReceiveCellPhone = (TextView) convertView
					.findViewById(R.id.address_txtReceiveCellPhone);
			holder.txtReceiveAddress = (TextView) convertView
					.findViewById(R.id.address_txtReceiveAddress);

			convertView.setTag(holder);
		}
		holder = (ViewHolder) convertView.getTag();
		setCartListData(position);

		// 从购物车进入时，点击地址项选择该地址
		if ("1".equals(((AddressListAty) context).getIsFromShopping())) {
			// A tap anywhere on the row chooses this address. This listener is only added when the
			// list was opened from shopping.
			holder.relatvieAddress.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					JSONObject jsonObject = new JSONObject();
					try {
						// position is captured at bind time and read from addressList at tap time.
						// Listeners are set again on every getView, so a recycled row always acts
						// on the address it currently shows.
						jsonObject.put("sysNo", addressList.get(position)
								.getAdressSysno());
						((AddressListAty) context).executeNetDeal(context,
								mHandler, "IShopping/PromotionsSelectAddress",
								jsonObject, "SelectAddress");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					NBSEventTraceEngine.onClickEventExit();
				}
			});
		}

		// 编辑地址
		holder.linearEdit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// The editor receives the address as a JSON string, its area number, and the same
				// isFromShopping flag the list was opened with.
				Intent intent = new Intent(context, AddressInfoAty.class);
				intent.putExtra("isFromShopping",
						((AddressListAty) context).getIsFromShopping());
				intent.putExtra("addressInfo",
						JsonUtil.toJSONString(addressList.get(position)));
				intent.putExtra("SelectDistrictCode", addressList.get(position)
						.getReceiveAreaSysNo());
				context.startActivity(intent);
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		// 删除地址
		holder.linearDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// Nothing is sent until the positive button is pressed. The delete request uses
				// the key sysno, spelled in lower case, while the select request uses sysNo.
				new AlertDialog.Builder(context)
						.setTitle("温馨提示")
						.setMessage("删除收货地址")
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface arg0,
											int arg1) {
										JSONObject jsonObject = new JSONObject();
										try {
											jsonObject
													.put("sysno",
															addressList
																	.get(position)
																	.getAdressSysno());
											((AddressListAty) context)
													.executeNetDeal(context,
															mHandler,
															"iaccount/DeleteReceiver",
															jsonObject,
															"DeleteAddress");
										} catch (JSONException e) {
											e.printStackTrace();
										}
									}
								})
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.cancel();
									}
								}).show();
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		return convertView;
	}

	/**
	 * 设置地址item的数据
	 * 
	 * @param position
	 */
	private void setCartListData(int position) {
		// Both branches set the label and the visibility. Without that, a recycled row would keep
		// the default-address badge of an earlier item.
		UserAddressInfo userAddressInfo = addressList.get(position);

		if ("1".equals(userAddressInfo.getIsSelected())) {
			holder.txtBrief.setText("默认地址");
			holder.ly1.setVisibility(View.VISIBLE);
		} else {
			holder.txtBrief.setText("");
			holder.ly1.setVisibility(View.GONE);
		}
		holder.txtReceiveContact.setText(userAddressInfo.getReceiveContact());
		holder.txtReceiveCellPhone
				.setText(userAddressInfo.getReceiveCellPhone());
		// The area name and the street address are joined by one space, so area "X District" and
		// address "No. 5 Road" show as "X District No. 5 Road".
		holder.txtReceiveAddress.setText(userAddressInfo.getReceiveAreaName()
				+ " " + userAddressInfo.getReceiveAddress());
	}

	/**
	 * Caches the child views of one row, so findViewById runs only when a row is inflated.
	 */
	public final class ViewHolder {
		public LinearLayout relatvieAddress;
		public TextView txtBrief;
		public LinearLayout ly1;
		public LinearLayout linearEdit;
		public LinearLayout linearDelete;
		public TextView txtReceiveContact;
		public TextView txtReceiveCellPhone;
		public TextView txtReceiveAddress;
	}
}
