/*
 * Login screen that checks the account and password fields, sends an MD5-hashed password to
 * IAccount/Login, and also offers third-party login through ShareSDK platforms and an Alipay
 * activity. Every server reply comes back through parse and is routed by its request key. Each
 * resume asks IAccount/checkuser whether to show the captcha row, and some failed logins reveal it
 * and fetch a new image. Third-party paths first fill userId, nickName and type, either in
 * sharesdkHandler or in onActivityResult, and then call sendUnionLoginRequest. Login state is kept
 * in the CacheUtil keys islogin_key, isLoginFlag, username_key, customerSysno and AUTOLOGIN.
 */
package com.lanbelor.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.lanbelor.app.R;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.config.ShareSDKConfig;
import com.lanbelor.app.fragment.center.CenterFragment;
import com.lanbelor.app.http.BasicRequest;
import com.lanbelor.app.tool.CacheUtil;
import com.lanbelor.app.tool.Lg;
import com.lanbelor.app.tool.MD5;
import com.lanbelor.app.tool.Utils;
import com.lanbelor.app.ui.INavigationBar;
import com.lanbelor.app.util.StringFunction;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户登陆
 */
public class LoginAty extends BasicActivity implements INavigationBar {

	private ImageView login_auto_img,login_username_cancel,login_pwd_cancel,login_pwd_isshow,login_checkcode,login_check_refresh,
	                  login_chechkcode_cancel,login_qq_img,login_sina_img,login_alipay_img,login_logo_img;

	private TextView login_login_txt,tv_find_passwd;

	private EditText login_username_input_txt,login_pwd_input_txt,login_check_input_txt;
	private LinearLayout login_checkcode_layout;

	private BasicRequest request;

	/**
	 * Starts true and is overridden in initComp only when AUTOLOGIN is cached: "0" turns it off
	 * and any other stored value turns it on. It picks LoginType in checkParam and decides whether
	 * a successful login saves islogin_key and username_key.
	 */
	private boolean autoLogin = true;// 自动登录
	/**
	 * userId, nickName and type must be set before sendUnionLoginRequest reads them. onClick sets
	 * type to "1" for Sina Weibo and "2" for QQ, and onActivityResult sets "3" for Alipay.
	 */
	public String  nickName="";
	public String  userId="";
	public String  type="";
	/**
	 * Set to true when any third-party button is tapped, so onRestart keeps this screen open even
	 * if islogin_key is already true. Tapping register sets it back to false.
	 */
	public boolean isUnionLogin=false;
	private boolean pwdIsShow=false;
	
