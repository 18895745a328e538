/*
 * Collects a feedback report and sends it in one or two network steps: the type chosen in a popup,
 * the text, a phone number and an optional picture. Control runs through the Handler. With a
 * picture, TO_UPLOAD_FILE sends the base64 image, and its "imageplinking" reply stores Piclink in
 * sysNo and posts IMAGESUCCESS. IMAGESUCCESS then sends the text request that carries sysNo. The
 * "addcustomersuggestion" reply posts SUCCESS, which finishes the screen, or FAIL, which shows a
 * toast. Both replies arrive in messageObj and are told apart by requestKey. The popup keeps the
 * radio choice in tempCheckType and copies it into checkType only when its own OK button is
 * pressed.
 */
package com.lanbelor.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbelor.app.R;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.bean.Basebean;
import com.lanbelor.app.tool.ReadImgToBinary;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问题反馈页面
 * 
 */
public class FeedBackAty extends BasicActivity {
	// 图片的上传
	private final static int TO_UPLOAD_FILE = 1313;
	// 选择本地图片ID
	private final static int TO_SELECT_PHOTO = 1315;
	private static final String TAG = FeedBackAty.class.getName();
	/**
	 * Set in onCreate and used as the Context for toasts, intents and network calls; onDestroy
	 * clears it only while it still points to this activity.
	 */
	public static FeedBackAty instance;
	// 反馈文字输入框
	private EditText ed_fbcontent;
	// 反馈手机输入框
	private EditText ed_fbmobile;
	// 图片
	private ImageView iv_addphoto;
	// 确定按钮
	private Button btn_ok;
	// 图片路径
	private String picPath = "";
	// 标识二进制图片
	private String base64String = "";
	// 标识图片上传成功
	private String sysNo = "";

	/**
	 * Content view of the type popup, inflated in createPopupWindowView.
	 */
	public View root;
	// 构造下拉框
	private PopupWindow popupdialog;

	// 选择类型
	private LinearLayout choose_type;
	// 下拉框显示的锚点
	private View view_line;

	// 显示的反馈类型
	private TextView tv_fbtype;

	// 消息成功的接受表示
	private static final int SUCCESS = 1571;

	// 消息失败的接受表示
	private static final int FAIL = 1572;

	// 接受图片上传成功的状态
	private static final int IMAGESUCCESS = 1573;

	// 反馈类型改变
	private static final int CHANGEFEEDBACKTYPE = 1590;
	// 信息反馈的失败
	private String message = "";

	// 投诉类型
	private int checkType = 0;

	/**
	 * Pending radio choice for the popup. It starts at 1, so pressing the popup's OK without
	 * touching the radios commits the value that rb_tousu would set.
	 */
	private int tempCheckType = 1;

