/*
 * Base class for fragments hosted in a BasicActivity. onCreateView inflates the layout id returned
 * by create(), copies the navigation bar, title and screen height from the activity, and builds a
 * Handler that turns network results into a Basebean for parse(), with successful results also
 * going to messageObj(). It then runs initComp, initListener and initData in that order. The
 * executeNetDeal overloads put HttpServerURI.APP_DOMAIN in front of a server name, add app and
 * device fields to the JSON body and pass it to BasicRequest. Most UI helpers forward to the host
 * activity, so they work only after onCreateView has run.
 */
package com.lanbelor.app.basic;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanbelor.app.R;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.http.BasicRequest;
import com.lanbelor.app.http.HttpServerURI;
import com.lanbelor.app.tool.Lg;
import com.lanbelor.app.tool.SysContents;
import com.lanbelor.app.ui.CommentTitle;
import com.lanbelor.app.ui.NavigationBar;
import com.lanbelor.app.util.JsonUtil;
import com.lanbelor.app.util.StringFunction;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import cz.msebera.android.httpclient.cookie.Cookie;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * fragment实现类的父类
 */
@SuppressLint("NewApi")
public abstract class BasicFragment extends Fragment{
	public View v;
	protected boolean asyncWithProgress = true;
	public Handler mHandler;
	public BasicActivity activity;
	protected NavigationBar navigationBar = null;
	protected CommentTitle commentTitle = null;
	protected android.app.AlertDialog.Builder dialog;
	
	/**
	 * Holds the runtime subclass's name, not BasicFragment's.
	 */
	public String name = getClass().getName();
	private BasicRequest mRequest;
	public float screenHeight = 0;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is kept in v so that findViewById below can search it.
		v = inflater.inflate(create(), container, false);
		 // The cast requires the host activity to be a BasicActivity.
		 activity = (BasicActivity)getActivity();
		 navigationBar = activity.navigationBar;
		 commentTitle = activity.commentTitle;
		 screenHeight = activity.SCREEN_HEIGHT;
		// Created before init() so that requests started in initData can pass mHandler.
		mHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case SysContents.REQUEST_SUCCESS: // success
					if(StringFunction.isNotNull(msg.obj)){
						// A success reply is parsed as JSON into a Basebean for parse, and its raw
						// text also goes to messageObj.
						Basebean base = JsonUtil.parseObject(msg.obj.toString(),Basebean.class);
						parse(base);
						messageObj(msg.obj.toString());
					}
					break;
				case SysContents.REQUEST_ERROR: // fail
					if(StringFunction.isNotNull(msg.obj)){
						Basebean base = JsonUtil.parseObject(msg.obj.toString(),Basebean.class);
						parse(base);
					}
					break;
				case SysContents.REQUESTBYTE_SUCCESS: // raw object result
					if(StringFunction.isNotNull(msg.obj)){

						// A raw object result is not parsed: it is wrapped with error "0" so
						// checkResult accepts it, and the requestKey comes from the message
						// bundle, or "" when absent.
						Basebean base = new Basebean();
						base.setError("0");
						base.setObj(msg.obj);
						if(msg.getData()!=null){
							base.setRequestKey(msg.getData().get("requestKey") == null?"":msg.getData().get("requestKey").toString());
						}
						
						parse(base);
					}
					break;