	/*第三方登录需要的变量*/
	private static final int ON_COMPLETE = 0;
	/**
	 * These codes travel in Message.arg1 from platformListener to sharesdkHandler. arg2 carries
	 * the platform action and obj carries the Platform.
	 */
	private static final int ON_ERROR = 1;
	private static final int ON_CANCEL = 2;
	
	
	/**
	 * plat_sina and plat_tencent are fetched again from ShareSDK on each tap before authorize is
	 * called.
	 */
	Platform plat_sina,plat_tencent,plat_tencentweibo;
	/**第三方登录异步监听器*/
	private ShareSDKConfig.IPlatformListener platformListener = new ShareSDKConfig(this).new IPlatformListener() {

		@Override
		public void onError(Platform plat, int action, Throwable error) {
			Lg.print("qq---", "qq onError  "+error);
			error.printStackTrace();
			Lg.print("qq===", "qq onError  "+error);
			// Hands the failure to sharesdkHandler, which shows the login-failed toast.
			Message msg = new Message();
			msg.arg1 = ON_ERROR;
			msg.arg2 = action;
			msg.obj = plat;
			sharesdkHandler.sendMessage(msg);

		}

		@Override
		public void onComplete(Platform plat, int action, HashMap<String, Object> data) {
			// Only user-info and authorizing completions are forwarded. Completions of any other
			// action are dropped, so they never start a union login.
			switch (action) {
			case Platform.ACTION_USER_INFOR:
			case Platform.ACTION_AUTHORIZING:
				Message msg = new Message();
				msg.arg1 = ON_COMPLETE;
				msg.arg2 = action;
				msg.obj = plat;
				sharesdkHandler.sendMessage(msg);
				break;
			}
		}

		@Override
		public void onCancel(Platform plat, int action) {
			Lg.print("qq---3", "qq onCancel  ");
			Lg.print("qq===3", "qq onCancel  ");
			Message msg = new Message();
			msg.arg1 = ON_CANCEL;
			msg.arg2 = action;
			msg.obj = plat;
			sharesdkHandler.sendMessage(msg);
		}
	};
	/**配置第三方登录返回*/
	@SuppressLint("HandlerLeak")
	private Handler sharesdkHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.arg1) {
				case ON_COMPLETE: {// 成功
					// Reads the platform user id and name from the platform's PlatformDb. type was
					// already set by the onClick case that started authorization.
					Platform plat = (Platform) msg.obj;
					PlatformDb db = plat.getDb();
					userId = db.getUserId();
					nickName = db.getUserName();
					sendUnionLoginRequest();
					break;
				}
				case ON_ERROR:{// 失败
					toast("登录失败");
					break;
				}
				case ON_CANCEL:{// 取消
					toast("取消登录");
					break;
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_aty);
	}

	@Override
	protected void initComp() {
		super.initComp();
		navigationBar.display();
		commentTitle.hidden();
		navigationBar.displayLeftButton();
		navigationBar.displayRightText();
		navigationBar.setTitle(R.string.login);
		navigationBar.setRightText(R.string.login_go_rigister_txt);
		login_auto_img = (ImageView) findViewById(R.id.login_auto_img);
		login_username_cancel=(ImageView)findViewById(R.id.login_username_cancel);
		login_pwd_cancel=(ImageView)findViewById(R.id.login_pwd_cancel);
		login_login_txt = (TextView) findViewById(R.id.login_login_txt);
		login_pwd_input_txt = (EditText) findViewById(R.id.login_pwd_input_txt);
		login_pwd_isshow = (ImageView) findViewById(R.id.login_pwd_isshow);
		login_checkcode_layout = (LinearLayout) findViewById(R.id.login_checkcode_layout);
		login_check_input_txt = (EditText) findViewById(R.id.login_check_input_txt);
		login_checkcode = (ImageView) findViewById(R.id.login_checkcode);
		login_check_refresh = (ImageView) findViewById(R.id.login_check_refresh);
		login_chechkcode_cancel =(ImageView)findViewById(R.id.login_chechkcode_cancel);
		login_qq_img = (ImageView) findViewById(R.id.login_qq_img);
		// The QQ entry starts hidden, but initListener still registers its click listener.
		login_qq_img.setVisibility(View.GONE);
		login_sina_img = (ImageView) findViewById(R.id.login_sina_img);
		login_alipay_img = (ImageView) findViewById(R.id.login_alipay_img);
		login_logo_img = (ImageView) findViewById(R.id.login_logo_img);
		tv_find_passwd = (TextView) findViewById(R.id.tv_find_passwd);
		pwdIsShow =false;
		// Puts the cursor after any text already in the password field.
		login_pwd_input_txt.setSelection(login_pwd_input_txt.getText().length());
		
		login_username_input_txt = (EditText) findViewById(R.id.login_username_input_txt);
		/*设置自动登录**/
		if (CacheUtil.getString("AUTOLOGIN")!=null) {
			if (CacheUtil.getString("AUTOLOGIN").equals("0")) {
				autoLogin = false;
			} else {
				autoLogin = true;
			}
		}
		/*自动登录选择*/
		if (autoLogin) {
			login_auto_img.setBackgroundResource(R.drawable.login_edit_select);
		} else {
			login_auto_img.setBackgroundResource(R.drawable.login_edit);
		}

		request = new BasicRequest();

		login_username_input_txt.addTextChangedListener(new TextWatcher(){

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The clear icon is visible only while the field has text. The password and
				// captcha watchers below follow the same rule.
				if(s.length() > 0){
					login_username_cancel.setVisibility(View.VISIBLE);
				}else{
					login_username_cancel.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}});

		login_pwd_input_txt.addTextChangedListener(new TextWatcher(){

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(s.length() > 0){					
					login_pwd_cancel.setVisibility(View.VISIBLE);
					// Warns on every change past 16 characters but does not cut the text.
					// checkParam later rejects any trimmed length outside 6 to 16.
					if(s.length()>16){
						toast("您好，密码只能6-16位");
					}
				}else{
					login_pwd_cancel.setVisibility(View.GONE);
				}
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}});

		login_check_input_txt.addTextChangedListener(new TextWatcher(){

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(s.length() > 0){
					login_chechkcode_cancel.setVisibility(View.VISIBLE);
				}else{
					login_chechkcode_cancel.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}});
		// Prefills the username that a successful auto-login saved under username_key.
		if (CacheUtil.getString("username_key") != null) {
			login_username_input_txt.setText(CacheUtil.getString("username_key").trim() + "");
		}
	}

	@Override
	protected void initData() {
		super.initData();
		ShareSDK.initSDK(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Runs on every resume, including a return from register or find-password. parse's
		// checkuser branch then shows or hides the captcha row.
		executeNetDeal(this, mHandler, "IAccount/checkuser", "IAccount/checkuser", false);
	}

	@Override
	protected void initListener() {
		super.initListener();
		navigationBar.addListener(this);
		login_auto_img.setOnClickListener(this);
		login_login_txt.setOnClickListener(this);
		login_username_cancel.setOnClickListener(this);
		login_pwd_cancel.setOnClickListener(this);
		login_chechkcode_cancel.setOnClickListener(this);
		login_check_refresh.setOnClickListener(this);
		login_pwd_isshow.setOnClickListener(this);
		login_qq_img.setOnClickListener(this);
		login_sina_img.setOnClickListener(this);
		login_alipay_img.setOnClickListener(this);
		login_logo_img.setOnClickListener(this);
		tv_find_passwd.setOnClickListener(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// When the user comes back to this screen, it closes itself if islogin_key is already
		// true, unless a third-party login was started from here.
		if(CacheUtil.getBoolean("islogin_key", false)&&!isUnionLogin){
			finish();
		}
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.login_logo_img://关闭键盘
			closeSoftInput();
			break;
		case R.id.login_username_cancel://清除用户名
			login_username_input_txt.setText("");
			break;
		case R.id.login_pwd_cancel://清除密码
			login_pwd_input_txt.setText("");
			break;
		case R.id.login_pwd_isshow://是否显示明文
			// Flips pwdIsShow. When it becomes true the field switches to masked password input
			// with the close icon; when false it switches to visible-password input.
			pwdIsShow=!pwdIsShow?true:false;
			if(pwdIsShow){
				login_pwd_isshow.setImageResource(R.drawable.icon_showpwd_close);
				login_pwd_input_txt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}
			else{
				login_pwd_isshow.setImageResource(R.drawable.icon_showpwd_open);
				login_pwd_input_txt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			}
			break;
		case R.id.tv_find_passwd://找回密码
			startActivity(new Intent(this, FindPwdAty.class));
			break;
		case R.id.login_chechkcode_cancel://清除验证码
			login_check_input_txt.setText("");
			break;
		case R.id.login_check_refresh://刷新验证码
			// Asks for a fresh captcha image as bytes. The reply reaches parse under the key
			// GetVryImgGen.
			executeByteNetDeal(this, mHandler, "IAccount/GetVryImgGen", "GetVryImgGen", false);
			break;
		case R.id.login_auto_img://自动登录选择
			// Flips the flag, updates the checkbox image and saves "0" or "1" under AUTOLOGIN so
			// the next initComp restores it.
			if (autoLogin) {
				login_auto_img.setBackgroundResource(R.drawable.login_edit);
				autoLogin = false;
				CacheUtil.saveString("AUTOLOGIN", "0");
			} else {
				login_auto_img.setBackgroundResource(R.drawable.login_edit_select);
				autoLogin = true;
				CacheUtil.saveString("AUTOLOGIN", "1");
			}

			break;
		case R.id.login_login_txt:// 登陆
			checkParam();
			break;
		case R.id.login_qq_img://QQ登陆
			// isUnionLogin and type are set before authorize because the handler's success path
			// sends type with the platform user id.
			isUnionLogin=true;
			type ="2";
			plat_tencent = ShareSDK.getPlatform(this, QQ.NAME);
			unionLogin(plat_tencent, 3);
			break;
		case R.id.login_sina_img://新浪登陆
			isUnionLogin=true;
			type ="1";
			plat_sina = ShareSDK.getPlatform(this, SinaWeibo.NAME);
			unionLogin(plat_sina, 1);
			break;
		case R.id.login_alipay_img://支付宝登陆
			// type stays unchanged here; onActivityResult sets it to "3" when the Alipay screen
			// returns data.
			isUnionLogin=true;
			aplipayLogin();
			break;

		default:
			break;
		}
	}
	/**支付宝login*/
	private void aplipayLogin() {
		Intent intent = new Intent(this, AplipayLoginAty.class);
		startActivityForResult(intent, AplipayReq);
	}
	/**第三方登录请求*/
	private void unionLogin(Platform plat, int mWhat) {
		// The listener is attached before authorize so that completion, error and cancel results
		// all reach platformListener.
		plat.setPlatformActionListener(platformListener);
		plat.authorize();
	}
	/*第三方activity回来监听*/
	private static final int AplipayReq = 1;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		switch (requestCode) {
			// A null result intent, for example after leaving the Alipay screen without data,
			// sends nothing. Otherwise the returned user_id and name are sent as a type "3" union
			// login.
			case AplipayReq: {
				if (intent != null) {
					userId = intent.getStringExtra("user_id");
					nickName = intent.getStringExtra("name");
					type = "3";
					sendUnionLoginRequest();
				}
				break;
			}
		}
	}
	/**第三方登录请求*/
	private void sendUnionLoginRequest() {
		// Sends userID, nickName and type. The reply is handled in parse under
		// IAccount/UnionLoginCallback.
		JSONObject obj = new JSONObject();
		try {
			obj.put("userID", userId);
			obj.put("nickName", nickName);
			obj.put("type", type);
			executeNetDeal(this, mHandler, "IAccount/UnionLoginCallback", obj, "IAccount/UnionLoginCallback");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 检查参数是否合法
	 */
	private void checkParam() {
		if (login_username_input_txt.getText().toString().trim() != null && !"".equals(login_username_input_txt.getText().toString().trim())) {
			boolean isPhone = StringFunction.isMobile(login_username_input_txt.getText().toString().trim());

			// 如果是手机或邮箱格式输入正确
			if (isPhone || Utils.isEmail(login_username_input_txt.getText().toString().trim())) {
				// 再判断名称长度合法
				if (StringFunction.checkUserNameLgh(login_username_input_txt.getText().toString().trim())) {

					if (login_pwd_input_txt.getText().toString().trim() != null && !"".equals(login_pwd_input_txt.getText().toString().trim())) {
						if (login_pwd_input_txt.getText().toString().trim().length() <6 || login_pwd_input_txt.getText().toString().trim().length() > 16) {
							toast("请输入6-16位的密码");
						} else {

							// The captcha is required only while the checkuser or Login replies
							// have made its row visible.
							if (login_checkcode_layout.getVisibility() == View.VISIBLE && login_check_input_txt.getText().toString().trim().equals("")) {// 显示了验证码但未输入
								toast("验证码不能为空");
							} else {

								if (request == null) {
									request = new BasicRequest();
								}
								JSONObject obj = new JSONObject();
								try {
									// The raw field text, not the trimmed text checked above, is
									// what gets sent as customerID and hashed for md5Pwd.
									obj.put("customerID", login_username_input_txt.getText().toString());//名称
									obj.put("md5Pwd", MD5.md5(login_pwd_input_txt.getText().toString()));
									obj.put("validatecode", login_check_input_txt.getText().toString());//验证码
									// 如果是自动登录
									if (autoLogin) {
										// LoginType is "2" with auto-login on and "1" with it off.
										obj.put("LoginType", "2");
									} else {
										obj.put("LoginType", "1");
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
								// If a put fails, the exception is printed and the request still
								// goes out with the fields added so far.
								executeNetDeal(this, mHandler, "IAccount/Login", obj, "IAccount/Login");
							}

						}
					} else {
						toast("用户名或密码不能为空");
					}
				} else {
					toast("请输入4-40位的用户名");
				}
			} else {
				toast("手机号或邮箱格式不正确");
			}
		} else {
			toast("用户名不能为空");
		}
	}

	@Override
	public void parse(Basebean base) {
		// Replies are handled only when checkResultNoCheckError accepts the result, and then they
		// are routed by request key.
		if (checkResultNoCheckError(base)) {
			if ("IAccount/Login".equals(base.getRequestKey())) {
				// Error "0" is success. "4" shows the captcha row and fetches an image. "5" shows
				// the server message and refetches the image without changing the row's
				// visibility. "1" shows the row, fetches an image and shows the server message.
				// Any other code refetches only if the row is already visible.
				if (base.getError().equals("0")) {
					// islogin_key and username_key are saved only with auto-login on.
					// customerSysno and isLoginFlag are saved either way.
					if (autoLogin) {
						CacheUtil.saveBoolean("islogin_key", true);//是否登录
						CacheUtil.saveString("username_key", login_username_input_txt.getText().toString().trim());
					}
					try {
						// Reads CustomerInfo.SysNo from the data string. If that JSON is missing,
						// the exception is printed and the login still completes.
						JSONObject jd = new JSONObject(base.getData());
						JSONObject jData = jd.getJSONObject("CustomerInfo");
						CacheUtil.saveString("customerSysno", jData.getString("SysNo"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					CacheUtil.saveString("isLoginFlag", "1");
					toast("登录成功！");
					finish();
				} else if (base.getError().equals("4")) {
					toast("用户名或密码错误！");
					CacheUtil.saveBoolean("islogin_key", false);//是否登录
					login_checkcode_layout.setVisibility(View.VISIBLE);
					executeByteNetDeal(this, mHandler, "IAccount/GetVryImgGen", "GetVryImgGen", false);
				} else if (base.getError().equals("5")) {
					CacheUtil.saveBoolean("islogin_key", false);//是否登录
					toast(base.getMessage()+"");
					executeByteNetDeal(this, mHandler, "IAccount/GetVryImgGen", "GetVryImgGen", false);
				}  else if ("1".equals(base.getError())) {
					login_checkcode_layout.setVisibility(View.VISIBLE);
					executeByteNetDeal(this, mHandler, "IAccount/GetVryImgGen", "GetVryImgGen", false);
					toast(base.getMessage());
				} else {
					if (login_checkcode_layout.getVisibility() == View.VISIBLE) {
						executeByteNetDeal(this, mHandler, "IAccount/GetVryImgGen", "GetVryImgGen", false);
					}
					CacheUtil.saveBoolean("islogin_key", false);//是否登录
					toast("用户名或密码错误！");

				}
			} else if ("IAccount/checkuser".equals(base.getRequestKey())) {
				if (base.getError().equals("0")) {
					// A data value of "1" shows the captcha row and fetches its image. Any other
					// value hides the row.
					if (base.getData().equals("1")) {
						login_checkcode_layout.setVisibility(View.VISIBLE);
						executeByteNetDeal(this, mHandler, "IAccount/GetVryImgGen", "GetVryImgGen", false);
						Lg.print("checodeImg", "======================");
					} else {
						login_checkcode_layout.setVisibility(View.GONE);
					}
				}
			} else if ("GetVryImgGen".equals(base.getRequestKey())) {
				// The image bytes arrive in getObj. Anything that is not a byte array shows the
				// check_code_none placeholder.
				if (base.getObj() != null && base.getObj() instanceof byte[]) {
					setBitmapImg(login_checkcode, (byte[]) base.getObj());
				} else {
					login_checkcode.setImageResource(R.drawable.check_code_none);
				}
			}else if("IAccount/UnionLoginCallback".equals(base.getRequestKey())){
				// Success sets isLoginFlag to "1" and closes the screen. Failure sets it to "0"
				// and keeps the screen open.
				if (base.getError().equals("0")) {
					CacheUtil.saveString("isLoginFlag", "1");
					toast("登录成功！");
					finish();
				} else {
					CacheUtil.saveString("isLoginFlag", "0");
					toast("登录失败！");
				}
			}else if("AplipayLogin".equals(base.getRequestKey())){
				
			}
		}

	}

	@Override
	public void navigationBarClickHandler(int viewId) {
		switch (viewId) {
		case R.id.activity_frame_title_btn_left:
			// Coming from CenterFragment clears its static isFirstIn flag, and coming from
			// MyorderAty opens MainActivity. In every case isLoginFlag becomes "0" before the
			// screen closes.
			if (getIntent().getStringExtra("atyFrom")!=null) {
				if (getIntent().getStringExtra("atyFrom").equals("CenterFragment")) {
					CenterFragment.isFirstIn=false;
				} else if (getIntent().getStringExtra("atyFrom").equals("MyorderAty")) {
					Intent intent = new Intent(this, MainActivity.class);
					startActivity(intent);
				}
			}
			CacheUtil.saveString("isLoginFlag", "0");
			finish();
			break;
		case R.id.activity_frame_title_txt_right:// 跳转到注册界面
			// Clearing the flag lets onRestart close this screen if islogin_key is true when the
			// user comes back from registration.
			isUnionLogin=false;
			Intent intent = new Intent(this, RegisterAty.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}
	@Override
	public void navigationBarClickHandler(View v) {}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// The back key repeats the left-button logic and then still passes the event to
			// super.onKeyDown.
			if (getIntent().getStringExtra("atyFrom")!=null) {
				if (getIntent().getStringExtra("atyFrom").equals("CenterFragment")) {
					CenterFragment.isFirstIn=false;
				} else if (getIntent().getStringExtra("atyFrom").equals("MyorderAty")) {
					Intent intent = new Intent(this, MainActivity.class);
					startActivity(intent);
				}
			}
			CacheUtil.saveString("isLoginFlag", "0");
			finish();
			break;

		default:
			break;
		}

		return super.onKeyDown(keyCode, event);
	}


	@Override
	protected void onDestroy() {
		// Hands the captcha ImageView to destoryImg before the base class runs its own teardown.
		destoryImg(login_checkcode);
		super.onDestroy();
	}
}
