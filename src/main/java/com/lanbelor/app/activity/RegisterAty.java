/*
 * Runs a two-mode sign-up screen, by phone number or by email, and shows only one of three stacked
 * panels (register_first, register_second, register_third) at a time. The phone path validates the
 * number, requests an SMS code, checks the code, then submits a password. Each step moves forward
 * only when the server reply reaches parse under the matching request key. The email path stays on
 * the first panel and submits address, password and a captcha code in one request; the captcha
 * image is loaded as bytes. registerType, registerStep, acceptClause, phoneNum and codeSecond are
 * shared by the click handlers, the reply handler and a one-second countdown runnable.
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

public class RegisterAty extends BasicActivity implements INavigationBar{
	
	/**
	 * 1 means phone registration and 2 means email registration; it is switched only by the two
	 * top tabs in onClick and decides what the back button and the right title text do.
	 */
	private int registerType = 1;
	
	//  一级界面布局变量
	private LinearLayout register_first;//一级界面
	private LinearLayout register_second;//二级界面
	private LinearLayout register_third;//三级界面
	
	private ImageView register_phone_icon;//手机注册icon
	private ImageView register_email_icon;//邮箱注册icon
	private LinearLayout register_phone_top_layout;//手机按钮listener
	private LinearLayout register_emailbox_top_layout;//邮箱按钮listener
	private LinearLayout register_phone_btm_layout;//手机注册界面
	private LinearLayout register_email_btm_layout;//邮箱注册界面
	private EditText register_phone_edt;//手机号
	private ImageView register_phone_cancel_img;//手机号清除按钮
	private TextView register_next_btn;//下一步按钮
	
	//################### 邮箱注册添加   ##########################
	
	private EditText register_username_edt;//用户名输入框
	private EditText register_pwd_edt;//密码输入框
	private EditText register_ensure_pwd_edt;//确认密码输入框
	private ImageView register_pwd_cancel_img;//密码清除键
	private TextView register_lanbelor_order_txt;//富连网服务条约
	private TextView register_lanbelor_order_txt1;//富连网服务条约
	private TextView register_turn_txt;//完成按钮
	private ImageView register_select_icon;//选择按钮
	private ImageView register_select_icon1;//选择按钮
	private ImageView register_username_cancel_img;//用户名清空键
	private ImageView register_ensure_pwd_cancel_img;//确认密码清空键
	private EditText register_check_input_txt;//验证码输入框
	private ImageView register_checkcode;//验证码
	private ImageView register_check_refresh;//刷新验证码
	private ImageView register_chechkcode_cancel;//验证码清空
	
	//##################   end  #################################
	
	//################# 手机一级界面     ###########################
	private boolean acceptClause = true;
	/**
	 * Set only in checkPhoneFirstParam once the number passes validation; the SMS request, code
	 * check and final registration all send this stored value, not the live text of
	 * register_phone_edt.
	 */
	private String phoneNum="";					// 手机号码
	/**
	 * Seconds left before a new SMS code may be requested; set to 60 by sendPhoneCodeReq, lowered
	 * by the runnable only while registerStep is 2, and a resend tap is accepted only at 0.
	 */
	private int codeSecond=60;						// 验证码倒计时
	
	//################# 手机一级界面end ############################
	
	//################ 手机二级界面     ############################
	
	private TextView register_phone_number;		       //展示手机号码				
	private EditText register_phonecode_input_txt;    //输入验证码txt
	private TextView register_getcode_again_txt;      //重新获取验证码
	private TextView register_getnewcode_time;        //获取验证码时间
	private LinearLayout register_mobilecode_next_layout; // 二级页面第一层
	private ImageView register_phonecode_cancel;       //关闭验证码
	
//	########################  end 手机二级界面  #######################
	
	//##############################  手机三级界面    #######################
	private LinearLayout register_phonepwd_finish_layout; //三级界面第一层
	private EditText register_pwd_input_txt;    //三级界面新密码输入
	private ImageView register_phonepwd_cancel; //三级界面关闭按钮
	private ImageView register_phone_showpwd_icon; //三级界面显示密码
	/**
	 * True while the password on the third phone panel is shown in plain text; flipped only by
	 * showPhonePwd.
	 */
	private boolean showPwd = false;
	private ImageView phone_register_select_icon;//选择按钮
	
