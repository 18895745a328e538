/*
 * Lets the user type or scan a promotion code and submit it to the server. Tapping the scan icon
 * starts a QR scanner activity, and onActivityResult puts the scanned text into the input box.
 * Tapping the exchange button sends the trimmed text as "invitationCode" to
 * "IUserHome/UseInvitationCode". parse then shows the server's message for responses carrying that
 * request key.
 */
package com.lanbelor.app.fragment.center;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lanbelor.app.R;
import com.lanbelor.app.basic.BasicFragment;
import com.lanbelor.app.bean.Basebean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zf.myzxing.CaptureActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 兑换码Fragment
 */
@NBSInstrumented
public class ExchangeCodeFragment extends BasicFragment implements View.OnClickListener {

	//扫描二维码
	private ImageView imageToScanCode;
	//兑换码输入框
	private EditText codeInput;
	//兑换按钮
	private ImageView btnExchangeCode;

	@Override
	protected int create() {
		return R.layout.fragment_exchangecode;
	}

	@Override
	protected void initComp() {
		imageToScanCode = (ImageView) findViewById(R.id.imageToScanCode);
		codeInput = (EditText) findViewById(R.id.codeInput);
		btnExchangeCode = (ImageView) findViewById(R.id.btnExchangeCode);
	}

	@Override
	protected void initListener() {
		imageToScanCode.setOnClickListener(this);
		// Clicking the input box clears its hint text.
		codeInput.setOnClickListener(this);
		btnExchangeCode.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
			case R.id.imageToScanCode:
				// 扫描二维码
				Intent intent = new Intent();
				intent.setClass(getActivity(), CaptureActivity.class);
				// Request code 909 has to match the check in onActivityResult, or the scanned
				// result is ignored.
				startActivityForResult(intent, 909);
				break;
			case R.id.codeInput:
				codeInput.setHint(null);
				break;
			case R.id.btnExchangeCode:
				// 使用推广码
				String share_code = codeInput.getText().toString().trim();
				// The text is trimmed first, so input made only of spaces counts as empty and
				// shows the prompt instead of sending a request.
				if (!("").equals(share_code)) {
					JSONObject obj = new JSONObject();
					JSONObject js = new JSONObject();
					try {
						obj.put("invitationCode", share_code);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// The last argument is the request key that parse compares against to
					// recognise this response.
					executeNetDeal(getActivity(), mHandler, "IUserHome/UseInvitationCode", obj,
							"IUserHome/UseInvitationCode");
				} else {
					toast("请输入推广码");
				}
				break;

			default:
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 1 with request code 909 is used. The scanned text comes from the
		// "decode" extra and replaces whatever was typed.
		if (requestCode == 909 && resultCode == 1) {
			String decode = data.getStringExtra("decode");
			codeInput.setText(decode);
		}
	}

	/**
	 * 解析推广码请求
	 */
	@Override
	public void parse(Basebean base) {
		// The base class handles the response before the request key is checked here.
		super.parse(base);

		if (("IUserHome/UseInvitationCode").equals(base
				.getRequestKey())) {
			// The server message is shown whenever present, whether the call succeeded or failed.
			// Otherwise a fixed error string resource is shown.
			if (base.getMessage() != null) {
				toast(base.getMessage());
			} else {
				toast(getResources().getString(R.string.share_data_error));
			}
			if ("2".equals(base.getError())) {
			}

		}
	}

}
