/*
 * Shows the user's own promotion code as text and as a QR image, and lets them copy or share it.
 * initComp reads the code from the "shareCode" fragment argument, so the fragment must be given
 * arguments before it is displayed. The same stored code feeds the clipboard copy and the share
 * text in onClick. Sharing goes through a plain-text ACTION_SEND chooser built by shareTo.
 */
package com.lanbelor.app.fragment.center;

import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbelor.app.R;
import com.lanbelor.app.basic.BasicFragment;
import com.lanbelor.app.common.EncodingHandler;
import com.google.zxing.WriterException;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 分享Fragment
 */
@NBSInstrumented
public class ShareCodeFragment extends BasicFragment implements View.OnClickListener {

	private ImageView BQcodeImg;
	private TextView sharecodetext;
	private View sharecodeBtn;
	/**
	 * Set once in initComp; used for the label, the QR content, the clipboard and the share body.
	 */
	private String shareCode;

	@Override
	protected int create() {
		return R.layout.fragment_sharecode;
	}

	@Override
	protected void initComp() {
		sharecodetext = (TextView) findViewById(R.id.user_share_code);
		sharecodeBtn = (View) findViewById(R.id.usershareBtn);
		//生成二维码
		BQcodeImg = (ImageView) findViewById(R.id.twobarcodes);

		Bundle bundle = getArguments();
		// getArguments is read without a null check, so arguments containing "shareCode" are a
		// precondition.
		shareCode = bundle.getString("shareCode");
		sharecodetext.setText(shareCode);


		try {

			// The QR payload is the code prefixed with "ShareBarQ:", drawn at size 300. Any
			// failure is only logged and leaves the image without a bitmap.
			Bitmap b = EncodingHandler.createQRCode("ShareBarQ:" + shareCode, 300);
			BQcodeImg.setImageBitmap(b);
		} catch (WriterException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initListener() {
		sharecodetext.setOnClickListener(this);
		sharecodeBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
			case R.id.user_share_code:
				//获取剪切板管理器
				ClipboardManager copy = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
				// 设置内容到剪切板
				copy.setText(shareCode);
				// The copied code is substituted into a string resource for the confirmation
				// toast.
				toast(String.format(getResources().getString(R.string.copy_share_code), shareCode));
				break;
			case R.id.usershareBtn:
				String shareBody = "示例商城推广。我的推广码是%s";
				// The %s in the body is replaced by the code; the same text serves as subject and
				// chooser title.
				shareTo("示例商城推广", String.format(shareBody, shareCode), "示例商城推广");
				break;

		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * Wrapping the send intent in a chooser shows the app picker with the given title, and subject
	 * and body travel in the standard extras.
	 */
	private void shareTo(String subject, String body, String chooserTitle) {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		sharingIntent.putExtra(Intent.EXTRA_TEXT, body);
		startActivity(Intent.createChooser(sharingIntent, chooserTitle));
	}


}