				default:
					break;
				}
				// Runs for every message, including unknown codes and a null obj, so any open
				// progress dialog is closed.
				cancelProgress();
			}
			
		};
		// mRequest is still null during init; executeNetDealURL creates one when it finds none.
		init();
		mRequest = new BasicRequest();
		
		return v;
	}
	protected abstract int create();
	protected abstract void initComp();
	protected abstract void initListener();
	
	public void parse(Basebean bean){
		
	}
	
	public void messageObj(String jsonString){
		
	}
	
	/**
	 * Returns true only when the error code is exactly "0". For example, error "201" gives false
	 * and shows the bean's message; a null bean shows the network toast.
	 */
	protected boolean checkResult(Basebean bean){
		if(bean==null){
			toast("网络不稳定，请稍后再试 ");
			hiddenProgressBar();
			return false;
		}else if(!"200".equals(bean.getError())&&"0".equals(bean.getError())&&!"201".equals(bean.getError())){
			return true;
		}else{
			toast(bean.getMessage());
			hiddenProgressBar();
			return false;
		}
	}
	/**
	 * Accepts any error code other than "200" and "201"; a null code also passes, because the
	 * equals checks are called on the literals.
	 */
	public boolean checkResultNoCheckError(Basebean bean){
		if(bean==null){
			toast("网络不稳定，请稍后再试 ");
			hiddenProgressBar();
			return false;
		}else if(!"200".equals(bean.getError())&&!"201".equals(bean.getError())){
			return true;
		}else{
			toast(bean.getMessage());
			hiddenProgressBar();
			return false;
		}
	}
	
	
	protected void init(){
		initComp();
		initListener();
		initData();
	};
	
	protected void initData(){
		
	}


	@Override
	public void onDestroy() {
			super.onDestroy();
			Lg.print(this + " onDestory()");
	}
	@Override
	public void onDestroyView() {
		Lg.print(this + " onDestroyView()");
		 ImageLoader.getInstance().stop(); 
		mHandler.removeCallbacks(activity);
		super.onDestroyView();
	}
	@Override
	public void onStart() {
		// Registers this fragment as the activity's current fragment each time it starts.
		activity.currentFragment = this;
		super.onStart();
	}
	@Override
	public void onStop() {
		super.onStop();
		// Closes any progress dialog when the fragment stops being visible.
		cancelProgress();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	
	public void displayProgressBar(){
		activity.displayProgressBar();
	}
	public void hiddenProgressBar(){
		activity.hiddenProgressBar();
	}
	
	
	public void showProgress(Context context){
		activity.showProgress(context,R.string.loading_net,true);
	}
	
	 public void showProgress(Context context,boolean canBack){
		 activity.showProgress(context,R.string.loading_net,canBack);
	 }
	public void cancelProgress(){
		activity.cancelProgress();
	}
	public void closeSoftInput() {
		activity.closeSoftInput();
	}
	public void toast(int resId) {
		activity.toast(resId);
	}
	
	public void toast(String text) {
		activity.toast(text);
	}
	public void showDialog(String mess){
		activity.showDialog(mess);
	}

	public void showDialog(String title,String message){
		activity.showDialog(title,message);
	}

	public void setTitle(String title) {
		activity.setTitle(title);
	}
	public String getVersionName() {
		return activity.getVersionName();
	}

	/**
	 * 检测网络是否可用
	 */
	public boolean isNetworkAvailable() {
		return activity.isNetworkAvailable();
	}
	public int px2dip(float pxValue) {
		return activity.px2dip(pxValue);
	}
	public void showDialog(String title,String message,DialogInterface.OnClickListener ls,boolean cancelable){
		activity.showDialog(title,message,ls,cancelable);
	}

	public void showDialog(String title,String message, DialogInterface.OnClickListener buttonok, DialogInterface.OnClickListener buttoncancel,boolean cancelable){
		activity.showDialog(title,message,buttonok,buttoncancel,cancelable);
	}
	public void showDialog(String title,String message, DialogInterface.OnClickListener buttonok, DialogInterface.OnClickListener buttoncancel){
		activity.showDialog(title,message,buttonok,buttoncancel,true);
	}
	
	public void startPhoneCall(String phoneNum){
		activity.startPhoneCall(phoneNum);
	}
	
	/**
	 * Searches only v, so it returns views only after onCreateView has set it.
	 */
	public View findViewById(int id){
		return v.findViewById(id);
	}
	public void executeNetDeal(Context context, Handler mHandler,
			String serverName, String requestKey){
		
		executeNetDeal(context,mHandler,serverName,null,requestKey);
	}
	
	public void executeNetDeal(Context context, Handler mHandler,
			String serverName, String requestKey,boolean ishowProgress){
		
		executeNetDeal(context,mHandler,serverName,null,requestKey,ishowProgress);
	}
	
	public void executeNetDeal(Context context, Handler mHandler,
			String serverName,  JSONObject param, String requestKey){
		String url = HttpServerURI.APP_DOMAIN + serverName;
		executeNetDealURL(context,mHandler,url,param,requestKey);
	}
	public void executeNetDealURL(Context context, Handler mHandler,
			String url, String requestKey) {

		executeNetDealURL(context,mHandler,url,null,requestKey);
	}
	public void executeNetDeal(Context context, Handler mHandler,
			String serverName,  JSONObject param, String requestKey,boolean ishowProgress){
		String url = HttpServerURI.APP_DOMAIN + serverName;
		executeNetDealURL(context,mHandler,url,param,requestKey,ishowProgress);
	}
	


	public void executeNetDealURL(Context context, Handler mHandler,
			String url,JSONObject param, String requestKey){

		executeNetDealURL(context,mHandler,url,param,requestKey,true);
	}
	public void executeNetDealURL(Context context, Handler mHandler,
			String url,JSONObject param, String requestKey,boolean ishowProgress) {
		// Offline, no request is sent and the handler gets no message; subclasses receive a bean
		// with error "300" through parse, followed by a toast.
		if (isNetworkAvailable()) {
			if(ishowProgress){
				// The progress dialog is shown with canBack false.
				showProgress(context,false);
			}
			if (mRequest == null) {
				mRequest = new BasicRequest();
			}
			if(param==null){
				param = new JSONObject();
			}
			// The fields are added to the caller's own JSONObject, and existing keys with these
			// names are overwritten; a JSONException is only printed, and the request is still
			// sent.
			try {
				param.put("source", "3");
				param.put("version", getVersionName());
				param.put("phoneModel", android.os.Build.MODEL);
				param.put("systemVersion", android.os.Build.VERSION.RELEASE);
				param.put("channel",activity.getChannel());
				param.put("localcity", activity.getCityNo());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			mRequest.getNetDeal(context, mHandler, url, param, requestKey);
		} else {
			Basebean base = new Basebean();
			base.setError("300");
			base.setMessage("网络不可用，请设置网络。");
			base.setRequestKey(requestKey);
			base.setData("");
			parse(base);
			toast("网络不可用，请设置网络。");
		}
	}
	
	/**
	 * Sends the param as given, without the app and device fields, and always shows progress;
	 * offline it shows a dialog and does not call parse.
	 */
	public void postNetDealURLWithOutDeviceInfo(Context context, Handler mHandler,
			String url,JSONObject param, String requestKey){
		if (isNetworkAvailable()) {
			showProgress(context,false);
			if (mRequest == null) {
				mRequest = new BasicRequest();
			}
			mRequest.postNetDeal(context, mHandler, url, param, requestKey);
		} else {
			showDialog("网络不可用，请设置网络。");
		}
	}
	
	
	public List<Cookie> getAppCookie(){
		return activity.getAppCookie();
	}
	public String getAppCookieOfCityPY() {
		return activity.getAppCookieOfCityPY();
	}
	
	/**
	 * Creates the builder on first use and returns that same instance afterwards, so settings made
	 * on it earlier remain.
	 */
	public android.app.AlertDialog.Builder createDialog(){
		if(dialog==null){
			dialog=new AlertDialog.Builder(getActivity());
			return dialog;
		}else{
			return dialog;
		}
	}
	
}
