/*
 * Wraps every screen in one frame layout with a title bar, search bar, cart icon and progress
 * area. Subclasses call super.onCreate, which creates mHandler. They then call setContentView,
 * which places their layout inside the frame and runs the getParam, initComp, initListener and
 * initData hooks in that order. Requests go through BasicRequest with APP_DOMAIN put before the
 * service name and common device parameters added. Replies come back on mHandler and reach the
 * parse and messageObj hooks, where checkResult decides from the error code whether a reply counts
 * as success.
 */
package com.lanbelor.app.basic;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;
import com.lanbelor.app.BuildConfig;
import com.lanbelor.app.R;
import com.lanbelor.app.activity.LoginAty;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.http.BasicRequest;
import com.lanbelor.app.http.HttpServerURI;
import com.lanbelor.app.popup.LanbelorDialog;
import com.lanbelor.app.tool.CacheUtil;
import com.lanbelor.app.tool.SysContents;
import com.lanbelor.app.ui.CommentTitle;
import com.lanbelor.app.ui.NavigationBar;
import com.lanbelor.app.util.JsonUtil;
import com.lanbelor.app.util.StringFunction;
import com.loopj.android.http.PersistentCookieStore;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cz.msebera.android.httpclient.cookie.Cookie;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity实现类的父类。setContentView把页面布局放进基础框架（标题栏、搜索栏、购物车图标）的内容区，
 * 然后依次执行getParam、initComp、initListener、initData。
 */
public abstract class BasicActivity extends FragmentActivity implements Runnable, View.OnClickListener {

	public NavigationBar navigationBar;
	public CommentTitle commentTitle;
	public CartIcon cartIcon;
	public TextView home_cart_num_txt;
	/** 网络请求的回复：what 1 交给parse和messageObj，2 只交给parse，3 把原始对象包成error "0" */
	public Handler mHandler;
	/**
	 * Bound to the thread that constructs the activity, for posting work there.
	 */
	public Handler uiHandler = new Handler();
	public int SCREEN_WIDTH;
	public int SCREEN_HEIGHT;
	/** BasicFragment.onStart时指向该Fragment */
	public BasicFragment currentFragment;
	/** 为true时pushFragment带切换动画 */
	public boolean fragmentChangeEffect = false;
	/** 为false时，收到回复后不关闭进度框（连续请求时用） */
	public boolean cancelProgressBar = true;
	/** 购物车图标在窗口中的位置 */
	public int[] cart_Location = new int[2];

	private BasicRequest mRequest;
	private AlertDialog.Builder dialog;