//	############################### end  手机三级界面 ########################
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_first_step);
	}
	@Override
	protected void initComp() {
		super.initComp();
		// Shows the navigation bar with its back button and right text, and hides commentTitle.
		navigationBar.display();
		commentTitle.hidden();
		navigationBar.displayLeftButton();
		navigationBar.displayRightText();
		navigationBar.setTitle(R.string.register_register_title_txt);
		register_first=(LinearLayout)findViewById(R.id.register_first);
		register_second=(LinearLayout)findViewById(R.id.register_second);
		register_third=(LinearLayout)findViewById(R.id.register_third);
		//获取布局
		register_phone_icon = (ImageView)findViewById(R.id.register_phone_icon);
		register_email_icon = (ImageView)findViewById(R.id.register_email_icon);
		register_phone_top_layout = (LinearLayout)findViewById(R.id.register_phone_top_layout);
		register_emailbox_top_layout = (LinearLayout)findViewById(R.id.register_emailbox_top_layout);
		register_phone_btm_layout = (LinearLayout)findViewById(R.id.register_phone_btm_layout);
		register_email_btm_layout = (LinearLayout)findViewById(R.id.register_email_btm_layout);
		register_phone_edt = (EditText)findViewById(R.id.register_phone_edt);
		register_phone_cancel_img = (ImageView)findViewById(R.id.register_phone_cancel_img);
		register_next_btn = (TextView)findViewById(R.id.register_next_btn);
		//############################# 邮箱注册  #########
		register_username_edt = (EditText)findViewById(R.id.register_username_edt);
		register_pwd_edt = (EditText)findViewById(R.id.register_pwd_edt);
		register_ensure_pwd_edt = (EditText)findViewById(R.id.register_ensure_pwd_edt);
		register_lanbelor_order_txt = (TextView)findViewById(R.id.register_lanbelor_order_txt);
		register_lanbelor_order_txt1 = (TextView)findViewById(R.id.register_lanbelor_order_txt1);
		register_turn_txt = (TextView)findViewById(R.id.register_turn_txt);
		register_select_icon = (ImageView)findViewById(R.id.register_select_icon);
		register_select_icon1 = (ImageView)findViewById(R.id.register_select_icon1);
		register_username_cancel_img = (ImageView)findViewById(R.id.register_username_cancel_img);
		register_pwd_cancel_img = (ImageView)findViewById(R.id.register_pwd_cancel_img);
		register_ensure_pwd_cancel_img = (ImageView)findViewById(R.id.register_ensure_pwd_cancel_img);
		register_check_input_txt = (EditText)findViewById(R.id.register_check_input_txt);
		register_checkcode = (ImageView)findViewById(R.id.register_checkcode);
		register_check_refresh = (ImageView)findViewById(R.id.register_check_refresh);
		register_chechkcode_cancel = (ImageView)findViewById(R.id.register_chechkcode_cancel);
		
//		#######################二级页面     手机注册   ############################
		register_phone_number = (TextView)findViewById(R.id.register_phone_number);
		register_phonecode_input_txt = (EditText)findViewById(R.id.register_phonecode_input_txt);
		register_getcode_again_txt = (TextView)findViewById(R.id.register_getcode_again_txt);
		register_getnewcode_time = (TextView)findViewById(R.id.register_getnewcode_time);
		register_mobilecode_next_layout = (LinearLayout)findViewById(R.id.register_mobilecode_next_layout);
		register_phonecode_cancel = (ImageView)findViewById(R.id.register_phonecode_cancel);
		
//		################################三级界面       手机注册 ########################
		register_phonepwd_finish_layout = (LinearLayout)findViewById(R.id.register_phonepwd_finish_layout);
		register_pwd_input_txt = (EditText)findViewById(R.id.register_pwd_input_txt);
		register_phonepwd_cancel = (ImageView)findViewById(R.id.register_phonepwd_cancel);
		register_phone_showpwd_icon = (ImageView)findViewById(R.id.register_phone_showpwd_icon);
		phone_register_select_icon = (ImageView)findViewById(R.id.phone_register_select_icon);
		
		
	}
	@Override
	protected void initData() {
		super.initData();
		// Starts the countdown tick. The runnable reposts itself every second for the life of the
		// activity, and onDestroy removes it.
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
		
//		###################手机二级界面  #####################
		register_getcode_again_txt.setOnClickListener(this);
		register_mobilecode_next_layout.setOnClickListener(this);
		register_phonecode_cancel.setOnClickListener(this);
		
//		###################手机三级界面  #####################
		register_phone_showpwd_icon.setOnClickListener(this);
		register_phonepwd_finish_layout.setOnClickListener(this);
		register_phonepwd_cancel.setOnClickListener(this);
		phone_register_select_icon.setOnClickListener(this);
		
		// Each TextWatcher here only shows the field's clear icon while the field has text and
		// hides it when the field is empty; the icon's click case in onClick empties the field
		// again.
		register_phone_edt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(s.length()>0){
					register_phone_cancel_img.setVisibility(View.VISIBLE);
				}else{
					register_phone_cancel_img.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
					
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		register_username_edt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(s.length()>0){
					register_username_cancel_img.setVisibility(View.VISIBLE);
				}else{
					register_username_cancel_img.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		register_pwd_edt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if(s.length()>0){
					register_pwd_cancel_img.setVisibility(View.VISIBLE);
					// Only warns once the text goes past 16 characters and does not cut it; the
					// full 6–16 length rule is enforced in checkEmailParam at submit time.
					if(s.length()>16){
						toast("您好，密码只能6-16位");
					}
				}else{
					register_pwd_cancel_img.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		register_ensure_pwd_edt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if(s.length()>0){
					register_ensure_pwd_cancel_img.setVisibility(View.VISIBLE);
					if(s.length()>16){
						toast("您好，确认密码只能6-16位");
					}
				}else{
					register_ensure_pwd_cancel_img.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		register_check_input_txt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(s.length()>0){
					register_chechkcode_cancel.setVisibility(View.VISIBLE);
				}else{
					register_chechkcode_cancel.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		register_phonecode_input_txt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(s.length()>0){
					register_phonecode_cancel.setVisibility(View.VISIBLE);
				}else{
					register_phonecode_cancel.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		register_pwd_input_txt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(s.length()>0){
					register_phonepwd_cancel.setVisibility(View.VISIBLE);
				}else{
					register_phonepwd_cancel.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// All registered views share this single dispatcher keyed by view id; two ids (the two
		// clause texts) fall through to the same case.
		switch (v.getId()) {
		case R.id.register_phone_top_layout:
			
			// Acts only when leaving email mode, so tapping the tab that is already active changes
			// nothing; it returns to the first panel and hides the right title text.
			if (registerType==2) {
				navigationBar.hiddenRightText();
				closeSoftInput();
				findViewById(R.id.register_phone_top_layout).setBackgroundResource(R.color.white);
				findViewById(R.id.register_emailbox_top_layout).setBackgroundResource(R.color.bg_grey);
				register_phone_icon.setImageResource(R.drawable.phone_sign_up);
				register_email_icon.setImageResource(R.drawable.email_sign_up2);
				register_first.setVisibility(View.VISIBLE);
				register_second.setVisibility(View.GONE);
				register_third.setVisibility(View.GONE);
				
				acceptClause=true;
				register_phone_btm_layout.setVisibility(View.VISIBLE);
				register_email_btm_layout.setVisibility(View.GONE);
				registerType=1;
			}
			
			break;
		case R.id.register_emailbox_top_layout :
			
			// Mirrors the phone tab, and also sets the right text label and fetches a fresh
			// captcha image. The bytes come back to parse under the key "GetVryImgGen".
			if (registerType==1) {
				navigationBar.hiddenRightText();
				navigationBar.setRightText(R.string.register_finish1);
				closeSoftInput();
				findViewById(R.id.register_phone_top_layout).setBackgroundResource(R.color.bg_grey);
				findViewById(R.id.register_emailbox_top_layout).setBackgroundResource(R.color.white);
				register_phone_icon.setImageResource(R.drawable.phone_sign_up2);
				register_email_icon.setImageResource(R.drawable.email_sign_up);
				register_first.setVisibility(View.VISIBLE);
				register_second.setVisibility(View.GONE);
				register_third.setVisibility(View.GONE);
				
				acceptClause=true;
				register_phone_btm_layout.setVisibility(View.GONE);
				register_email_btm_layout.setVisibility(View.VISIBLE);
				registerType=2;
				executeByteNetDeal(this, mHandler, "IAccount/GetVryImgGen", "GetVryImgGen", false);
			}
			
			break;
		case R.id.register_phone_cancel_img:
			register_phone_edt.setText("");
			break;
		case R.id.register_select_icon1:
			// Toggles the shared acceptClause and swaps the tapped icon's background between
			// checked and unchecked.
			if (acceptClause) {
				v.setBackgroundResource(R.drawable.unchecked);
				acceptClause = false;
			}else{
				v.setBackgroundResource(R.drawable.checked);
				acceptClause = true;
			}
			break;
		case R.id.register_lanbelor_order_txt:
		case R.id.register_lanbelor_order_txt1:
			Intent intent = new Intent(RegisterAty.this, UserClauseAty.class);
			startActivity(intent);
			break;
		case R.id.register_next_btn:
			checkPhoneFirstParam();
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
		case R.id.register_chechkcode_cancel:
			register_check_input_txt.setText("");
			break;
		case R.id.register_check_refresh:
			// Asks for a new captcha image; the reply replaces the picture in register_checkcode
			// through parse.
			executeByteNetDeal(this, mHandler, "IAccount/GetVryImgGen", "GetVryImgGen", false);
			break;
		case R.id.register_select_icon:
			if (acceptClause) {
				v.setBackgroundResource(R.drawable.unchecked);
				acceptClause = false;
			}else{
				v.setBackgroundResource(R.drawable.checked);
				acceptClause = true;
			}
			break;
		case R.id.register_turn_txt:
			checkEmailParam();
			break;
		case R.id.register_phonepwd_cancel:
			register_pwd_input_txt.setText("");
			break;
		case R.id.register_phone_showpwd_icon:
			showPhonePwd();
			break;
		case R.id.phone_register_select_icon:
			if (acceptClause) {
				phone_register_select_icon.setBackgroundResource(R.drawable.unchecked);
				acceptClause = false;
			}else{
				phone_register_select_icon.setBackgroundResource(R.drawable.checked);
				acceptClause = true;
			}
			break;
		case R.id.register_phonepwd_finish_layout:
			checkPhonePwd();
			break;
		case R.id.register_phonecode_cancel:
			register_phonecode_input_txt.setText("");
			break;
		case R.id.register_getcode_again_txt:
				// Resend is ignored while the countdown runs; for example, a tap at 23s does
				// nothing, and a tap once the runnable has reached 0 sends a new request and
				// restarts at 60.
				if(codeSecond==0){
					sendPhoneCodeReq();
				}
			break;
		case R.id.register_mobilecode_next_layout:
			sendPhoneCodeCheck();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 展示手机密码
	 */
	private void showPhonePwd(){
		// Length is read first so the caret can be put back at the end of the text after the input
		// type changes.
		int length = register_pwd_input_txt.getText().length();
		if(showPwd){
			showPwd = false;
			register_phone_showpwd_icon.setImageResource(R.drawable.unchecked);//未选中
			// Hidden mode uses the text class with the password variation; visible mode sets only
			// the visible-password variation.
			register_pwd_input_txt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			register_pwd_input_txt.setSelection(length);
		}else{
			register_phone_showpwd_icon.setImageResource(R.drawable.checked);//选中
			showPwd=true;
			register_pwd_input_txt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			register_pwd_input_txt.setSelection(length);
		}
	}
	
	/**
	 * 检查手机密码参数
	 */
	private void checkPhonePwd(){
		// Trimming first means input of only spaces counts as empty; the clause checkbox is
		// checked after the password, so an empty password is reported first.
		if(register_pwd_input_txt.getText().toString().trim() == null || "".equals(register_pwd_input_txt.getText().toString().trim())){
			toast("密码不能为空");
		}else if(!acceptClause){
			toast("请选择接受富连网服务条款");
		}else{
			// Sends the stored phoneNum with the new password; the reply is handled in parse under
			// "IAccount/RegisterForPhoneNum".
			executeNetDeal(this, mHandler, "IAccount/RegisterForPhoneNum", preparePhoneRegisterData(), "IAccount/RegisterForPhoneNum");
		}
		
	}
	
	/**
	 * 手机注册提交参数
	 */
	private JSONObject preparePhoneRegisterData() {
		// Builds the phone registration body: the stored number as customerID, the trimmed
		// password and the channel value from getChannel.
		JSONObject obj = new JSONObject();
		try {
			obj.put("customerID", phoneNum);
			obj.put("pwd", register_pwd_input_txt.getText().toString().trim());
			obj.put("channel", getChannel());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}
	
	/**
	 * 发送手机验证码检查
	 */
	private void sendPhoneCodeCheck(){
		// An empty or space-only code is rejected locally; otherwise the stored number and trimmed
		// code go to the server, and only an error of "0" in the reply moves on to the password
		// panel.
		if(register_phonecode_input_txt.getText().toString().trim() == null || "".equals(register_phonecode_input_txt.getText().toString().trim())){
			toast("验证码不能为空");
		}else{
			String code = register_phonecode_input_txt.getText().toString().trim();
			JSONObject obj = new JSONObject();
			try {
				obj.put("cellphone", phoneNum);
				obj.put("code", code);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			this.executeNetDeal(this, mHandler, "IAccount/ValidataSMSCode", obj, "IAccount/ValidataSMSCode");
		}
	}
	
	/**
	 * 获取验证码
	 */
	private void sendPhoneCodeReq(){
		// The counter is reset and its label shown before the request is sent; the label text
		// itself is first written by the next runnable tick, and only while registerStep is 2.
		codeSecond=60;
		register_getnewcode_time.setVisibility(View.VISIBLE);//设置默认验证码60S
		JSONObject obj = new JSONObject();
		try {
			// JSONException is caught and printed, and the request is still sent with whatever was
			// put into the object.
			obj.put("cellphone", phoneNum);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		executeNetDeal(this, mHandler, "IAccount/GetRegisterSMSCode", obj, "IAccount/GetRegisterSMSCode");
	}
	
	private void checkPhoneFirstParam(){
		// Checks run in order (empty, mobile format via StringFunction.isMobile, clause accepted),
		// and the first failure shows its toast and stops; only a fully valid number reaches the
		// SMS request.
		if(register_phone_edt.getText().toString().trim() == null || "".equals(register_phone_edt.getText().toString().trim())){
			toast("手机号不能为空");
		}else if(!StringFunction.isMobile(register_phone_edt.getText().toString().trim())){
			toast("手机号格式不正确");
		}else if(!acceptClause){
			toast("请选择接受富连网服务条款");
		}else{
			// The only place phoneNum is written, so later steps use the number as it was when
			// this check passed.
			phoneNum = register_phone_edt.getText().toString().trim();
			
			sendPhoneCodeReq();
		}
	}
	
	/**
	 * 检查邮箱参数
	 */
	private void checkEmailParam(){
		// Checks run top to bottom and stop at the first failure: empty address, email format,
		// length rule from checkUserNameLgh, empty password, length 6–16, confirm field empty or
		// different, empty captcha, clause. For example, a 5-character password stops at the
		// length check before the confirm field is compared.
		if(register_username_edt.getText().toString().trim() == null || register_username_edt.getText().toString().trim().equals("")){
			toast("邮箱号码不能为空");
		}else if(!Utils.isEmail(register_username_edt.getText().toString().trim())){
			toast("邮箱格式不正确");
		}else if(!StringFunction.checkUserNameLgh(register_username_edt.getText().toString().trim())){
			toast("请输入4-40位的邮箱号码");
		}else if(register_pwd_edt.getText().toString().trim() == null || register_pwd_edt.getText().toString().trim().equals("")){
			toast("密码不能为空");
		}else if(register_pwd_edt.getText().toString().trim().length()<6 || register_pwd_edt.getText().toString().trim().length()>16){
			toast("请输入6-16位长度的密码");
		}else if(register_ensure_pwd_edt.getText().toString().trim() == null || register_ensure_pwd_edt.getText().toString().trim().equals("") || !register_pwd_edt.getText().toString().trim().equals(register_ensure_pwd_edt.getText().toString().trim())){
			toast("两次密码输入不一致，请重新输入！");
		}else if(register_check_input_txt.getText().toString().trim().equals("")){
			toast("验证码不能为空");
		}else if(!acceptClause){
			toast("请选择接受富连网服务条款");
		}else{
			// Sent only after every check passes; the reply is handled in parse under
			// "IAccount/Register".
			executeNetDeal(this, mHandler, "IAccount/Register", prepareEmailData(), "IAccount/Register");
		}
	}
	/**
	 * 准备邮箱网络接口提交参数
	 */
	private JSONObject prepareEmailData() {
		JSONObject obj = new JSONObject();
		
		try {
			// pwd is read from the confirm field; checkEmailParam has already required it to equal
			// the password field after trimming.
			obj.put("customerID", register_username_edt.getText().toString().trim());
			obj.put("pwd", register_ensure_pwd_edt.getText().toString().trim());
			obj.put("validatecode", register_check_input_txt.getText().toString().trim());
			obj.put("channel", getChannel());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return obj;
	}
	
	/**
	 * 对网路访问库进行接口请求回传统一处理的方法
	 */
	@Override
	public void parse(Basebean base) {
		super.parse(base);
		// Nothing below runs unless checkResultNoCheckError accepts the reply; after that, the
		// branch is chosen by the request key that was passed when the request was made.
		if(checkResultNoCheckError(base)){
			if("IAccount/GetRegisterSMSCode".equals(base.getRequestKey())){
				// Error codes "0" and "1" both show the message and move to the code-entry panel,
				// "9" shows the message and closes the screen, and any other code only shows the
				// message.
				if("0".equals(base.getError())){
					toast(base.getMessage());
					refreshUI2();
				}else if("1".equals(base.getError())){
					toast(base.getMessage());
					refreshUI2();
				}else if("9".equals(base.getError())){
					toast(base.getMessage());
					finish();
				}else{
					toast(base.getMessage());
				}
			}else if("IAccount/ValidataSMSCode".equals(base.getRequestKey())){
				// Only "0" opens the password panel; every other code, including "1", just shows
				// the server message and stays on the code panel.
				if("0".equals(base.getError())){
					toast(base.getMessage());
					refreshUI3();
				}else if("1".equals(base.getError())){
					toast(base.getMessage());
				}else{
					toast(base.getMessage());
				}
			}else if("IAccount/Register".equals(base.getRequestKey())){
				// On success the login flag and the entered email are cached and the screen
				// closes; "9" closes without caching; any other failure shows the message, loads a
				// new captcha image and stores the login flag as false.
				if(checkResult(base)){
					CacheUtil.saveBoolean("islogin_key", true);
					CacheUtil.saveString("username_key", register_username_edt.getText().toString().trim());
					toast("注册成功！");
					finish();
				}else if("9".equals(base.getError())){
					toast(base.getMessage());
					finish();
				}else{
					toast(base.getMessage());
					executeByteNetDeal(this, mHandler, "IAccount/GetVryImgGen", "GetVryImgGen", false);
					CacheUtil.saveBoolean("islogin_key", false);
				}
			}else if("GetVryImgGen".equals(base.getRequestKey())){
				// A byte-array payload is drawn into the captcha view; any other or missing
				// payload shows the check_code_none image.
				if(base.getObj() != null && base.getObj() instanceof byte[]){
					setBitmapImg(register_checkcode, (byte[]) base.getObj());
				}else{
					register_checkcode.setImageResource(R.drawable.check_code_none);
				}
			}else if("IAccount/RegisterForPhoneNum".equals(base.getRequestKey())){
				if(checkResult(base)){
					CacheUtil.saveBoolean("islogin_key", true);
					// The stored phoneNum, not an email, is cached as the username after phone
					// registration.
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
	 * 更新界面UI--第三个界面
	 */
	private void refreshUI3(){
		// Setting step 3 stops the countdown, since the runnable only counts at step 2, and makes
		// the back button return to the first panel.
		registerStep = 3;
		navigationBar.hiddenRightText();
		navigationBar.setTitle("密码设置");
		register_first.setVisibility(View.GONE);
		register_second.setVisibility(View.GONE);
		register_third.setVisibility(View.VISIBLE);
		
		if(phoneNum!=null){
			register_phone_number.setText(phoneNum);
		}
	}
	
	/**
	 * 更新界面UI--第二个界面
	 */
	private void refreshUI2(){
		// Reached from both SMS request outcomes "0" and "1"; setting step 2 lets the runnable
		// begin counting the value sendPhoneCodeReq set to 60.
		registerStep = 2;
		navigationBar.hiddenRightText();
		navigationBar.setTitle("提交验证码");
		register_first.setVisibility(View.GONE);
		register_second.setVisibility(View.VISIBLE);
		register_third.setVisibility(View.GONE);
		if(phoneNum!=null){
			register_phone_number.setText(phoneNum);
		}
	}
	
	/**
	 * 更新界面UI--第一个界面
	 */
	private void refreshUI1(){
		// Called only from the back button; unlike the other two steps it shows the right title
		// text again and sets its label to register_right_string.
		registerStep = 1;
		navigationBar.displayRightText();
		navigationBar.setTitle(R.string.register_register_title_txt);
		navigationBar.setRightText(R.string.register_right_string);
		register_first.setVisibility(View.VISIBLE);
		register_second.setVisibility(View.GONE);
		register_third.setVisibility(View.GONE);
	}
	
	/**
	 * Created with no Looper argument, so it posts to the thread that builds the activity, which
	 * lets the runnable update views directly.
	 */
	Handler handler = new Handler();
	/**
	 * Current phone step, 1 to 3; it is read by the runnable and the back button and written only
	 * by the refreshUI methods.
	 */
	private int registerStep=1;
	
	
	Runnable runnable=new Runnable() {
		
		@Override
		public void run() {
			
			// Counts only while the code panel is shown: after a request at 60, the ticks show 59,
			// 58 and so on down to 0, then the label is hidden. Outside step 2 the value stays
			// frozen until the next request.
			if(registerStep==2){
				if(codeSecond!=0){
					codeSecond--;
				}
				register_getnewcode_time.setText("("+codeSecond+"s)");
				if(codeSecond==0){
					register_getnewcode_time.setVisibility(View.GONE);
				}
			}
			
			// Reposted whatever the step, so the tick keeps running once a second until onDestroy
			// removes it.
			handler.postDelayed(this, 1000);
		}
	};

	@Override
	protected void onDestroy() {
		// Removes the pending tick before the base teardown, so the runnable no longer fires after
		// the activity is destroyed.
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}

	@Override
	public void navigationBarClickHandler(View v) {
		
	}

	
	@Override
	public void navigationBarClickHandler(int viewId) {
		// In phone mode, back from step 2 or 3 returns to the first panel and keeps the entered
		// number; back from step 1, or any back in email mode, stores the login flag as false and
		// closes the screen.
		switch(viewId){
		case R.id.activity_frame_title_btn_left:
			if(registerType==1){//手机注册
				if(registerStep==3){
					refreshUI1();
				}else if(registerStep==2){
					refreshUI1();
				}else if(registerStep==1){
					CacheUtil.saveBoolean("islogin_key", false);
					finish();
				}
			}else if(registerType==2){//邮箱注册
				CacheUtil.saveBoolean("islogin_key", false);
				finish();
			}
			break;
		case R.id.activity_frame_title_txt_right:
			// The right title text submits the current mode: phone mode reruns the first-step
			// number check and SMS request, and email mode runs the full email validation and
			// registration.
			if(registerType==1){//手机注册
				checkPhoneFirstParam();
			}else{
				checkEmailParam();
			}
			break;
		}
	}
	
	
	
}
