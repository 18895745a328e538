/*
 * Lists coupons and applies a coupon code. When started with the extra isFromShopping set to "1",
 * it loads the shopping coupon list, shows the code-entry row and makes tapping a coupon apply it;
 * otherwise it shows the user's own coupons. Typing a code first sends a use request with type
 * "0". If the server answers with error "5", the row expands to show a phone field, CreateNum
 * sends an SMS code, and the confirm button resends the request with type "1", the phone and that
 * code. A full-screen popup for SMS validation is built in initComp and is shown through myHandler
 * whenever an accepted use response carries error "5". The list reloads every time the activity
 * resumes.
 */
package com.lanbelor.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbelor.app.R;
import com.lanbelor.app.adapter.CouponListAdapter;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.bean.CouponInfo;
import com.lanbelor.app.util.JsonUtil;
import com.lanbelor.app.util.StringFunction;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponListAty extends BasicActivity implements View.OnClickListener {
	/**
	 * Message codes that myHandler switches on; the only thing that matters is that they are
	 * distinct.
	 */
	private static final int CHECKCOUPON = 1810;
	private static final int CHECKSMSVALIDATECODE = 1809;
	private static final int GETESMSVALIDATECODE = 1808;
	private static final int FAIL = 1812;
	private static final int SUCCESS = 1811;
	private ListView couponListView;
	private CouponListAdapter couponListAdapter;
	private LinearLayout linearInput;
	private LinearLayout linearInputPhone;
	private EditText etInputCode;
	private EditText etInputPhone;
	private EditText etInputCaptcha;
	private Button btnUseCode;
	private Button btnSendPhone;
	private Button btnSure;
	private List<CouponInfo> couponList;
	private TextView txtInputPhoneTitle;
	private ImageView imgNull;
	private PopupWindow popupdialog;
	/**
	 * Stays "0" unless onCreate finds a non-empty "isFromShopping" extra; "1" selects shopping
	 * mode in initComp, initListener and initData.
	 */
	private String isFromShopping = "0";
	private View view_line;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null
				&& StringFunction.isNotNull(bundle.getString("isFromShopping"))) {
			isFromShopping = bundle.getString("isFromShopping");
		}

		setContentView(R.layout.activity_coupon);
		navigationBar.display();
		commentTitle.hidden();
	}

	@Override
	protected void onResume() {
		// Reloading here rather than in onCreate refreshes the list whenever the activity comes
		// back to the front.
		super.onResume();
		initData();
	}

	@Override
	protected void initComp() {
		setTitle("优惠券");
		navigationBar.leftBtn.setVisibility(View.VISIBLE);

		txtInputPhoneTitle = (TextView) findViewById(R.id.couponList_txtInputPhoneTitle);
		linearInput = (LinearLayout) findViewById(R.id.couponlist_linearInput);
		linearInputPhone = (LinearLayout) findViewById(R.id.couponlist_linearInputPhone);
		etInputCode = (EditText) findViewById(R.id.couponList_etInputCode);
		btnUseCode = (Button) findViewById(R.id.couponList_btnUseCode);
		etInputPhone = (EditText) findViewById(R.id.couponList_etInputPhone);
		btnSendPhone = (Button) findViewById(R.id.couponList_btnSendPhone);
		btnSure = (Button) findViewById(R.id.couponList_btnSure);
		etInputCaptcha = (EditText) findViewById(R.id.couponList_etInputCaptcha);
		imgNull = (ImageView) findViewById(R.id.couponList_imgNull);
		couponListView = (ListView) findViewById(R.id.couponlist_lv);
		if ("1".equals(isFromShopping)) {
			linearInput.setVisibility(View.VISIBLE);
		}
		// The entry row takes one ninth of SCREEN_HEIGHT, for example 1920 / 9 = 213 px; parse
		// enlarges it to one fifth (384 px) when phone verification is needed.
		ViewGroup.LayoutParams lp = linearInput.getLayoutParams();
		lp.height = (int) (SCREEN_HEIGHT / 9f);
		linearInput.setLayoutParams(lp);

		view_line=(View) findViewById(R.id.view_line);
		createPopupWindowView();
	}

	@Override
	protected void initListener() {
		if ("1".equals(isFromShopping)) {
			// Item taps apply coupons only in shopping mode; position indexes couponList, which is
			// filled by the "CouponList" response.
			couponListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long arg3) {
					useCouponCode(couponList.get(position).getCouponCode());

				}
			});
		}
		btnUseCode.setOnClickListener(this);
		btnSendPhone.setOnClickListener(this);
		btnSure.setOnClickListener(this);

		navigationBar.leftBtn.setOnClickListener(this);

		// Tapping the title bar only dismisses the soft keyboard.
		navigationBar.layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				closeSoftInputMethod();
			}
		});

		etInputCode.addTextChangedListener(new TextWatcher() {

			// The use button is clickable only while the code field holds text, and its text
			// colour switches with that state.
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (TextUtils.isEmpty(s)) {
					btnUseCode.setClickable(false);
					btnUseCode.setTextColor(getResources().getColor(
							R.color.bl_color_green));
				} else {
					btnUseCode.setClickable(true);
					btnUseCode.setTextColor(getResources().getColor(
							R.color.bl_color_black));
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.couponList_btnUseCode:
			btnUseCodeOnclick();
			break;
		case R.id.couponList_btnSendPhone:
			btnSendPhoneOnClick();
			break;
		case R.id.couponList_btnSure:
			btnUseCheckCouponOnClick();
			break;

		case R.id.activity_frame_title_btn_left:
			finish();

			break;

		default:
			break;
		}
	}

	public View root;// Popupwindow view

	@SuppressLint("InflateParams")
	private void createPopupWindowView() {
		root = getActivity().getLayoutInflater().inflate(
				R.layout.coupon_validatesmscode, null);
		setPopupStyleAndClickEvent(root);

		// The popup fills the whole display and is focusable, and together with the input-method
		// settings the keyboard can open inside it and resize it instead of covering it.
		int height = getActivity().getWindowManager().getDefaultDisplay()
				.getHeight();
		int width = getActivity().getWindowManager().getDefaultDisplay()
				.getWidth();
		popupdialog = new PopupWindow(root, width, height);
		popupdialog.setFocusable(true);
		popupdialog.setBackgroundDrawable(new BitmapDrawable());// 设置背景Drawable，才能在Popupwindow外点击关闭
		popupdialog.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupdialog.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	/**
	 * The SMS buttons post messages to myHandler rather than calling their handlers directly, and
	 * each tap also hides the keyboard.
	 */
	private void setPopupStyleAndClickEvent(View view) {
		// 获取短信验证码
		Button btn_getsmscode = (Button) view.findViewById(R.id.btn_getsmscode);
		btn_getsmscode.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				myHandler.sendEmptyMessage(GETESMSVALIDATECODE);
				closeSoftInputMethod();

			}
		});

		// 验证
		Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				myHandler.sendEmptyMessage(CHECKSMSVALIDATECODE);
				closeSoftInputMethod();

			}
		});

		// 点击空白处收起软键盘
		RelativeLayout rl_root = (RelativeLayout) view
				.findViewById(R.id.rl_root);
		rl_root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				closeSoftInputMethod();
			}
		});
		// 关闭popupwindow
		TextView popup_right_transparent = (TextView) view
				.findViewById(R.id.popup_right_transparent);
		popup_right_transparent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				closeSoftInputMethod();
				closePopupWindow();

			}
		});
	}

	private void closePopupWindow() {
		if (popupdialog != null) {
			popupdialog.dismiss();
		}
	}

	/**
	 * The keyboard is hidden using the token of the popup root while the popup is showing, and of
	 * the activity's decor view otherwise.
	 */
	private void closeSoftInputMethod() {
		InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (im.isActive()) {
			View target = (popupdialog != null && popupdialog.isShowing()) ? root
					: getWindow().getDecorView();
			im.hideSoftInputFromWindow(target.getWindowToken(), 0);

		}
	}

	private void getSmsValidateCode() {
	}

	private void checkSmsValidateCode() {

	}

	// 优惠券列表弹起form点击事件,不需要短信验证码
	private void useCouponCode(String mCouponCode) {
		if (!StringFunction.isNotNull(mCouponCode)) {
			toast("请输入正确的优惠券");
			return;
		}

		JSONObject param = new JSONObject();
		try {
			param.put("couponCode", mCouponCode);

			executeNetDeal(CouponListAty.this, mHandler,
					"IShopping/PromotionsUseCouponPay", param,
					"UseCoupon");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 使用优惠券按钮,在优惠券list下发起form弹起
	private void btnUseCodeOnclick() {
		String couponCode = etInputCode.getText().toString();
		if (StringFunction.isNotNull(couponCode)) {

			JSONObject param = new JSONObject();
			try {
				param.put("couponCode", couponCode);
				// Type "0" is the first attempt, made without a phone number; error "5" in the
				// reply means phone verification is required.
				param.put("type", "0");

				executeNetDeal(CouponListAty.this, mHandler,
						"IShopping/PromotionsUseCouponForPhone", param,
						"UseCouponNew");
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else {
			toast("请输入正确的优惠券");
		}
	}

	// 发送短信按钮,在优惠券list下输入手机号发送验证码
	private void btnSendPhoneOnClick() {
		// Both the coupon code and a phone number that passes isMobile are required before the SMS
		// request is sent; its reply is keyed "SendPhone".
		String couponCode = etInputCode.getText().toString();
		String inputPhone = etInputPhone.getText().toString();
		if (!StringFunction.isNotNull(couponCode)) {
			toast("请输入正确的优惠券");
		} else if (!StringFunction.isNotNull(inputPhone)
				|| !StringFunction.isMobile(inputPhone)) {
			toast("请输入正确的手机号");
		} else {

			try {
				JSONObject param = new JSONObject();
				param.put("couponCode", couponCode);
				param.put("phone", inputPhone);
				executeNetDeal(CouponListAty.this, mHandler,
						"IShopping/CreateNum",
						param, "SendPhone");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	// 使用优惠券,在优惠券list下弹出form,有验证码,才需要短信验证码
	private void btnUseCheckCouponOnClick() {
		String couponCode = etInputCode.getText().toString();
		String inputPhone = etInputPhone.getText().toString();
		String captcha = etInputCaptcha.getText().toString();
		if (!StringFunction.isNotNull(couponCode)) {
			toast("请输入正确的优惠券");
		} else if (!StringFunction.isNotNull(inputPhone)
				|| !StringFunction.isMobile(inputPhone)) {
			toast("请输入正确的手机号");
		} else if (!StringFunction.isNotNull(captcha)) {
			toast("请输入验证码");
		} else {

			// Type "1" repeats the use request together with the phone and the SMS code, which is
			// sent as serialNo.
			JSONObject param = new JSONObject();
			try {

				param.put("couponCode", couponCode);
				param.put("type", "1");
				param.put("phone", inputPhone);
				param.put("serialNo", captcha);

				executeNetDeal(CouponListAty.this, mHandler,
						"IShopping/PromotionsUseCouponForPhone", param,
						"UseCheckCouponNew");
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	protected void initData() {

		JSONObject param = new JSONObject();
		try {
			// The shopping list is requested with a parameter object, while the user list uses the
			// overload without one; only the put call can throw JSONException.
			if ("1".equals(isFromShopping)) {
				param.put("isFromShopping", isFromShopping);
				executeNetDeal(CouponListAty.this, mHandler,
						"IShopping/CouponList", param,
						"CouponList");

			} else {

				executeNetDeal(CouponListAty.this, mHandler,
						"IUserHome/GetCouponList",
						"UserCouponList");

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void messageObj(String jsonString) {
		super.messageObj(jsonString);
		Log.v("Apple", ":" + jsonString);
	}

	@Override
	public void parse(Basebean base) {
		// The server message is shown for this request whatever its outcome, before the success
		// handling below.
		if ("UseCheckCouponNew".equals(base.getRequestKey())) {
			toast(base.getMessage() + " ");
		}

		if ("UseCouponNew".equals(base.getRequestKey())) {
			// Error "5" here expands the entry row and shows the phone field, then returns before
			// checkResult, so the popup path below is not taken for this request.
			if ("5".equals(base.getError())) {
				ViewGroup.LayoutParams lp = linearInput
						.getLayoutParams();
				lp.height = (int) (SCREEN_HEIGHT / 5f);
				linearInput.setLayoutParams(lp);

				linearInputPhone.setVisibility(View.VISIBLE);
				txtInputPhoneTitle.setText("请填写验证手机号以确认使用，验证码有效时间5分钟");

				return;
			}

		}
		if (checkResult(base)) {
			if ("CouponList".equals(base.getRequestKey())) {
				// The array key differs by response, "CouponList" for the shopping list and
				// "couponList" for the user list, and only the user list switches to the empty
				// image when nothing comes back.
				couponList = JsonUtil.parseArray(base.getData(), "CouponList",
						CouponInfo.class);
				couponListAdapter = new CouponListAdapter(CouponListAty.this,
						couponList);
				couponListView.setAdapter(couponListAdapter);
			} else if ("UserCouponList".equals(base.getRequestKey())) {
				couponList = JsonUtil.parseArray(base.getData(), "couponList",
						CouponInfo.class);
				if (couponList != null && couponList.size() > 0) {
					couponListAdapter = new CouponListAdapter(CouponListAty.this,
							couponList);
					couponListView.setAdapter(couponListAdapter);
					imgNull.setVisibility(View.GONE);
					couponListView.setVisibility(View.VISIBLE);
				} else {
					imgNull.setVisibility(View.VISIBLE);
					couponListView.setVisibility(View.GONE);
				}

				txtInputPhoneTitle.setVisibility(View.GONE);

			} else if ("UseCoupon".equals(base.getRequestKey())
					|| "UseCheckCouponNew".equals(base.getRequestKey())
					|| "UseCouponNew".equals(base.getRequestKey())) {

				// Error "0" means the coupon was applied and closes the screen; error "5" opens
				// the SMS popup through myHandler.
				if ("0".equals(base.getError())) {
					finish();

				} else if ("5".equals(base.getError())) {
					myHandler.sendEmptyMessage(CHECKCOUPON);

				}

			} else if ("SendPhone".equals(base.getRequestKey())) {
				txtInputPhoneTitle.setText("验证码已发送，请输入验证码后点击确认。");

			}

		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	public String getIsFromShopping() {
		return isFromShopping;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * Returning false lets the Handler's own handleMessage run after this callback; CHECKCOUPON
	 * anchors the popup below view_line.
	 */
	private Handler myHandler = new Handler(new Handler.Callback() {

		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case GETESMSVALIDATECODE:
				getSmsValidateCode();
				break;
			case CHECKSMSVALIDATECODE:
				checkSmsValidateCode();
				break;
			case CHECKCOUPON:
				popupdialog.showAsDropDown(view_line);
				break;

			case SUCCESS:
				finish();
				break;
			case FAIL:
				toast(R.string.coupon_errorosmscoe);
				
				break;
			default:
				break;
			}
			return false;
		}
	});

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses the popup so it is not left attached to a window that is going away.
		closePopupWindow();
	}
}
