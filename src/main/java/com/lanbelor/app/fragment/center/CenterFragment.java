/*
 * Personal center tab. Whenever it resumes or becomes visible, it requests IUserHome/index. parse
 * then either shows the user's name and points, or, for error "100", stores the user as logged out
 * in CacheUtil. On a logged-out reply it opens the login screen while isFirstIn is true; otherwise
 * it resets the flag and switches MainActivity back to the home fragment. Each row in ROWS opens
 * one account screen through onClick, and the order rows pass a selectNum to MyOrderAty.
 */
package com.lanbelor.app.fragment.center;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanbelor.app.R;
import com.lanbelor.app.activity.AddressListAty;
import com.lanbelor.app.activity.CouponListAty;
import com.lanbelor.app.activity.DailyShakeAty;
import com.lanbelor.app.activity.LoginAty;
import com.lanbelor.app.activity.MainActivity;
import com.lanbelor.app.activity.MyOrderAty;
import com.lanbelor.app.activity.PhoneActivity;
import com.lanbelor.app.activity.PrdCommentAty;
import com.lanbelor.app.activity.UpdatePasswordAty;
import com.lanbelor.app.activity.UserCollectiblesAty;
import com.lanbelor.app.activity.UserGiftCardAty;
import com.lanbelor.app.activity.UserShareCodeAty;
import com.lanbelor.app.basic.BasicFragment;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.bean.LoginCustomerInfoBean;
import com.lanbelor.app.tool.CacheUtil;
import com.lanbelor.app.util.JsonUtil;
import com.lanbelor.app.util.StringFunction;

/**
 * 个人中心: loads IUserHome/index and lists the user's own screens.
 */
public class CenterFragment extends BasicFragment implements View.OnClickListener {

	/**
	 * LoginAty sets it to false when the user leaves a login opened from here; the next
	 * not-logged-in reply then returns to the home tab instead of opening the login again.
	 */
	public static boolean isFirstIn = true;

	/**
	 * Every id here gets this fragment as its click listener in initListener. onClick needs a case
	 * for each id, or a tap falls to default and opens nothing.
	 */
	private static final int[] ROWS = { R.id.center_order_unpay, R.id.center_order_payway,
			R.id.center_order_finished, R.id.center_order_canceled, R.id.center_address,
			R.id.center_coupon, R.id.center_giftcard, R.id.center_wish, R.id.center_comment,
			R.id.center_share_code, R.id.center_daily_shake, R.id.center_password,
			R.id.center_phone };

	private TextView userName;
	private TextView userPoints;

	@Override
	protected int create() {
		return R.layout.center_fragment;
	}

	@Override
	protected void initComp() {
		commentTitle.hidden();
		navigationBar.display();
		// Both bar buttons are hidden on this tab.
		navigationBar.leftBtn.setVisibility(View.GONE);
		navigationBar.rightBtn.setVisibility(View.GONE);
		setTitle(getString(R.string.center_title));
		userName = (TextView) findViewById(R.id.center_user_name);
		userPoints = (TextView) findViewById(R.id.center_user_points);
	}

	@Override
	protected void initListener() {
		for (int id : ROWS) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// onResume also runs while the fragment is hidden behind another tab, so the load is
		// skipped then; onHiddenChanged handles the moment the tab is shown.
		if (!isHidden()) {
			loadUserHome();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			loadUserHome();
		}
	}

	private void loadUserHome() {
		// The path is also passed as the request key, and parse compares the reply against that
		// key.
		executeNetDeal(getActivity(), mHandler, "IUserHome/index", "IUserHome/index");
	}

	@Override
	public void parse(Basebean bean) {
		super.parse(bean);
		// Replies to any other request are ignored here, after the base handling has run.
		if (!"IUserHome/index".equals(bean.getRequestKey())) {
			return;
		}
		// Error "100" is treated as not logged in. The login flag is set to "0" before the user is
		// sent anywhere.
		if ("100".equals(bean.getError())) {
			CacheUtil.saveString("isLoginFlag", "0");
			if (isFirstIn) {
				Intent intent = new Intent(getActivity(), LoginAty.class);
				// atyFrom tells LoginAty that it was opened from this fragment.
				intent.putExtra("atyFrom", "CenterFragment");
				startActivity(intent);
			} else {
				// The flag is reset, so the next not-logged-in reply opens the login screen again
				// rather than returning home a second time.
				isFirstIn = true;
				((MainActivity) getActivity()).select(MainActivity.homeFragment);
			}
		} else if (checkResult(bean)) {
			// Any reply that passes checkResult counts as logged in, so the flag is set to "1".
			CacheUtil.saveString("isLoginFlag", "1");
			// Empty data gives null, and then the name and points labels keep their old text.
			LoginCustomerInfoBean info = StringFunction.isNotNull(bean.getData())
					? JsonUtil.parseObject(bean.getData(), LoginCustomerInfoBean.class) : null;
			if (info != null && info.getCustomerInfo() != null) {
				LoginCustomerInfoBean.CustomerInfoBean customer = info.getCustomerInfo();
				// Falls back to the customer ID when the nickname fails isNotNull.
				userName.setText(StringFunction.isNotNull(customer.getNickname())
						? customer.getNickname() : customer.getCustomerID());
				// center_points is a format string, filled in with the valid score.
				userPoints.setText(getString(R.string.center_points, customer.getValidScore()));
			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.center_order_unpay:
			// The order rows pass selectNum as a string, not an int: "1", "2", "3" and "0" for
			// unpay, payway, finished and canceled.
			intent.setClass(getActivity(), MyOrderAty.class).putExtra("selectNum", "1");
			break;
		case R.id.center_order_payway:
			intent.setClass(getActivity(), MyOrderAty.class).putExtra("selectNum", "2");
			break;
		case R.id.center_order_finished:
			intent.setClass(getActivity(), MyOrderAty.class).putExtra("selectNum", "3");
			break;
		case R.id.center_order_canceled:
			intent.setClass(getActivity(), MyOrderAty.class).putExtra("selectNum", "0");
			break;
		case R.id.center_address:
			intent.setClass(getActivity(), AddressListAty.class);
			break;
		case R.id.center_coupon:
			intent.setClass(getActivity(), CouponListAty.class);
			break;
		case R.id.center_giftcard:
			intent.setClass(getActivity(), UserGiftCardAty.class);
			break;
		case R.id.center_wish:
			intent.setClass(getActivity(), UserCollectiblesAty.class);
			break;
		case R.id.center_comment:
			intent.setClass(getActivity(), PrdCommentAty.class);
			break;
		case R.id.center_share_code:
			intent.setClass(getActivity(), UserShareCodeAty.class);
			break;
		case R.id.center_daily_shake:
			intent.setClass(getActivity(), DailyShakeAty.class);
			break;
		case R.id.center_password:
			intent.setClass(getActivity(), UpdatePasswordAty.class);
			break;
		case R.id.center_phone:
			intent.setClass(getActivity(), PhoneActivity.class);
			break;
		default:
			// An unknown id returns before startActivity, since the Intent has no target class.
			return;
		}
		startActivity(intent);
	}
}
