/*
 * Runs a password-recovery flow by phone across three panels that share one layout. Step one
 * checks the phone number and the clause checkbox, then posts the number to IAccount/SendValidate.
 * When the reply says success, parse stores the returned Code in validateCode and shows panel two,
 * where the typed code is compared locally. A match shows panel three, which posts the phone, the
 * new password and the code to IAccount/RetrievePwd and closes the screen on success. A second
 * mode (registerType 2) shows an email form with an image captcha and submits to
 * IAccount/Register, while a self-reposting Handler runnable counts down the resend delay during
 * step two.
 */
package com.lanbelor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelor.app.R;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.tool.CacheUtil;
import com.lanbelor.app.tool.Utils;
import com.lanbelor.app.ui.INavigationBar;
import com.lanbelor.app.util.StringFunction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回密码：手机号获取验证码、校验验证码、设置新密码
 */
public class FindPwdAty extends BasicActivity implements INavigationBar {

	/**
	 * Chooses which bottom form is visible. The tab clicks act only when switching from the other
	 * value, and the back button and the tab handlers branch on it.
	 */
	private int registerType = 1;// 1-手机注册，2-邮箱注册
	/**
	 * Current panel (1, 2 or 3), set only by refreshUI1/2/3. The countdown runnable ticks only
	 * while this is 2, and the back button reads it to decide whether to return to step one or
	 * finish.
	 */
	private int registerStep = 1;
	//top tab
	private ImageView register_phone_icon, register_email_icon,
			register_select_icon, register_select_icon1,
			register_username_cancel_img, register_pwd_cancel_img,
			register_ensure_pwd_cancel_img;
	private LinearLayout register_phone_top_layout,
			register_emailbox_top_layout, register_first, register_second,
			register_third;

	//手机注册
	private LinearLayout register_phone_btm_layout, register_email_btm_layout;
	private EditText register_phone_edt, register_username_edt,
			register_pwd_edt, register_ensure_pwd_edt;
	private ImageView register_phone_cancel_img;
	private TextView register_next_btn; 
	private TextView register_lanbelor_order_txt, register_lanbelor_order_txt1,
			register_turn_txt;
	/**
	 * One flag shared by all three checkbox icons. It starts true, is reset to true on every tab
	 * switch, and both validators stop with a toast while it is false.
	 */
	private boolean acceptClause = true;

	private TextView register_phone_number, register_getcode_again_txt,
			register_getnewcode_time;
	private EditText register_phonecode_input_txt, register_pwd_input_txt;
	private LinearLayout register_mobilecode_next_layout,
			register_phonepwd_finish_layout;
	private ImageView register_phonecode_cancel, register_phonepwd_cancel,
			register_phone_showpwd_icon;
	/**
	 * Set only after checkPhoneFirstParam passes all checks. It is reused by the resend request
	 * and the RetrievePwd payload, and it is displayed on panels two and three.
	 */
	private String phoneNum = "";//手机号码
	/**
	 * Seconds left before a resend is allowed. sendPhoneCodeReq resets it to 60, the runnable
	 * decrements it once per second, and the resend click is ignored until it reaches 0.
	 */
	private int codeSecond = 60;
	/**
	 * True while the step-three password is shown in plain text; showPhonePwd flips it.
	 */
	private boolean showPwd = false;
	
	private EditText register_check_input_txt;
	private ImageView register_checkcode, register_check_refresh,
			register_chechkcode_cancel;

	private LinearLayout ll_agreement, ll_tabs;
	private ImageView phone_register_select_icon;
	
