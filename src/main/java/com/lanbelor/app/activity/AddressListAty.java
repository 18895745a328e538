/*
 * Lists the user's delivery addresses and, when an address is selected, returns its contact, phone
 * and area name to the caller. Every load posts "IUserHome/Addresses" with the isFromShopping
 * flag, and parse rebuilds the adapter from the response. The same request runs on create, on each
 * resume, on pull-down and after a delete response. The adapter receives mHandler, and select and
 * delete responses come back to parse by their request keys.
 */
package com.lanbelor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.lanbelor.app.R;
import com.lanbelor.app.adapter.AddressListAdapter;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.bean.UserAddressInfo;
import com.lanbelor.app.ui.PullToRefreshView;
import com.lanbelor.app.util.JsonUtil;
import com.lanbelor.app.util.StringFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressListAty extends BasicActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener,
		View.OnClickListener
{

	private UserAddressInfo userAddressInfo;
	private PullToRefreshView pullView;
	private ListView lvAddress;
	private AddressListAdapter addressListAdapter;
	private ImageView imgAddressNull;
	/**
	 * Passed on to AddressInfoAty and sent with each list request; a missing or empty value falls
	 * back to "0".
	 */
	private String isFromShopping = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null)
		{
			if (StringFunction.isNotNull(bundle.getString("isFromShopping")))
			{
				isFromShopping = bundle.getString("isFromShopping");
			}
		}
		setContentView(R.layout.activity_address);

		navigationBar.display();
		commentTitle.hidden();
		initData();
	}
	@Override
	protected void initComp()
	{
		// 一入此界面，标题显示：收货地址
		setTitle("收货地址");
		navigationBar.leftBtn.setVisibility(View.VISIBLE);
		navigationBar.rightText.setVisibility(View.VISIBLE);
		navigationBar.rightText.setText("新增地址");
		pullView = (PullToRefreshView) findViewById(R.id.address_pull_refresh_view);
		lvAddress=(ListView) findViewById(R.id.address_lvAddress);
		imgAddressNull=(ImageView) findViewById(R.id.address_imgNull);
	}
	@Override
	protected void initListener()
	{
		pullView.setOnHeaderRefreshListener(this);
		pullView.setOnFooterRefreshListener(this);
		navigationBar.leftBtn.setOnClickListener(this);
		navigationBar.rightText.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view)
	{
		super.onClick(view);
		switch (view.getId())
		{
			case R.id.activity_frame_title_btn_left:
				finish();
				break;
			case R.id.activity_frame_title_txt_right:
				//增加新的地址
				rightBtnOnClick();
				break;
		}
	}
	public void rightBtnOnClick()
	{
		Intent intent=new Intent(this,AddressInfoAty.class);
		intent.putExtra("isFromShopping", isFromShopping);
		startActivity(intent);
	}

	@Override
	protected void initData()
	{
		JSONObject param = new JSONObject();
		try
		{
			if (!StringFunction.isNotNull(isFromShopping))
			{
				isFromShopping = "0";
			}
			param.put("isFromShopping", isFromShopping);
			executeNetDeal(this, mHandler, "IUserHome/Addresses", param, "AddressesList");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public void parse(Basebean base)
	{
		if (checkResult(base))
		{
			if ("AddressesList".equals(base.getRequestKey()))
			{
				userAddressInfo = JsonUtil.parseObject(base.getData(), UserAddressInfo.class);
				// An absent object, a null list or an empty list all show the empty-state image
				// instead of the list.
				if (userAddressInfo != null && userAddressInfo.getAddressList() != null && userAddressInfo.getAddressList().size() > 0)
				{
					// A new adapter replaces the old one on every load instead of updating the
					// existing one.
					addressListAdapter = new AddressListAdapter(this, mHandler, userAddressInfo.getAddressList());
					lvAddress.setAdapter(addressListAdapter);
					imgAddressNull.setVisibility(View.GONE);
					lvAddress.setVisibility(View.VISIBLE);

				}
				else
				{
					imgAddressNull.setVisibility(View.VISIBLE);
					lvAddress.setVisibility(View.GONE);
				}
			}
			else if ("SelectAddress".equals(base.getRequestKey()))
			{
				try
				{
					//将收货人信息返回给上一页面
					Intent intent=new Intent();
					Bundle bd = new Bundle();
					// The address is read from addressInfo.selectAddress; a missing key throws and
					// gives result code 0, while success gives 1 with three string extras. The
					// screen finishes either way.
					JSONObject addressJson=new JSONObject(base.getData()).getJSONObject("addressInfo").getJSONObject("selectAddress");
					bd.putString("receiveContact", addressJson.getString("receiveContact"));
					bd.putString("receiveCellPhone", addressJson.getString("receiveCellPhone"));
					bd.putString("receiveAreaName", addressJson.getString("receiveAreaName"));
					intent.putExtras(bd);
					setResult(1, intent);
				}
				catch (JSONException e)
				{
					e.printStackTrace();
					setResult(0);
				}
				finish();
			}
			else if ("DeleteAddress".equals(base.getRequestKey()))
			{
				// After a delete, the list is fetched again so the removed entry disappears.
				JSONObject param = new JSONObject();
				try
				{
					if (!StringFunction.isNotNull(isFromShopping))
					{
						isFromShopping = "0";
					}
					param.put("isFromShopping", isFromShopping);
					executeNetDeal(this, mHandler, "IUserHome/Addresses", param, "AddressesList");
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		}
	}
	@Override
	public void onStop()
	{
		super.onStop();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	public String getIsFromShopping()
	{
		return isFromShopping;
	}
	/**
	 * PulltoRefreshView刷新用到的函数
	 */
	
	@Override
	public void onHeaderRefresh(PullToRefreshView view)
	{
		initData();
		// The indicator closes after one second whether or not the list response has arrived.
		pullView.postDelayed(new Runnable() {

			@Override
			public void run()
			{
				pullView.onHeaderRefreshComplete();
			}
		}, 1000);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view)
	{
		// No further pages are loaded; the footer indicator is closed almost at once.
		pullView.postDelayed(new Runnable() {

			@Override
			public void run()
			{
				pullView.onFooterRefreshComplete();
			}
		}, 1);
	}
	@Override
	protected void onResume()
	{//页面恢复时刷新地址列表
		super.onResume();
		// Refreshing here means an address added or edited in AddressInfoAty shows up when this
		// screen returns to the front.
		JSONObject param = new JSONObject();
		try
		{
			if (!StringFunction.isNotNull(isFromShopping))
			{
				isFromShopping = "0";
			}
			param.put("isFromShopping", isFromShopping);
			executeNetDeal(this, mHandler, "IUserHome/Addresses", param, "AddressesList");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