	/**
	 * The Handler is built while the activity is constructed, so it uses that thread's looper.
	 * Returning true marks every message, known or not, as handled.
	 */
	private Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case TO_UPLOAD_FILE:
				toUploadImage();
				break;
			case SUCCESS:
				Toast.makeText(instance, R.string.fb_success,
						Toast.LENGTH_SHORT).show();
				finish();
				break;
			// Shows the server's message when it is not blank, otherwise the generic fb_fail text.
			case FAIL:
				if (!"".equals(message.trim())) {
					Toast.makeText(instance, message, Toast.LENGTH_SHORT)
							.show();
				} else {
					Toast.makeText(instance, R.string.fb_fail,
							Toast.LENGTH_SHORT).show();
				}
				break;
			case IMAGESUCCESS:
				uploadText();
				break;
			// checkType 1 shows feedback_tousu; every other value, including 2, shows
			// feedback_yijian.
			case CHANGEFEEDBACKTYPE:
				if (checkType == 1) {
					tv_fbtype.setText(getResources().getString(
							R.string.feedback_tousu));
				} else {
					tv_fbtype.setText(getResources().getString(
							R.string.feedback_yijian));
				}
				break;
			default:
				break;
			}
			return true;
		}

	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		instance = this;
		Log.v(TAG, "onCreate start");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		// Starts with no cached image encoding, so the first upload encodes picPath afresh.
		base64String = "";
	}

	@Override
	protected void initComp() {
		super.initComp();
		commentTitle.hidden();
		navigationBar.displayLeftButton();
		navigationBar
				.setTitle(getResources().getString(R.string.fb_addfeedback));

		initViews();
	}

	/**
	 * 初始化局部变量等信息
	 */
	private void initViews() {
		ClickEvent clickEvent = new ClickEvent();
		ed_fbcontent = (EditText) findViewById(R.id.ed_fbcontent);
		ed_fbmobile = (EditText) findViewById(R.id.ed_fbmobile);
		iv_addphoto = (ImageView) findViewById(R.id.iv_addphoto);
		iv_addphoto.setOnClickListener(clickEvent);

		btn_ok = (Button) findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(clickEvent);

		// 下拉框实现
		choose_type = (LinearLayout) findViewById(R.id.choose_type);
		choose_type.setOnClickListener(clickEvent);

		view_line = (View) findViewById(R.id.view_line);

		createPopupWindowView();
		tv_fbtype = (TextView) findViewById(R.id.tv_fbtype);
	}

	/**
	 * 创建下拉框
	 */
	@SuppressLint("InflateParams")
	private void createPopupWindowView() {
		// Inflated with a null parent, so the layout's root size attributes are not applied; the
		// explicit width and height below set the popup's size instead.
		root = getActivity().getLayoutInflater().inflate(
				R.layout.feedback_typechoose, null);

		// 设置样式和为控件设置点击事件
		setPopupStyleAndClickEvent(root);
		// 获取窗口的长高
		int height = getActivity().getWindowManager().getDefaultDisplay()
				.getHeight();
		int width = getActivity().getWindowManager().getDefaultDisplay()
				.getWidth();

		// 获得整个显示屏以下部分
		popupdialog = new PopupWindow(root, width, height);
	}

	/**
	 * 设置下拉框的样式和点击事件
	 */
	private void setPopupStyleAndClickEvent(View view) {

		// 退出键，关闭下拉框
		ImageView iv_cancel = (ImageView) view.findViewById(R.id.iv_cancel);
		iv_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				closePopupWindow();
			}
		});

		// 类型一分组
		RadioGroup rg_fb = (RadioGroup) view.findViewById(R.id.rg_fb);
		// Only records the choice; the visible type text changes when the popup's OK button
		// commits it.
		rg_fb.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.rb_tousu:
					tempCheckType = 1;
					break;
				case R.id.rb_yijian:
					tempCheckType = 2;
					break;
				default:
					break;
				}
			}
		});

		// 设置确定键点击事件
		Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
		// This btn_ok is a local for the popup's own button and shadows the btn_ok field used for
		// submission.
		btn_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				checkType = tempCheckType;
				closePopupWindow();
				// 发送消息，重新加载，改变显示的文本
				handler.sendEmptyMessage(CHANGEFEEDBACKTYPE);
			}
		});

		// 下拉框透明区域点击退出
		TextView popup_right_transparent = (TextView) view
				.findViewById(R.id.popup_right_transparent);
		popup_right_transparent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				closePopupWindow();
			}
		});
	}

	/**
	 * 关闭下拉框
	 */
	private void closePopupWindow() {
		if (popupdialog != null) {
			popupdialog.dismiss();
		}
	}

	private class ClickEvent implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.choose_type:
				// 显示下拉框
				popupdialog.showAsDropDown(view_line);
				break;
			// 点击图像
			case R.id.iv_addphoto:
				Intent intent = new Intent(instance, SelectPicAty.class);
				startActivityForResult(intent, TO_SELECT_PHOTO);
				break;
			// Checks the type, then the content, then the phone, and the first failure shows a
			// toast and stops. After that, a non-blank picPath sends the image first; otherwise
			// IMAGESUCCESS goes straight to the text upload.
			case R.id.btn_ok:
				String fbcontent = ed_fbcontent.getText().toString();
				String fbmobile = ed_fbmobile.getText().toString();

				// 不选择类型，直接出错
				if (checkType == 0) {
					Toast.makeText(instance, R.string.fb_notype,
							Toast.LENGTH_SHORT).show();
					break;
				}

				// 出现错误信息
				if ("".equals(fbcontent.trim()) || fbcontent == null) {
					Toast.makeText(instance, R.string.fb_nocontent,
							Toast.LENGTH_SHORT).show();
					break;
				}

				// 电话为空或者是空字符串
				if ("".equals(fbmobile.trim()) || fbmobile == null) {
					Toast.makeText(instance, R.string.fb_nophone,
							Toast.LENGTH_SHORT).show();
					break;
				}

				// 这里要判断是否有图片，如果有图片的话经行发送图片的判断，否则发送消息的操作
				if (!"".equals(picPath.trim())) {
					handler.sendEmptyMessage(TO_UPLOAD_FILE);
				} else {
					handler.sendEmptyMessage(IMAGESUCCESS);
				}
				break;

			default:
				break;
			}
		}

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.activity_frame_title_btn_left:
			finish();
			break;
		}
	}

	/**
	 * 进行文字信息的上传工作
	 */
	private void uploadText() {

		// 得到输入内容
		String fbcontent = ed_fbcontent.getText().toString();

		// 出现错误信息
		if ("".equals(fbcontent.trim()) || fbcontent == null) {
			Toast.makeText(instance, R.string.fb_nocontent, Toast.LENGTH_SHORT)
					.show();
			return;
		}

		// 得到电话号码
		String fbmobile = ed_fbmobile.getText().toString();

		// 电话为空或者是空字符串
		if ("".equals(fbmobile.trim()) || fbmobile == null) {
			Toast.makeText(instance, R.string.fb_nophone, Toast.LENGTH_SHORT)
					.show();
			return;
		}

		JSONObject obj = new JSONObject();
		// 发送反馈反馈信息
		try {
			// The description is URL-encoded as UTF-8 while the phone is sent as typed.
			// imgfilename is sysNo, which stays empty when no picture was uploaded, and type is
			// checkType, 1 or 2.
			obj.put("description", URLEncoder.encode(fbcontent, "utf-8"));
			obj.put("cellphone", fbmobile);
			obj.put("imgfilename", sysNo);
			obj.put("type", checkType);
		} catch (Exception e) {
			Toast.makeText(instance, R.string.systemerror, Toast.LENGTH_SHORT)
					.show();
		}

		// Tagged "addcustomersuggestion" so that messageObj can route the reply.
		executeNetDealURL(instance, mHandler,
				"http://api.example/iaccount/addcustomersuggestion", obj,
				"addcustomersuggestion", true);

	}

	/**
	 * 进行图片上传的操作
	 * 
	 */
	private void toUploadImage() {

		// "".endsWith(s) is true only for an empty s, so the picture is encoded only when no
		// cached encoding exists. A resend after a failed text step reuses the cached encoding,
		// and onActivityResult clears it when a new photo is picked.
		if ("".endsWith(base64String.trim()) || base64String == null) {
			base64String = ReadImgToBinary.imgToBase64(this.picPath, null, "");
		}

		JSONObject object = new JSONObject();
		try {
			object.put("guidkey", "1");
			object.put("fileData", base64String);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Tagged "imageplinking"; messageObj turns the reply into sysNo and then posts
		// IMAGESUCCESS.
		postNetDealURLWithOutDeviceInfo(instance, mHandler,
				"http://api.example/iuserhome/UploadFileAPP", object,
				"imageplinking");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Acts only on RESULT_OK for TO_SELECT_PHOTO. It reads the "photo_path" extra, drops the
		// cached encoding so the new picture is encoded on upload, and shows a downscaled preview.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == TO_SELECT_PHOTO) {
				picPath = data.getStringExtra("photo_path");
				base64String = "";

				// 读取相应图片
				Bitmap bm = getimage(picPath);
				iv_addphoto.setImageBitmap(bm);
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void initListener() {
		super.initListener();
		navigationBar.leftBtn.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	public void parse(Basebean base) {
		super.parse(base);

	}

	@Override
	public void messageObj(String jsonString) {
		super.messageObj(jsonString);

		// A null or blank reply ends here with a systemerror toast.
		if (jsonString == null || "".equals(jsonString.trim())) {
			Toast.makeText(instance, R.string.systemerror, Toast.LENGTH_SHORT)
					.show();
			return;

		}
		try {
			JSONObject object = new JSONObject(jsonString);
			String key = object.getString("requestKey");
			Message msg = new Message();
			// The image reply stores Piclink in sysNo and triggers the text upload. For the text
			// reply, an error value of "0" counts as success, and anything else keeps the server's
			// message for the FAIL toast.
			if ("imageplinking".equals(key.trim())) {
				sysNo = "";
				sysNo = object.getString("Piclink");
				msg.what = IMAGESUCCESS;
				handler.sendMessage(msg);
			} else if ("addcustomersuggestion".equals(key.trim())) {
				if (object.getString("error").equals("0")) {
					msg.what = SUCCESS;
					handler.sendMessage(msg);
				} else {
					message = "";
					message = object.getString("message");
					msg.what = FAIL;
					handler.sendMessage(msg);
				}
			} else {
				Toast.makeText(instance, R.string.systemerror,
						Toast.LENGTH_SHORT).show();
			}

		} catch (JSONException e) {
			Toast.makeText(instance, R.string.parseerror, Toast.LENGTH_SHORT)
					.show();
		}

	}

	/**
	 * 将图片按比例压缩读出
	 */
	@SuppressWarnings("deprecation")
	private Bitmap getimage(String srcPath) {
		// The first decode reads only the image's size. The sample size is then the longer side
		// divided by 480 for wide images or by 800 for tall ones, truncated. For example,
		// 1920x1080 gives 1920/480 = 4 and decodes at 480x270, while 1600x3200 gives 3200/800 = 4
		// and decodes at 400x800.
		BitmapFactory.Options newOpts = new BitmapFactory.Options();

		// 开始读入图片，此时把options.inJustDecodeBounds 设为true了
		newOpts.inJustDecodeBounds = true;
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);// 此时返回bm为空

		newOpts.inJustDecodeBounds = false;
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		// 现在主流手机比较多是800*480分辨率，所以高和宽我们设置为
		float hh = 800f;// 这里设置高度为800f
		float ww = 480f;// 这里设置宽度为480f
		// 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
		int be = 1;// be=1表示不缩放
		if (w >= h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
			be = (int) (newOpts.outWidth / ww);
		} else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
			be = (int) (newOpts.outHeight / hh);
		}
		// Keeps the sample size at least 1, so an image within 480x800 is decoded at full size.
		if (be <= 0)
			be = 1;
		newOpts.inSampleSize = be;// 设置缩放比例

		// 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
		bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
		return bitmap;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		closePopupWindow();
		// Drops pending messages so that none, such as SUCCESS calling finish, runs after
		// destruction.
		handler.removeCallbacksAndMessages(null);
		if (instance == this) {
			instance = null;
		}
	}
}