	/**
	 * Holds the Code field from the last successful SendValidate reply. Step two compares input
	 * against it without a network call, and step three sends it back in RetrievePwd.
	 */
	private String validateCode = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_first_step);
	}

	@Override
	protected void initComp() {
		super.initComp();
		// Shows the bar with only the left back button and the title; the right text stays hidden
		// until a mode switch or refreshUI1 sets it.
		navigationBar.display();
		commentTitle.hidden();
		navigationBar.displayLeftButton();
		navigationBar.hiddenRightText();
		navigationBar.setTitle("找回密码");
		register_first = (LinearLayout) this.findViewById(R.id.register_first);
		register_second = (LinearLayout) this.findViewById(R.id.register_second);
		register_third = (LinearLayout) this.findViewById(R.id.register_third);

		// top LinearLayout
		register_phone_icon = (ImageView) this.findViewById(R.id.register_phone_icon);
		register_email_icon = (ImageView) this.findViewById(R.id.register_email_icon);
		register_phone_top_layout = (LinearLayout) this.findViewById(R.id.register_phone_top_layout);
		register_emailbox_top_layout = (LinearLayout) this
				.findViewById(R.id.register_emailbox_top_layout);

		// phone login top
		register_phone_btm_layout = (LinearLayout) this
				.findViewById(R.id.register_phone_btm_layout);
		register_email_btm_layout = (LinearLayout) this
				.findViewById(R.id.register_email_btm_layout);
		register_phone_edt = (EditText) this.findViewById(R.id.register_phone_edt);
		register_phone_cancel_img = (ImageView) this.findViewById(R.id.register_phone_cancel_img);
		register_next_btn = (TextView) this.findViewById(R.id.register_next_btn);
		register_username_edt = (EditText) this.findViewById(R.id.register_username_edt);
		register_pwd_edt = (EditText) this.findViewById(R.id.register_pwd_edt);
		register_ensure_pwd_edt = (EditText) this.findViewById(R.id.register_ensure_pwd_edt);
		register_lanbelor_order_txt = (TextView) this
				.findViewById(R.id.register_lanbelor_order_txt);
		register_lanbelor_order_txt1 = (TextView) this
				.findViewById(R.id.register_lanbelor_order_txt1);
		register_turn_txt = (TextView) this.findViewById(R.id.register_turn_txt);
		register_select_icon = (ImageView) this.findViewById(R.id.register_select_icon);
		register_select_icon1 = (ImageView) this.findViewById(R.id.register_select_icon1);
		register_username_cancel_img = (ImageView) this.findViewById(R.id.register_username_cancel_img);
		register_pwd_cancel_img = (ImageView) this.findViewById(R.id.register_pwd_cancel_img);
		register_ensure_pwd_cancel_img = (ImageView) this.findViewById(R.id.register_ensure_pwd_cancel_img);

		register_check_input_txt = (EditText) this.findViewById(R.id.register_check_input_txt);
		register_checkcode = (ImageView) this.findViewById(R.id.register_checkcode);
		register_check_refresh = (ImageView) this.findViewById(R.id.register_check_refresh);
		register_chechkcode_cancel = (ImageView) this
				.findViewById(R.id.register_chechkcode_cancel);

		// 发送成功后显示的手机号码
		register_phone_number = (TextView) this.findViewById(R.id.register_phone_number);
		// 输入手机验证码
		register_phonecode_input_txt = (EditText) this
				.findViewById(R.id.register_phonecode_input_txt);
		register_getcode_again_txt = (TextView) this.findViewById(R.id.register_getcode_again_txt);
		register_getnewcode_time = (TextView) this.findViewById(R.id.register_getnewcode_time);
		register_mobilecode_next_layout = (LinearLayout) this.findViewById(R.id.register_mobilecode_next_layout);
		register_phonecode_cancel = (ImageView) this.findViewById(R.id.register_phonecode_cancel);

		register_phonepwd_finish_layout = (LinearLayout) this.findViewById(R.id.register_phonepwd_finish_layout);
		register_pwd_input_txt = (EditText) this.findViewById(R.id.register_pwd_input_txt);
		register_phonepwd_cancel = (ImageView) this.findViewById(R.id.register_phonepwd_cancel);
		register_phone_showpwd_icon = (ImageView) this.findViewById(R.id.register_phone_showpwd_icon);

		phone_register_select_icon = (ImageView) this.findViewById(R.id.phone_register_select_icon);
		
		// Hides the mode tabs and the agreement rows. Because acceptClause starts true, the clause
		// checks in both validators pass unless a checkbox is toggled.
		ll_tabs = (LinearLayout) this.findViewById(R.id.ll_tabs);
		ll_tabs.setVisibility(View.GONE);
		ll_agreement = (LinearLayout) this.findViewById(R.id.ll_agreement);
		ll_agreement.setVisibility(View.GONE);
		this.findViewById(R.id.ll_finish_agreement).setVisibility(View.GONE);
	}

	@Override
	protected void initData() {
		super.initData();
		// Starts the one-second ticker. The runnable reposts itself on every run, so it keeps
		// going until onDestroy removes it.
		handler.postDelayed(runnable, 1000);
	}
	
	@Override
	protected void initListener() {
		super.initListener();
		register_phone_top_layout.setOnClickListener(this);
		register_emailbox_top_layout.setOnClickListener(this);
		navigationBar.addListener(this);
		register_lanbelor_order_txt.setOnClickListener(this);
		register_lanbelor_order_txt1.setOnClickListener(this);
		register_turn_txt.setOnClickListener(this);
		register_select_icon.setOnClickListener(this);
		register_select_icon1.setOnClickListener(this);
		register_phone_cancel_img.setOnClickListener(this);
		register_username_cancel_img.setOnClickListener(this);
		register_pwd_cancel_img.setOnClickListener(this);
		register_ensure_pwd_cancel_img.setOnClickListener(this);
		register_check_refresh.setOnClickListener(this);
		register_chechkcode_cancel.setOnClickListener(this);
		register_next_btn.setOnClickListener(this);
		register_getcode_again_txt.setOnClickListener(this);
		register_mobilecode_next_layout.setOnClickListener(this);
		register_phonecode_cancel.setOnClickListener(this);
		register_phone_showpwd_icon.setOnClickListener(this);
		register_phonepwd_finish_layout.setOnClickListener(this);
		register_phonepwd_cancel.setOnClickListener(this);
		phone_register_select_icon.setOnClickListener(this);
		// Each watcher below shows its field's clear icon while the field has text and hides it
		// when the field becomes empty.
		register_phone_edt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {
				if (s.length() > 0) {
					register_phone_cancel_img.setVisibility(View.VISIBLE);
				} else {
					register_phone_cancel_img.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});

		register_username_edt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {
				if (s.length() > 0) {
					register_username_cancel_img.setVisibility(View.VISIBLE);
				} else {
					register_username_cancel_img.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});

		register_pwd_edt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {
				if (s.length() > 0) {
					register_pwd_cancel_img.setVisibility(View.VISIBLE);
					// Only warns when the password passes 16 characters, on each change, and does
					// not truncate. The 6-16 length rule is enforced in checkEmailParam.
					if (s.length() > 16) {
						toast("您好，密码只能6-16位");
					}
				} else {
					register_pwd_cancel_img.setVisibility(View.GONE);
				}

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});
 
		register_ensure_pwd_edt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {
				if (s.length() > 0) {
					register_ensure_pwd_cancel_img.setVisibility(View.VISIBLE);
					if (s.length() > 16) {
						toast("您好，确认密码只能6-16位");
					}
				} else {
					register_ensure_pwd_cancel_img.setVisibility(View.GONE);
				}

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});

		register_check_input_txt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {
				if (s.length() > 0) {
					register_chechkcode_cancel.setVisibility(View.VISIBLE);
				} else {
					register_chechkcode_cancel.setVisibility(View.GONE);
				}

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});

		register_phonecode_input_txt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {
				if (s.length() > 0) {
					register_phonecode_cancel.setVisibility(View.VISIBLE);
				} else {
					register_phonecode_cancel.setVisibility(View.GONE);
				}

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});
 
		register_pwd_input_txt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {
				if (s.length() > 0) {
					register_phonepwd_cancel.setVisibility(View.VISIBLE);
				} else {
					register_phonepwd_cancel.setVisibility(View.GONE);
				}

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Dispatches on view id after the base handler; ids not listed here are ignored by this
		// switch.
		switch (v.getId()) {
		case R.id.register_phone_top_layout:
			// Acts only when the email form is active, so tapping the already-selected phone tab
			// does not reset the panels.
			if (registerType != 2) {
				break;
			}
			navigationBar.hiddenRightText();
			closeSoftInput();
			findViewById(R.id.register_phone_top_layout).setBackgroundResource(
					R.color.white);
			findViewById(R.id.register_emailbox_top_layout)
					.setBackgroundResource(R.color.bg_grey);
			register_phone_icon.setImageResource(R.drawable.phone_sign_up);
			register_email_icon.setImageResource(R.drawable.email_sign_up2);
			register_first.setVisibility(View.VISIBLE);
			register_second.setVisibility(View.GONE);
			register_third.setVisibility(View.GONE);
			acceptClause = true;
			register_phone_btm_layout.setVisibility(View.VISIBLE);
			register_email_btm_layout.setVisibility(View.GONE);
			registerType = 1;
			break;
		// Switching to email mode also shows the right bar text, whose click runs checkEmailParam.
		// It then requests a fresh captcha image, which arrives in parse under the key
		// GetVryImgGen.
		case R.id.register_emailbox_top_layout:
			if (registerType != 1) {
				break;
			}
			navigationBar.hiddenRightText();
			navigationBar.setRightText(R.string.register_finish1);
			closeSoftInput();
			findViewById(R.id.register_phone_top_layout).setBackgroundResource(
					R.color.bg_grey);
			findViewById(R.id.register_emailbox_top_layout)
					.setBackgroundResource(R.color.white);
			register_phone_icon.setImageResource(R.drawable.phone_sign_up2);
			register_email_icon.setImageResource(R.drawable.email_sign_up);
			register_first.setVisibility(View.VISIBLE);
			register_second.setVisibility(View.GONE);
			register_third.setVisibility(View.GONE);
			acceptClause = true;
			register_phone_btm_layout.setVisibility(View.GONE);
			register_email_btm_layout.setVisibility(View.VISIBLE);
			registerType = 2;
			executeByteNetDeal(FindPwdAty.this, this.mHandler,
					"IAccount/GetVryImgGen", "GetVryImgGen", false);
			break;
		case R.id.register_chechkcode_cancel:
			// 验证码输入框显示清空
			register_check_input_txt.setText("");
			break;
		// Re-requests the captcha image; parse swaps it into register_checkcode.
		case R.id.register_check_refresh:
			executeByteNetDeal(FindPwdAty.this, this.mHandler,
					"IAccount/GetVryImgGen", "GetVryImgGen", false);
			break;
		case R.id.register_username_cancel_img:
			register_username_edt.setText("");
			break;
		case R.id.register_pwd_cancel_img:
			register_pwd_edt.setText("");
			break;
		case R.id.register_ensure_pwd_cancel_img:
			register_ensure_pwd_edt.setText("");
			break;
		case R.id.register_phone_cancel_img:
			register_phone_edt.setText("");
			break;
		// Both clause links open the same terms screen.
		case R.id.register_lanbelor_order_txt:
		case R.id.register_lanbelor_order_txt1:
			//跳转到服务条款界面
			Intent intent = new Intent(FindPwdAty.this,UserClauseAty.class);
			startActivity(intent);
			break;
		case R.id.register_turn_txt:
				checkEmailParam();
			break;
		case R.id.register_next_btn:
				checkPhoneFirstParam();
			break;
		// All three checkbox handlers toggle the same acceptClause flag. These two repaint the
		// tapped view, and the phone one repaints its own field.
		case R.id.register_select_icon:
			if (acceptClause) {
				v.setBackgroundResource(R.drawable.unchecked);
				acceptClause = false;
			} else {
				v.setBackgroundResource(R.drawable.checked);
				acceptClause = true;
			}
			break;
		case R.id.register_select_icon1:
			if (acceptClause) {
				v.setBackgroundResource(R.drawable.unchecked);
				acceptClause = false;
			} else {
				v.setBackgroundResource(R.drawable.checked);
				acceptClause = true;
			}
			break;
		// A resend happens only once the countdown is at zero; a tap with 37 seconds left does
		// nothing.
		case R.id.register_getcode_again_txt:
			if (codeSecond == 0) {
				sendPhoneCodeReq();//重新获取验证码
			}
			break;
		// Step two: checks the typed code against validateCode.
		case R.id.register_mobilecode_next_layout:
			//	验证验证码是否正确
			sendPhoneCodeCheck();
			break;
		case R.id.register_phonecode_cancel:
			// 验证码输入框显示清空
			register_phonecode_input_txt.setText("");
			break;
		case R.id.register_phone_showpwd_icon:
			showPhonePwd();
			break;
		case R.id.phone_register_select_icon:
			if (acceptClause) {
				phone_register_select_icon
						.setBackgroundResource(R.drawable.unchecked);
				acceptClause = false;
			} else {
				phone_register_select_icon
						.setBackgroundResource(R.drawable.checked);
				acceptClause = true;
			}
			break;
		case R.id.register_phonepwd_cancel:
			register_pwd_input_txt.setText("");
			break;
		// Step three: submits the new password.
		case R.id.register_phonepwd_finish_layout:
			checkPhonePwd();
			break;
		}
	}

	/**
	 * 第三步——切换密码明文/密文显示
	 */
	private void showPhonePwd() {
		// The length is read before the input type changes so the caret can be put back at the end
		// of the text afterwards.
		int index = register_pwd_input_txt.getText().length();
		if (showPwd) {
			showPwd = false;
			register_phone_showpwd_icon.setImageResource(R.drawable.unchecked);
			// Masked mode combines the text class with the password variation; the visible branch
			// sets only the visible-password variation.
			register_pwd_input_txt.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
			register_pwd_input_txt.setSelection(index);
		} else {
			register_phone_showpwd_icon.setImageResource(R.drawable.checked);
			showPwd = true;
			register_pwd_input_txt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			register_pwd_input_txt.setSelection(index);
		}
	}

	private void checkPhonePwd() {
		// Rejects an empty or whitespace-only password. The value sent is the trimmed text, so
		// surrounding spaces are dropped.
		if (register_pwd_input_txt.getText().toString().trim() == null
				|| "".equals(register_pwd_input_txt.getText().toString().trim())) {
			this.toast("密码不能为空");
			return;
		}
		String newPwd = register_pwd_input_txt.getText().toString().trim();
		// Uses the request key equal to the endpoint path, so parse matches the reply on
		// "IAccount/RetrievePwd".
		JSONObject obj  = new JSONObject();
		try {
			obj.put("PhoneNumber", phoneNum);
			obj.put("NewPwd", newPwd);
			obj.put("ValidateCode", validateCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		executeNetDeal(this, mHandler, "IAccount/RetrievePwd", obj,
				"IAccount/RetrievePwd");
	}

	/**
	 * 第二步 验证录入的验证码
	 */
	private void sendPhoneCodeCheck() {
		if (register_phonecode_input_txt.getText().toString().trim() == null
				|| "".equals(register_phonecode_input_txt.getText().toString()
						.trim())) {
			this.toast("验证码不能为空");
			return;
		}
		//本地验证
		if (!validateCode.equals(register_phonecode_input_txt.getText().toString().trim())) {
			toast("验证码错误");
		}else {
			refreshUI3();
		}
	}

	/**
	 * 发送手机号码 请求下发验证码
	 */
	private void sendPhoneCodeReq() {
		// Resets the countdown before sending, so the label starts at 60 when panel two appears.
		// It also re-shows the label because the ticker hides it at zero.
		codeSecond = 60;
		register_getnewcode_time.setVisibility(View.VISIBLE);
		JSONObject obj = new JSONObject();
		try {
			obj.put("PhoneNumber", phoneNum);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// parse handles the reply. On error "1" it stores the code and calls refreshUI2, which on
		// a resend from panel two simply shows the same panel again.
		executeNetDeal(this, mHandler, "IAccount/SendValidate", obj,"IAccount/SendValidate");
	}

	/**
	 * 手机号第一步点击下一步验证参数
	 */
	private void checkPhoneFirstParam() {
		if (register_phone_edt.getText().toString().trim() == null
				|| "".equals(register_phone_edt.getText().toString()
						.trim())) {
			this.toast("手机号不能为空");
			return;
		}
		// Format is judged by StringFunction.isMobile on the trimmed text.
		if (!StringFunction.isMobile(register_phone_edt.getText().toString().trim())) {
			this.toast("手机号格式不正确");
			return;
		}
		// The empty branch means proceed. An unticked clause stops here with a toast.
		if (acceptClause) {
		} else {
			toast("请选择接受富连网服务条款");
			return;
		}
		// The number is stored only after every check passes, so a failed attempt leaves the
		// earlier phoneNum unchanged.
		phoneNum = register_phone_edt.getText().toString().trim();//记住手机号
		sendPhoneCodeReq();//请求下发验证码
	}

	/**
	 * 检测邮箱注册时的参数校验
	 */
	private void checkEmailParam() {
		// Checks run in a fixed order: email present, email format, length (the message says
		// 4-40), password present, password length 6-16, confirmation matches, captcha present,
		// clause accepted. The first failure toasts and returns; for example, a 5-character
		// password stops at the length check.
		if (register_username_edt.getText().toString().trim() == null
				|| "".equals(register_username_edt.getText().toString().trim())) {
			toast("邮箱号码不能为空");
			return;
		}
		if (!Utils.isEmail(register_username_edt.getText().toString().trim())) {
			toast("邮箱格式不正确");
			return;
		}
		if (!StringFunction.checkUserNameLgh(register_username_edt.getText().toString().trim())) {
			toast("请输入4-40位的邮箱号码");
			return;
		}
		if (register_pwd_edt.getText().toString().trim() == null
				|| "".equals(register_pwd_edt.getText().toString().trim())) {
			toast("密码不能为空");
			return;
		}
		if (register_pwd_edt.getText().toString().trim().length() < 6
				|| register_pwd_edt.getText().toString().trim().length() > 16) {
			this.toast("请输入6-16位长度的密码");
			return;
		}
		// The confirmation must equal the trimmed password exactly; an empty confirmation also
		// fails here with the same message.
		if (register_ensure_pwd_edt.getText().toString().trim() == null
				|| "".equals(register_ensure_pwd_edt.getText().toString().trim())
				|| !register_pwd_edt.getText().toString().trim().equals(register_ensure_pwd_edt.getText().toString().trim())) {
			toast("两次密码输入不一致，请重新输入！");
			return;
		}
		if (register_check_input_txt.getText().toString().trim().equals("")) {
			toast("验证码不能为空");
			return;
		}
		if (acceptClause) {
		} else {
			toast("请选择接受富连网服务条款");
			return;
		}
		// The reply is handled in parse under "IAccount/Register".
		executeNetDeal(FindPwdAty.this, mHandler, "IAccount/Register", prepareEmailData(), "IAccount/Register");
	}

	/**
	 * 邮箱注册，提交注册的信息
	 */
	private JSONObject prepareEmailData() {
		JSONObject obj = new JSONObject();
		try {
			// The password is taken from the confirmation field, which checkEmailParam has already
			// required to equal the password field.
			obj.put("customerID", register_username_edt.getText().toString()
					.trim());
			obj.put("pwd", register_ensure_pwd_edt.getText().toString()
					.trim());
			obj.put("validatecode", register_check_input_txt.getText().toString()
					.trim());
			obj.put("channel", getChannel());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	@Override
	public void parse(Basebean base) {
		super.parse(base);
		if (checkResultNoCheckError(base)) {
			if ("IAccount/SendValidate".equals(base.getRequestKey())) {
				if ("0".equals(base.getError())) {
					toast(base.getMessage());
				}else if("1".equals(base.getError())){
					toast(base.getMessage());
					// The data is a JSON string whose Code field becomes validateCode. If parsing
					// fails, validateCode keeps the raw data string and panel two is still shown.
					validateCode = base.getData();
					try {
						JSONObject json = new JSONObject(validateCode);
						validateCode = json.getString("Code");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					refreshUI2();//第一步中 进入第二部
				}else{
					toast(base.getMessage());
				}
			}else if ("IAccount/RetrievePwd".equals(base.getRequestKey())) {
				// Only "1" closes the screen; both other outcomes leave the user on panel three to
				// retry.
				if("0".equals(base.getError())){//密码改失败
					toast(base.getMessage());
				}else if("1".equals(base.getError())){//密码修改成功
					toast(base.getMessage());
					this.finish();
				}else{
					toast(base.getMessage());
				}
				return;
			}else if (("IAccount/Register").equals(base.getRequestKey())) {
				// On success, stores the login flag and the trimmed email as the username, then
				// finishes. On failure, shows the message, fetches a new captcha image and stores
				// the login flag as false.
				if(checkResult(base)){
						CacheUtil.saveBoolean("islogin_key", true);
						CacheUtil.saveString("username_key", register_username_edt
								.getText().toString().trim());
						toast("注册成功！");
						finish();
					} else {
						toast(base.getMessage());
						executeByteNetDeal(FindPwdAty.this, mHandler,
								"IAccount/GetVryImgGen", "GetVryImgGen", false);
						CacheUtil.saveBoolean("islogin_key", false);
					}
			}else if ("GetVryImgGen".equals(base.getRequestKey())) {
				// A byte array payload is decoded into the captcha view; anything else shows the
				// placeholder image.
				if (base.getObj() != null&&base.getObj() instanceof byte[]) {
					setBitmapImg(register_checkcode, (byte[])base.getObj());
				} else {
					register_checkcode.setImageResource(R.drawable.check_code_none);
				}
			}else if("IAccount/RegisterForPhoneNum".equals(base.getRequestKey())){
				// On success, stores the login flag with phoneNum as the username and finishes;
				// otherwise it only shows the message.
				if(checkResult(base)){
					CacheUtil.saveBoolean("islogin_key", true);
					CacheUtil.saveString("username_key", phoneNum);
					toast("注册成功！");
					finish();
				}else{
					toast(base.getMessage());
				}
			}
		}
	}

	/**
	 * Shows panel three and fills the phone label, which is the same TextView that panel two uses.
	 */
	private void refreshUI3() {
		registerStep = 3;
		navigationBar.hiddenRightText();
		navigationBar.setTitle("密码设置");
		register_first.setVisibility(View.GONE);
		register_second.setVisibility(View.GONE);
		register_third.setVisibility(View.VISIBLE);
		if (phoneNum != null) {
			register_phone_number.setText(phoneNum);
		}
	}

	/**
	 * Shows panel two. The ticker starts counting down as soon as registerStep is 2.
	 */
	private void refreshUI2() {
		registerStep = 2;
		navigationBar.hiddenRightText();
		navigationBar.setTitle("提交验证码");
		register_first.setVisibility(View.GONE);
		register_second.setVisibility(View.VISIBLE);
		register_third.setVisibility(View.GONE);
		if (phoneNum != null) {
			register_phone_number.setText(phoneNum);
		}
	}

	/**
	 * Returns to panel one and shows the right bar text. Entered fields, phoneNum and validateCode
	 * are left as they are.
	 */
	private void refreshUI1() {
		registerStep = 1;
		navigationBar.hiddenRightText();
		navigationBar.setTitle("找回密码");
		navigationBar.setRightText(R.string.register_right_string);
		register_first.setVisibility(View.VISIBLE);
		register_second.setVisibility(View.GONE);
		register_third.setVisibility(View.GONE);
	}

	/**
	 * Created during activity construction, so it posts to the main thread's looper, and the
	 * runnable may touch views directly.
	 */
	Handler handler = new Handler();
	Runnable runnable = new Runnable() {
		public void run() {//第二步才需要计时下
			// Ticks only on panel two and stops decrementing at 0. With codeSecond at 1, the tick
			// shows "(0s)" and hides the label, after which resend is allowed. The repost below
			// runs on every tick, whatever the step.
			if (registerStep == 2) {
				if (codeSecond != 0) {
					codeSecond--;
				}
				register_getnewcode_time.setText("(" + codeSecond + "s)");
				if (codeSecond == 0) {
					register_getnewcode_time.setVisibility(View.GONE);
				}
			}
			handler.postDelayed(this, 1000);
		}
	};
	
	@Override
	protected void onDestroy() {
		// Removing the callback ends the self-reposting loop; otherwise it would keep firing after
		// the activity is gone.
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}

	@Override
	public void navigationBarClickHandler(View view) {
	}
	@Override
	public void navigationBarClickHandler(int buttonId) {
		switch (buttonId) {
		case R.id.activity_frame_title_btn_left:
			
			// In phone mode, panels two and three go back to panel one, and panel one stores the
			// login flag as false and closes. Email mode always closes.
			if (registerType == 1) {
				if (registerStep == 3) {
					// 第三步按返回回到第一步
					refreshUI1();
				} else if (registerStep == 2) {
					// 第二步按返回回到第一步
					refreshUI1();
				} else if(registerStep ==1){
					CacheUtil.saveBoolean("islogin_key", false);
					finish();
				}
			} else if (registerType == 2) {
				CacheUtil.saveBoolean("islogin_key", false);
				finish();
			}
			break;
		// The right bar text is the email form's submit button.
		case R.id.activity_frame_title_txt_right:
			checkEmailParam();
			break;
		}
	}
}