	@SuppressLint("HandlerLeak")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// CacheUtil is set up first, so getCityNo, used by the common request parameters, can read
		// from it once the hooks run.
		CacheUtil.init(this);
		// The image loader is shared by the process, so it is configured only by the first
		// activity that finds it uninitialised.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		}
		SCREEN_WIDTH = getResources().getDisplayMetrics().widthPixels;
		SCREEN_HEIGHT = getResources().getDisplayMetrics().heightPixels;
		// Created before any subclass reaches setContentView, whose initData hook often sends the
		// first request with this handler.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case SysContents.REQUEST_SUCCESS:
					// Empty replies reach no hook, but the progress dialog below is still closed.
					if (StringFunction.isNotNull(msg.obj)) {
						Basebean base = JsonUtil.parseObject(msg.obj.toString(), Basebean.class);
						parse(base);
						// messageObj runs after parse with the raw text, for fields read straight
						// from the JSON, such as the picture SysNo in ProductCommentAty.
						messageObj(msg.obj.toString());
					}
					break;
				case SysContents.REQUEST_ERROR:
					if (StringFunction.isNotNull(msg.obj)) {
						Basebean base = JsonUtil.parseObject(msg.obj.toString(), Basebean.class);
						parse(base);
					}
					break;
				case SysContents.REQUESTBYTE_SUCCESS:
					if (StringFunction.isNotNull(msg.obj)) {
						Basebean base = new Basebean();
						// Error "0" lets such replies pass checkResult. The raw object travels in
						// obj, and the request key comes from the message Bundle, or "" when
						// missing.
						base.setError("0");
						base.setObj(msg.obj);
						if (msg.getData() != null) {
							base.setRequestKey(msg.getData().get("requestKey") == null ? "" : msg.getData().get("requestKey").toString());
						}
						parse(base);
					}
					break;
				default:
					break;
				}
				// Runs after every message type, including empty replies.
				if (cancelProgressBar) {
					cancelProgress();
				}
			}
		};
	}

	/**
	 * 页面布局放进基础框架的内容区。
	 */
	@Override
	public void setContentView(int layoutResID) {
		// The hooks run inside this call, so anything initComp reads must be set before it, as
		// ProductCommentAty does with productInfo.
		super.setContentView(R.layout.basic_frame);
		ViewGroup content = (ViewGroup) findViewById(R.id.activity_frame_content);
		LayoutInflater.from(this).inflate(layoutResID, content, true);
		navigationBar = new NavigationBar(findViewById(R.id.activity_frame_title));
		commentTitle = new CommentTitle(findViewById(R.id.activity_frame_search));
		cartIcon = new CartIcon(findViewById(R.id.activity_frame_cart));
		getParam();
		initComp();
		initListener();
		initData();
	}

	protected void getParam() {
	}

	protected void initComp() {
	}

	protected void initListener() {
	}

	protected void initData() {
	}

	public void parse(Basebean bean) {
	}

	public void messageObj(String jsonString) {
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void run() {
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// Read on focus gain, after layout, so the stored position reflects where the icon is
			// drawn.
			cartIcon.cartImg.getLocationInWindow(cart_Location);
		}
	}

	public BasicActivity getActivity() {
		return this;
	}

	/**
	 * 只有error为"0"时通过；"100"（未登录）弹出登录框，其他错误提示message。
	 */
	public boolean checkResult(Basebean bean) {
		// For example, error "0" returns true; "100" hides the progress bar and offers login;
		// "300" from offline toasts its message and returns false.
		if (bean == null) {
			toast("网络不稳定，请稍后再试 ");
			hiddenProgressBar();
			return false;
		} else if ("0".equals(bean.getError())) {
			return true;
		} else if ("100".equals(bean.getError())) {
			hiddenProgressBar();
			showLoginDialog(this);
			return false;
		} else {
			toast(bean.getMessage());
			hiddenProgressBar();
			return false;
		}
	}

	/**
	 * 除"200"、"201"外都通过，包括离线的"300"。
	 */
	public boolean checkResultNoCheckError(Basebean bean) {
		if (bean == null) {
			toast("网络不稳定，请稍后再试 ");
			hiddenProgressBar();
			return false;
		} else if (!"200".equals(bean.getError()) && !"201".equals(bean.getError())) {
			return true;
		} else {
			toast(bean.getMessage());
			hiddenProgressBar();
			return false;
		}
	}

	public void displayProgressBar() {
		findViewById(R.id.activity_frame_progress).setVisibility(View.VISIBLE);
	}

	public void hiddenProgressBar() {
		findViewById(R.id.activity_frame_progress).setVisibility(View.GONE);
	}

	public void showProgress(Context context) {
		showProgress(context, R.string.loading_net, true);
	}

	/**
	 * canBack为false时，返回键不能关闭进度框。
	 */
	public void showProgress(Context context, int msgId, boolean canBack) {
		// Only the LOADING kind of dialog is used here, and cancelProgress closes it by that kind.
		new LanbelorDialog.Builder(context).dialogEnum(LanbelorDialog.DialogEnum.LOADING)
				.contentName(msgId).cancelable(canBack).cancelableOnTouchOutside(false).build().show();
	}

	public void cancelProgress() {
		LanbelorDialog.closeDialog(LanbelorDialog.DialogEnum.LOADING);
	}

	public void closeSoftInput() {
		View focus = getCurrentFocus();
		if (focus != null) {
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	public void toast(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}

	public void toast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public void showDialog(String mess) {
		showDialog(null, mess);
	}

	public void showDialog(String title, String message) {
		showDialog(title, message, null, true);
	}

	public void showDialog(String title, String message, DialogInterface.OnClickListener ls, boolean cancelable) {
		// A null listener still shows the button, which then just closes the dialog.
		new AlertDialog.Builder(this).setTitle(title).setMessage(message)
				.setPositiveButton("确定", ls).setCancelable(cancelable).show();
	}

	public void showDialog(String title, String message, DialogInterface.OnClickListener buttonok,
			DialogInterface.OnClickListener buttoncancel, boolean cancelable) {
		new AlertDialog.Builder(this).setTitle(title).setMessage(message)
				.setPositiveButton("确定", buttonok).setNegativeButton("取消", buttoncancel)
				.setCancelable(cancelable).show();
	}

	public interface IDialogListener {
		void onOkClick();

		void onCancelClick();
	}

	public void showCancelOrderDialog(String title, String message, final IDialogListener listener) {
		new AlertDialog.Builder(this).setTitle(title).setMessage(message)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						// Both buttons call the listener, so it has to be non-null.
						listener.onOkClick();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						listener.onCancelClick();
					}
				}).show();
	}

	/**
	 * 提示登录，确定后打开登录页。
	 */
	public void showLoginDialog(final Context context) {
		new AlertDialog.Builder(context).setMessage("您还没有登录，是否现在登录？")
				.setPositiveButton("登录", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						// Started from the given context, so a caller can pass an activity other
						// than this one.
						context.startActivity(new Intent(context, LoginAty.class));
					}
				}).setNegativeButton("取消", null).show();
	}

	public void showShareDialog(String title, String url, String text, String imageUrl) {
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setTitle(title);
		// The URL goes both at the end of the text and in the link field.
		oks.setText(text + " " + url);
		oks.setUrl(url);
		oks.setImageUrl(imageUrl);
		oks.show(this);
	}

	/**
	 * 一个Activity共用一个Builder，延迟创建，保留之前设置的内容。
	 */
	public AlertDialog.Builder createDialog() {
		// Because the builder is reused, a caller must set every field it needs, or values from an
		// earlier dialog show up again.
		if (dialog == null) {
			dialog = new AlertDialog.Builder(this);
		}
		return dialog;
	}

	/**
	 * 标题栏标题
	 */
	public void setTitle(String title) {
		navigationBar.setTitle(title);
	}

	public String getVersionName() {
		return BuildConfig.VERSION_NAME;
	}

	public String getSdkVersion() {
		return android.os.Build.VERSION.RELEASE;
	}

	/** 渠道 */
	public String getChannel() {
		return BuildConfig.FLAVOR;
	}

	/** 选定的配送城市编号 */
	public String getCityNo() {
		// Null when no city has been stored.
		Object cityNo = CacheUtil.getForeverObject("CityNo");
		return cityNo == null ? null : cityNo.toString();
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service and no active network both count as offline.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public int px2dip(float pxValue) {
		// Rounds to the nearest dip. At density 3.0, 100 px gives 33.3 + 0.5 = 33.8, cut to 33,
		// and 50 px gives 16.7 + 0.5 = 17.2, cut to 17.
		return (int) (pxValue / getResources().getDisplayMetrics().density + 0.5f);
	}

	public void startPhoneCall(String phoneNum) {
		// ACTION_DIAL only fills in the dialer; no call starts without the user.
		startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum)));
	}

	public List<Cookie> getAppCookie() {
		// A new store is built on each call, so each call reads the cookies as persisted at that
		// moment.
		return new PersistentCookieStore(this).getCookies();
	}

	/** 名为CityPY的cookie的值，没有时为"" */
	public String getAppCookieOfCityPY() {
		// The first cookie named CityPY wins if several share the name.
		for (Cookie cookie : getAppCookie()) {
			if ("CityPY".equals(cookie.getName())) {
				return cookie.getValue();
			}
		}
		return "";
	}

	public void setPushTag(String tag) {
		List<String> tags = new ArrayList<String>();
		// An empty or null tag sends an empty list.
		if (!TextUtils.isEmpty(tag)) {
			tags.add(tag);
		}
		PushManager.setTags(getApplicationContext(), tags);
	}

	public void setBitmapImg(ImageView imageView, byte[] data) {
		imageView.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
	}

	public void destoryImg(ImageView imageView) {
		Drawable drawable = imageView.getDrawable();
		// The view lets go of the drawable before its bitmap is recycled, so it never draws from a
		// recycled bitmap.
		imageView.setImageDrawable(null);
		if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
			((BitmapDrawable) drawable).getBitmap().recycle();
		}
	}

	/**
	 * 在containerId中显示fragment。
	 */
	public void pushFragment(int containerId, BasicFragment fragment, boolean addToBackStack) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if (fragmentChangeEffect) {
			ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
		}
		// replace removes whatever fragments were in the container. commitAllowingStateLoss lets
		// this run even after the state has been saved, at the cost of the change being lost if
		// the activity is restored.
		ft.replace(containerId, fragment);
		if (addToBackStack) {
			ft.addToBackStack(null);
		}
		ft.commitAllowingStateLoss();
	}

	public void executeNetDeal(Context context, Handler mHandler, String serverName, String requestKey) {
		executeNetDeal(context, mHandler, serverName, null, requestKey);
	}

	public void executeNetDeal(Context context, Handler mHandler, String serverName, String requestKey, boolean ishowProgress) {
		executeNetDeal(context, mHandler, serverName, null, requestKey, ishowProgress);
	}

	public void executeNetDeal(Context context, Handler mHandler, String serverName, JSONObject param, String requestKey) {
		// These overloads put APP_DOMAIN before the service name and show progress unless told
		// otherwise.
		executeNetDealURL(context, mHandler, HttpServerURI.APP_DOMAIN + serverName, param, requestKey, true);
	}

	public void executeNetDeal(Context context, Handler mHandler, String serverName, JSONObject param, String requestKey, boolean ishowProgress) {
		executeNetDealURL(context, mHandler, HttpServerURI.APP_DOMAIN + serverName, param, requestKey, ishowProgress);
	}

	/**
	 * 加上公共参数后以GET发送。离线时不发请求，parse直接收到error "300"。
	 */
	public void executeNetDealURL(Context context, Handler mHandler, String url, JSONObject param, String requestKey, boolean ishowProgress) {
		if (isNetworkAvailable()) {
			if (ishowProgress) {
				showProgress(context, R.string.loading_net, false);
			}
			getRequest().getNetDeal(context, mHandler, url, addDeviceInfo(param), requestKey);
		} else {
			offline(requestKey);
		}
	}

	/**
	 * 直接返回二进制数据（what 3），不带参数。
	 */
	public void executeByteNetDeal(Context context, Handler mHandler, String serverName, String requestKey, boolean ishowProgress) {
		if (isNetworkAvailable()) {
			if (ishowProgress) {
				showProgress(context, R.string.loading_net, false);
			}
			getRequest().getByteNetDeal(context, mHandler, HttpServerURI.APP_DOMAIN + serverName, null, requestKey);
		} else {
			offline(requestKey);
		}
	}

	/**
	 * 加上公共参数后以POST表单发送。
	 */
	public void postNetDealURL(Context context, Handler mHandler, String url, JSONObject param, String requestKey) {
		if (isNetworkAvailable()) {
			// Offline, this only shows a dialog, so parse is not called and a screen waiting for a
			// reply gets none.
			showProgress(context, R.string.loading_net, false);
			getRequest().postNetDeal(context, mHandler, url, addDeviceInfo(param), requestKey);
		} else {
			showDialog("网络不可用，请设置网络。");
		}
	}

	/**
	 * 不加公共参数。离线时只弹出提示，不调用parse。
	 */
	public void postNetDealURLWithOutDeviceInfo(Context context, Handler mHandler, String url, JSONObject param, String requestKey) {
		if (isNetworkAvailable()) {
			showProgress(context, R.string.loading_net, false);
			getRequest().postNetDeal(context, mHandler, url, param, requestKey);
		} else {
			showDialog("网络不可用，请设置网络。");
		}
	}

	private BasicRequest getRequest() {
		// One BasicRequest per activity, made on first use.
		if (mRequest == null) {
			mRequest = new BasicRequest();
		}
		return mRequest;
	}

	/**
	 * 公共参数，会覆盖调用者的同名参数。
	 */
	private JSONObject addDeviceInfo(JSONObject param) {
		// A caller's object is filled in place and returned, not copied.
		if (param == null) {
			param = new JSONObject();
		}
		try {
			param.put("source", "3");
			param.put("version", getVersionName());
			param.put("phoneModel", android.os.Build.MODEL);
			param.put("systemVersion", android.os.Build.VERSION.RELEASE);
			param.put("channel", getChannel());
			// org.json drops a key put with null, so localcity is left out when no city is stored.
			param.put("localcity", getCityNo());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return param;
	}

	/**
	 * Offline replies go straight to parse on this thread, not through mHandler, so the progress
	 * dialog is neither shown nor closed.
	 */
	private void offline(String requestKey) {
		Basebean base = new Basebean();
		base.setError("300");
		base.setMessage("网络不可用，请设置网络。");
		base.setRequestKey(requestKey);
		base.setData("");
		parse(base);
		toast("网络不可用，请设置网络。");
	}
}
