/*
 * Screen for adding a new delivery address or editing an existing one, then saving it through a
 * network request. onCreate decodes the passed address JSON and, for an existing address, looks up
 * its province and city ids in the local area table. initData loads the province/city/district
 * tree from the cache or from the server, and only after that does initView fill the form. The
 * area popup writes the chosen district id into userAddressInfo, checkValid copies the text fields
 * into it, and rightBtnOnClick posts it; parse reacts to each response by its request key,
 * sometimes chaining a select-address request before finishing.
 */
package com.lanbelor.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanbelor.app.R;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.bean.AreaInfo;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.bean.UserAddressInfo;
import com.lanbelor.app.database.DBplayer;
import com.lanbelor.app.popup.AreaPopupWindow;
import com.lanbelor.app.tool.CacheUtil;
import com.lanbelor.app.ui.INavigationBar;
import com.lanbelor.app.util.CollectionUtils;
import com.lanbelor.app.util.JsonUtil;
import com.lanbelor.app.util.RulesUtils;
import com.lanbelor.app.util.SiteUtils;
import com.lanbelor.app.util.StringFunction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressInfoAty extends BasicActivity implements INavigationBar,View.OnClickListener
{

	private ImageView imgDefault;
	private RelativeLayout txtDefault;
	private EditText etArea;
	private EditText etAddress;
	private EditText etContact;
	private EditText etCellPhone;
	private View addressInfo_imgArea;
	/**
	 * Any value other than "0" fixes a new address's area to the cached district, while only "1"
	 * routes saves through the checkout endpoint.
	 */
	private String isFromShopping = "0";
	/**
	 * "1" makes a checkout save be followed by a request that selects the saved address for the
	 * order.
	 */
	private String defaultSelect = "0";
	/**
	 * Holds the address being edited; an address sysno of "-1" marks a new address, and the form
	 * values are copied into it only during checkValid.
	 */
	private UserAddressInfo userAddressInfo = new UserAddressInfo();//当前用户收货地址信息
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = this.getIntent().getExtras();
		
		if (bundle != null) 
		{
			if (StringFunction.isNotNull(bundle.getString("isFromShopping"))) 
			{
				isFromShopping = bundle.getString("isFromShopping");
			}
			if (StringFunction.isNotNull(bundle.getString("defaultSelect"))) 
			{
				defaultSelect = bundle.getString("defaultSelect");
			}
			if (StringFunction.isNotNull(bundle.getString("addressInfo"))) 
			{
				String addressInfo = bundle.getString("addressInfo");
				userAddressInfo = JsonUtil.parseObject(addressInfo, UserAddressInfo.class);
				// Only an existing address has a district to preselect; its id comes from the
				// "SelectDistrictCode" extra, and the local area row with that sysno supplies the
				// province and city ids so the popup opens on the current selection.
				if (!"-1".equals(userAddressInfo.getAdressSysno())) {
					receiveAddressSysno = Integer.parseInt(bundle.getString("SelectDistrictCode"));
					DBplayer<AreaInfo> db=new DBplayer<AreaInfo>(this,AreaInfo.class);
					Map<String, Object> where = new HashMap<String, Object>();
					where.put("sysno", receiveAddressSysno);
					List<AreaInfo> mArea = db.query(where);
					// If no row matches, province and city stay -1 while the district id is still
					// set.
					if(!CollectionUtils.isEmpty(mArea)){
						receiveProvinceSysno = mArea.get(0).getProvinceSysno();
						receiveCitySysno = mArea.get(0).getCitySyso();
					}
				}
			}	
		}
		setContentView(R.layout.activity_addressinfo);
		
		navigationBar.display();
		commentTitle.hidden();		
	}
	
	@Override
	protected void initComp()
	{
		//判断是编辑地址还是添加地址
		if(!"-1".equals(userAddressInfo.getAdressSysno()))
		{
			setTitle("编辑地址");
		}
		else
		{
			setTitle("新增地址");
		}
		imgDefault =(ImageView)findViewById(R.id.addressInfo_imgDefault);
		txtDefault =(RelativeLayout)findViewById(R.id.addressInfo_txtDefault);
		etArea = (EditText)findViewById(R.id.addressInfo_etArea);
		etAddress = (EditText)findViewById(R.id.addressInfo_etAddress);
		etContact = (EditText)findViewById(R.id.addressInfo_etContact);
		etCellPhone = (EditText)findViewById(R.id.addressInfo_etCellPhone);
		addressInfo_imgArea = (View)findViewById(R.id.addressInfo_imgArea);
		
		navigationBar.displayLeftButton();
		navigationBar.displayRightText();
		navigationBar.rightText.setText("完成");
		
		// A new address started from checkout cannot change its area: the arrow is hidden and the
		// district cached as "selectDistrictCode" becomes the address's area id.
		if (!isFromShopping.equals("0") && "-1".equals(userAddressInfo.getAdressSysno())) 
		{
			//不可编辑的
			addressInfo_imgArea.setVisibility(View.INVISIBLE);
			int selectDistrictSysno = CacheUtil.getInt("selectDistrictCode");
			userAddressInfo.setReceiveAreaSysNo(String.valueOf(""+selectDistrictSysno));
		}
		else
		{
			addressInfo_imgArea.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void initListener()
	{
		imgDefault.setOnClickListener(this);
		txtDefault.setOnClickListener(this);
		navigationBar.leftBtn.setOnClickListener(this);
		navigationBar.rightText.setOnClickListener(this);
		etArea.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) 
	{
		super.onClick(v);
		switch (v.getId()) 
		{
			case R.id.addressInfo_txtDefault:
				imgDefaultClick();
				break;
			case R.id.addressInfo_imgDefault:
				imgDefaultClick();
				break;
			case R.id.addressInfo_etArea:
				//点击区域 
				showSelectArea();
				break;
			case R.id.activity_frame_title_btn_left:
				finish();
				break;
			case R.id.activity_frame_title_txt_right:
				rightBtnOnClick();
				break;
		}
	}
	
	
	@Override
	public void parse(Basebean base)
	{
		if (checkResult(base)) 
		{
			if ("areaList".equals(base.getRequestKey())) 
			{
				// The area tree is also stored under "siteListJson" so the next initData reads it
				// from the cache instead of the server; the form is filled only when the parsed
				// list is non-empty.
				areaList= JsonUtil.parseArray(base.getData(), "areaInfo", AreaInfo.class);
				if (!CollectionUtils.isEmpty(areaList))
				{
					try 
					{
						//添加缓存
						CacheUtil.saveString("siteListJson", new JSONObject(base.getData()).optString("areaInfo"));
					} 
					catch (JSONException e)
					{
						e.printStackTrace();
					}
					initView();
				}
			}
			else if ("UpdateAddressForOrder".equals(base.getRequestKey()) && "1".equals(defaultSelect)) 
			{
				// This branch must come before the general one below, or a checkout save with
				// defaultSelect "1" would finish without selecting the address. The response data
				// is passed on unchanged as the sysNo of the select request.
				selectAddress(base.getData());
			} 
			else if ("SelectAddress".equals(base.getRequestKey()) || "UpdateAddressForOrder".equals(base.getRequestKey())
					|| "UpdateAddress".equals(base.getRequestKey())) 
			{
				// Reached after a plain save, after a checkout save when defaultSelect is not "1",
				// or after the chained select request.
				toast("操作成功");
				finish();
			}
		}
	}
	
	
	@Override
	public void navigationBarClickHandler(int viewId) {
		
	}

	@Override
	public void navigationBarClickHandler(View view) {
		
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void initData() 
	{
		// The cached string is the "areaInfo" array saved in parse; when it is missing or yields
		// no entries the tree is requested, and initView waits for that response.
		String json = CacheUtil.getString("siteListJson");
		areaList = JsonUtil.parseArray(json, AreaInfo.class);
		if (CollectionUtils.isEmpty(areaList))
		{
			JSONObject param = new JSONObject();
			try 
			{
				if (!StringFunction.isNotNull(isFromShopping)) 
				{
					isFromShopping = "0";
				}
				param.put("isFromShopping", isFromShopping);
				executeNetDeal(this, mHandler, "IUserHome/AreaInfo", param, "areaList");
			} 
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			initView();
		}
	}
	
	private void initView()
	{
		if(userAddressInfo!=null)
		{
			// "1" shows the default-address mark; any other value, including null, shows it
			// unselected.
			if (StringFunction.isNotNull(userAddressInfo.getIsSelected()) && "1".equals(userAddressInfo.getIsSelected())) 
			{
				imgDefault.setBackgroundResource(R.drawable.icon_circle_choose);		
			}		
			else
			{
				imgDefault.setBackgroundResource(R.drawable.icon_circle_nochoose);
			}	
			String selectProvince = SiteUtils.getInstance().getProvinceName(CacheUtil.getInt("selectProvinceCode"));
			String selectCity = SiteUtils.getInstance().getCityName(CacheUtil.getInt("selectCityCode"));
			String selectDistrict = SiteUtils.getInstance().getDistrictName(CacheUtil.getInt("selectDistrictCode"));
			// A stored area name is used as is; otherwise the name is built from the cached
			// province, city and district codes, joined with single spaces.
			etArea.setText(TextUtils.isEmpty(userAddressInfo.getReceiveAreaName())? selectProvince + " "+selectCity+" "+selectDistrict : userAddressInfo.getReceiveAreaName());	
			etAddress.setText(userAddressInfo.getReceiveAddress());		
			etContact.setText(userAddressInfo.getReceiveContact());
			etCellPhone.setText(userAddressInfo.getReceiveCellPhone());
		}
	}
	//设置IsSelect状态
	private void imgDefaultClick()
	{
		// Toggles between "1" and "0"; the value is sent as isDefault on save.
		if (StringFunction.isNotNull(userAddressInfo.getIsSelected()) && "1".equals(userAddressInfo.getIsSelected()))
		{
			userAddressInfo.setIsSelected("0");
			imgDefault.setBackgroundResource(R.drawable.icon_circle_nochoose);
		}
		else
		{
			userAddressInfo.setIsSelected("1");
			imgDefault.setBackgroundResource(R.drawable.icon_circle_choose);
		}
	}
	//选择区域
	public void showSelectArea()
	{		
		// The soft keyboard is closed first. The popup then opens for an existing address, or for
		// a new one when the screen is not from checkout and is not finishing; the last chosen
		// province, city and district ids are passed so it opens on them.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(etArea.getWindowToken(), 0);			
        if (etArea.hasFocus())
        {
           
        }

		//从结算页过来的新增地址，区域选择不可编辑，不弹出选择窗口
		if ((!isFinishing() && isFromShopping.equals("0")) || !"-1".equals(userAddressInfo.getAdressSysno()))
		{

			// 实例化AreaPopupWindow
			areaWindow = new AreaPopupWindow(AddressInfoAty.this, itemsOnClick, areaList,receiveProvinceSysno,receiveCitySysno,receiveAddressSysno);
			
			// 显示窗口
			areaWindow.showAtLocation((View) findViewById(R.id.address_relativeMenu),Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			
		}
	}
	
	//确定保存
	public void rightBtnOnClick()
	{
		if(checkValid())
		{
			JSONObject param = new JSONObject();
			try 
			{
				// These values come from userAddressInfo, which checkValid has just filled from
				// the form; isDefault takes the toggled flag, and brief is empty here because
				// checkValid cleared it.
				param.put("receiveContact",userAddressInfo.getReceiveContact());
				param.put("receiveAddress", userAddressInfo.getReceiveAddress());
				param.put("receiveCellPhone", userAddressInfo.getReceiveCellPhone());
				param.put("isDefault", userAddressInfo.getIsSelected());
				param.put("brief", userAddressInfo.getBrief());
				param.put("addressSysno", userAddressInfo.getAdressSysno());
				param.put("receiveAreaSysNo", userAddressInfo.getReceiveAreaSysNo());
				// Only "1" uses the checkout endpoint, whose response key UpdateAddressForOrder
				// lets parse chain the select request.
				if ("1".equals(isFromShopping)) 
				{
					executeNetDeal(this, mHandler, "IShopping/PromotionsUpdateAddress", param, "UpdateAddressForOrder");
				}
				else
				{
					executeNetDeal(this, mHandler, "IUserHome/UpdateAddress", param, "UpdateAddress");
				}
			} 
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	//效验值
	private boolean checkValid()
	{
		// Checks run in this order: area, detail address, contact, phone present, phone format,
		// then mobile or landline; the first failure shows its toast and returns false. Each
		// passing text field is copied into userAddressInfo as it is checked, so a later failure
		// leaves the earlier values already updated.
		boolean result = false;		
		userAddressInfo.setBrief("");
		if (!StringFunction.isNotNull(userAddressInfo.getReceiveAreaSysNo())) 
		{
			toast("所在区域不能为空");
		}
		else if(!StringFunction.isNotNull(etAddress.getText())) 
		{
			toast("详细地址不能为空");
		}		
		else 
		{
			userAddressInfo.setReceiveAddress(etAddress.getText().toString());
			if (!StringFunction.isNotNull(etContact.getText())) 
			{
				toast("收货人不能为空");
			}			
			else
			{
				userAddressInfo.setReceiveContact(etContact.getText().toString());
				if (!StringFunction.isNotNull(etCellPhone.getText())) 
				{
					toast("联系电话不能为空");
				}
				else
				{
					if (!RulesUtils.checkPhone(etCellPhone.getText().toString())) 
					{
						toast("联系方法格式不对");
					}
					else if(!StringFunction.isMobile(etCellPhone.getText().toString()) && !StringFunction.isPhone(etCellPhone.getText().toString()))
					{
						toast("请输入正确的手机号");
					}
					else
					{
						userAddressInfo.setReceiveCellPhone(etCellPhone.getText().toString());
						result = true;
					}
				}
			}
		}
		return result;
	}
	
	private List<AreaInfo> areaList;
	private AreaPopupWindow areaWindow;
	//选择弹出框确定和取消事件
	private View.OnClickListener itemsOnClick = new View.OnClickListener()
	{
		public void onClick(View v) 
		{
			// The popup is closed by any of its buttons; only the confirm button applies the
			// selection.
			areaWindow.dismiss();
			switch (v.getId()) 
			{
				case R.id.area_btnSure: 
					selectArea();
					break;
				default:
					break;
			}
		}

	};
	/**
	 * -1 means nothing has been chosen yet; these ids are set from the local table in onCreate or
	 * by selectArea and are passed to the popup.
	 */
	private int receiveAddressSysno = -1; //县级ID 
	private int receiveProvinceSysno = -1; //省级id
	private int receiveCitySysno = -1; //市级id 
	
	//选择区域
	private void selectArea()
	{
		if (areaList != null && areaList.size() >= 1)
		{
			// The popup's three positions index down the tree: positions 0, 2 and 1 pick
			// areaList[0], its city at index 2 and that city's district at index 1. A province
			// without cities returns here and nothing changes.
			AreaInfo provinceInfo = areaList.get(areaWindow.getProvincePosition());
			if (provinceInfo.getCitys() == null || provinceInfo.getCitys().isEmpty()) return;
			AreaInfo cityInfo = provinceInfo.getCitys().get(areaWindow.getCityPosition());
			AreaInfo distrInfo = cityInfo.getDistricts().get(areaWindow.getCountyPosition());
			// The district's sysno is the only area id sent on save; all three ids are kept so the
			// popup can reopen on them.
			userAddressInfo.setReceiveAreaSysNo((String.valueOf(distrInfo.getSysno())));
			etArea.setText(provinceInfo.getProvinceName()+" "+cityInfo.getCityName()+" "+distrInfo.getDistrictname());
			receiveProvinceSysno = provinceInfo.getProvinceSysno();
			receiveCitySysno = cityInfo.getCitySyso();
			receiveAddressSysno = distrInfo.getSysno();
		}
	}

	
	 private void selectAddress(String addressSysNo)
	 {
		 JSONObject param = new JSONObject();
		 try 
		 {
			 // The response comes back to parse under "SelectAddress", which then shows the
			 // success toast and finishes.
			 param.put("sysNo", addressSysNo);
			 executeNetDeal(this, mHandler, "IShopping/PromotionsSelectAddress", param, "SelectAddress");
		 } 
		 catch (JSONException e) 
		 {
			 e.printStackTrace();
		 }
	 }
	
}
