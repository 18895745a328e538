/*
 * Robolectric scenarios that drive the account screens through their views and check toasts,
 * dialogs, cached login flags and the server's console output. Each test starts activities, types
 * into and clicks views by id, and reads SMS codes and captchas from lines the server prints.
 * Before each action it marks the console size so that only newer lines are searched. Helpers at
 * the end open the personal-centre tab, log out by sending the logout request directly, fill the
 * password form, wait for console lines or dialogs, and derive a wrong code or an MD5 sign.
 */
package com.lanbelor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbelor.app.activity.AplipayLoginAty;
import com.lanbelor.app.activity.FindPwdAty;
import com.lanbelor.app.activity.LoginAty;
import com.lanbelor.app.activity.MainActivity;
import com.lanbelor.app.activity.RegisterAty;
import com.lanbelor.app.activity.UpdatePasswordAty;
import com.lanbelor.app.activity.UserClauseAty;
import com.lanbelor.app.basic.BasicActivity;
import com.lanbelor.app.http.HttpServerURI;
import com.lanbelor.app.tool.CacheUtil;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The account jobs: login (with its captcha and third-party ways), Alipay quick login, register, find password, the
 * user agreement and the change of password.
 */
public class AccountJobsTest extends AppTest {

	/**
	 * Captures the four-character captcha the server prints for a session; group 1 is the code
	 * typed back into the form.
	 */
	private static final String CAPTCHA = "\\[shop captcha for session \\w+\\] (\\w{4})";
	/**
	 * PHONE fits the mobile rule: a 1, then a digit from 3 to 9, then nine more digits.
	 */
	private static final String PHONE = "13912345678", PASSWORD = "first-pass", NEW_PASSWORD = "second-pass";

	/**
	 * The key result: a new account registers (by phone, with the SMS code), the personal centre tab knows it, it logs
	 * out, a wrong password is refused, the password found again through the SMS logs it in again.
	 */
	@Test
	public void newAccountRegistersLogsOutAndLogsInAgain() {
		// With no one logged in, opening the centre tab lands on the login screen, which is told
		// it came from CenterFragment.
		MainActivity main = start(MainActivity.class, new Intent());
		LoginAty login = (LoginAty) centre(main);
		assertEquals("CenterFragment", login.getIntent().getStringExtra("atyFrom"));

		click(login, R.id.activity_frame_title_txt_right);
		RegisterAty register = (RegisterAty) next(login);
		click(register, R.id.register_lanbelor_order_txt1);
		UserClauseAty clause = (UserClauseAty) next(register);
		assertEquals("http://www.shop.example/help/appindex?id=8",
				shadowOf((WebView) clause.findViewById(R.id.user_clause_webview)).getLastLoadedUrl());
		click(register, R.id.activity_frame_title_txt_right); // the title's 下一步 checks the phone as the button does
		assertEquals("手机号不能为空", toast());
		click(register, R.id.register_next_btn);
		assertEquals("手机号不能为空", toast());
		// Ten digits, one short, so the format check fails rather than the empty check.
		type(register, R.id.register_phone_edt, "1391234567");
		click(register, R.id.register_next_btn);
		assertEquals("手机号格式不正确", toast());
		type(register, R.id.register_phone_edt, PHONE);
		// Unticking the terms box makes the next step refuse; the following click ticks it again.
		click(register, R.id.register_select_icon1);
		click(register, R.id.register_next_btn);
		assertEquals("请选择接受富连网服务条款", toast());
		click(register, R.id.register_select_icon1);
		ConnectivityManager manager = (ConnectivityManager) register.getSystemService(Context.CONNECTIVITY_SERVICE);
		ShadowConnectivityManager network = shadowOf(manager);
		// The active network is kept so it can be restored after the offline check.
		NetworkInfo online = manager.getActiveNetworkInfo();
		network.setActiveNetworkInfo(null);
		click(register, R.id.register_next_btn);
		assertEquals("网络不可用，请设置网络。", toast());
		assertTrue(register.findViewById(R.id.register_first).isShown());
		network.setActiveNetworkInfo(online);
		// Marks the console so that said searches only lines printed after this click.
		int mark = console.size();
		click(register, R.id.register_next_btn);
		assertTrue(register.findViewById(R.id.register_second).isShown());
		// The SMS line ends its message with a six-digit code; the lazy .*? captures the first
		// six-digit run after the header.
		String code = said(mark, "\\[shop SMS to " + PHONE + "\\] .*?(\\d{6})");
		// A wrong code of the same length must be refused before the right one goes through.
		type(register, R.id.register_phonecode_input_txt, other(code));
		click(register, R.id.register_mobilecode_next_layout);
		assertEquals("验证码错误", toast());
		type(register, R.id.register_phonecode_input_txt, code);
		click(register, R.id.register_mobilecode_next_layout);
		assertTrue(register.findViewById(R.id.register_third).isShown());
		type(register, R.id.register_pwd_input_txt, PASSWORD);
		click(register, R.id.register_phonepwd_finish_layout);
		assertEquals("注册成功！", toast());
		assertTrue(register.isFinishing());
		// After registering, the user is logged in, so the centre tab opens no login screen and
		// shows the phone masked to its first three and last four digits.
		assertNull(centre(main));
		assertEquals("139****5678", ((TextView) main.findViewById(R.id.center_user_name)).getText().toString());

		logOut(main);
		login = (LoginAty) centre(main);
		assertEquals(PHONE, text(login, R.id.login_username_input_txt));
		type(login, R.id.login_pwd_input_txt, NEW_PASSWORD);
		mark = console.size();
		click(login, R.id.login_login_txt);
		assertEquals("用户名或密码错误！", toast());
		assertFalse(login.isFinishing());
		// The failed login makes the server print a captcha, which is kept for the final login.
		String captcha = said(mark, CAPTCHA);

		click(login, R.id.tv_find_passwd);
		FindPwdAty find = (FindPwdAty) next(login);
		type(find, R.id.register_phone_edt, "13900000009");
		click(find, R.id.register_next_btn);
		assertEquals("该手机号未注册", toast());
		assertTrue(find.findViewById(R.id.register_first).isShown());
		type(find, R.id.register_phone_edt, PHONE);
		mark = console.size();
		click(find, R.id.register_next_btn);
		// This only checks that an SMS is sent. After going back, the next click sends another
		// code, and that one is used.
		said(mark, "\\[shop SMS to " + PHONE + "\\] .*?(\\d{6})");
		click(find, R.id.activity_frame_title_btn_left); // back to the first step, still under its own title, with no button to register
		assertTrue(find.findViewById(R.id.register_first).isShown());
		assertEquals("找回密码", text(find, R.id.activity_frame_title_txt));
		assertFalse(find.findViewById(R.id.activity_frame_title_txt_right).isShown());
		mark = console.size();
		click(find, R.id.register_next_btn);
		code = said(mark, "\\[shop SMS to " + PHONE + "\\] .*?(\\d{6})");
		type(find, R.id.register_phonecode_input_txt, other(code));
		click(find, R.id.register_mobilecode_next_layout);
		assertEquals("验证码错误", toast());
		assertFalse(find.findViewById(R.id.register_third).isShown());
		type(find, R.id.register_phonecode_input_txt, code);
		click(find, R.id.register_mobilecode_next_layout);
		type(find, R.id.register_pwd_input_txt, NEW_PASSWORD);
		click(find, R.id.register_phonepwd_finish_layout);
		assertEquals("密码已重置，请登录", toast());
		assertTrue(find.isFinishing());

		// Back on the login screen, which is still open, the earlier captcha and the password
		// typed before the reset now log in.
		type(login, R.id.login_check_input_txt, captcha);
		click(login, R.id.login_login_txt);
		assertEquals("登录成功！", toast());
		assertTrue(login.isFinishing());
		// A successful login caches the login flag and the auto-login state, but the password key
		// stays empty.
		assertEquals("1", CacheUtil.getString("isLoginFlag"));
		assertTrue(CacheUtil.getBoolean("islogin_key", false));
		assertEquals("", CacheUtil.getString("password_key"));
		assertNull(centre(main));
		assertEquals("139****5678", ((TextView) main.findViewById(R.id.center_user_name)).getText().toString());
	}

	/**
	 * Login's checks, the captcha the server asks for after repeated failures, login without auto-login, then the
	 * change of password: refused while logged out (the login prompt), checked, and in force at the next login.
	 */
	@Test
	public void loginChecksCaptchaAndPasswordChange() {
		// The password screen is opened while logged out, with extras naming its caller and a
		// first-login flag.
		UpdatePasswordAty update = start(UpdatePasswordAty.class,
				new Intent().putExtra("from", "IntegrationTaskFragment").putExtra("isFristlogin", true));
		changePassword(update, DEMO_PASSWORD, NEW_PASSWORD, NEW_PASSWORD);
		// Submitting while logged out brings up a login prompt; its positive button opens the
		// login screen.
		Dialog prompt = dialog("您还没有登录，是否现在登录？");
		((AlertDialog) prompt).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		LoginAty login = (LoginAty) next(update);

		// Each row is a username, a password and the expected toast. Password lengths 5 and 17
		// fall just outside 6-16, and the 41-character email is one past the 40 limit.
		String[][] checks = {
				{ "", "", "用户名不能为空" },
				{ "13800", "123456", "手机号或邮箱格式不正确" },
				{ "ab123456789012345678901234567890@shop.com", "123456", "请输入4-40位的用户名" },
				{ DEMO_USER, "", "用户名或密码不能为空" },
				{ DEMO_USER, "12345", "请输入6-16位的密码" },
				{ DEMO_USER, "12345678901234567", "请输入6-16位的密码" } };
		for (String[] check : checks) {
			type(login, R.id.login_username_input_txt, check[0]);
			type(login, R.id.login_pwd_input_txt, check[1]);
			click(login, R.id.login_login_txt);
			assertEquals(check[0] + "/" + check[1], check[2], toast());
		}
		assertFalse(login.findViewById(R.id.login_checkcode_layout).isShown());
		// a wrong password brings the captcha; the server asks for it from the third failure on
		type(login, R.id.login_pwd_input_txt, "wrong-1");
		int mark = console.size();
		click(login, R.id.login_login_txt);
		assertEquals("用户名或密码错误！", toast());
		assertTrue(login.findViewById(R.id.login_checkcode_layout).isShown());
		// The captcha image is actually loaded, not only its layout shown.
		assertNotNull(((ImageView) login.findViewById(R.id.login_checkcode)).getDrawable());
		String captcha = said(mark, CAPTCHA);
		type(login, R.id.login_pwd_input_txt, "wrong-2");
		click(login, R.id.login_login_txt);
		// With the captcha field showing, leaving it empty is refused.
		assertEquals("验证码不能为空", toast());
		type(login, R.id.login_check_input_txt, captcha);
		mark = console.size();
		click(login, R.id.login_login_txt);
		assertEquals("用户名或密码错误！", toast());
		// Each failed attempt prints a fresh captcha, so the next one is read from lines after the
		// new mark.
		type(login, R.id.login_check_input_txt, said(mark, CAPTCHA));
		type(login, R.id.login_pwd_input_txt, "wrong-3");
		click(login, R.id.login_login_txt);
		// This third failure's message lacks the exclamation mark of the earlier ones.
		assertEquals("用户名或密码错误", toast());

		// a login screen opened later asks the server and shows the captcha at once
		mark = console.size();
		// The mark is taken before start because the new screen requests a captcha while it opens.
		login = start(LoginAty.class, new Intent());
		assertTrue(login.findViewById(R.id.login_checkcode_layout).isShown());
		captcha = said(mark, CAPTCHA);
		type(login, R.id.login_username_input_txt, DEMO_USER);
		type(login, R.id.login_pwd_input_txt, DEMO_PASSWORD);
		// A wrong captcha with the right password is refused, and another captcha is printed.
		type(login, R.id.login_check_input_txt, other(captcha));
		mark = console.size();
		click(login, R.id.login_login_txt);
		assertEquals("验证码错误", toast());
		captcha = said(mark, CAPTCHA);
		type(login, R.id.login_check_input_txt, captcha);
		// One click on the auto-login toggle leaves it off, as the cached AUTOLOGIN of 0 and the
		// false islogin_key below show.
		click(login, R.id.login_auto_img);
		click(login, R.id.login_login_txt);
		assertEquals("登录成功！", toast());
		assertTrue(login.isFinishing());
		assertEquals("1", CacheUtil.getString("isLoginFlag"));
		assertEquals("0", CacheUtil.getString("AUTOLOGIN"));
		assertFalse(CacheUtil.getBoolean("islogin_key", false));
		assertEquals("", CacheUtil.getString("password_key"));

		// Now logged in, the password screen checks the confirmation, then the old password, and
		// then saves.
		update = start(UpdatePasswordAty.class, new Intent());
		changePassword(update, DEMO_PASSWORD, NEW_PASSWORD, NEW_PASSWORD + "x");
		assertEquals(update.getString(R.string.update_pwd_mismatch), toast());
		changePassword(update, "not-" + DEMO_PASSWORD, NEW_PASSWORD, NEW_PASSWORD);
		assertEquals("原密码错误", toast());
		assertFalse(update.isFinishing());
		changePassword(update, DEMO_PASSWORD, NEW_PASSWORD, NEW_PASSWORD);
		assertEquals(update.getString(R.string.update_pwd_success), toast());
		assertTrue(update.isFinishing());

		logOut(update);
		// After the change, the old password fails and the new one succeeds.
		login(DEMO_USER, DEMO_PASSWORD);
		assertEquals("用户名或密码错误！", toast());
		login(DEMO_USER, NEW_PASSWORD);
		assertEquals("登录成功！", toast());
	}

	/** Register: a phone already registered ends it; the e-mail way's checks, its captcha, the new account's login. */
	@Test
	public void registerByEmail() {
		LoginAty login = start(LoginAty.class, new Intent().putExtra("atyFrom", "Homepage"));
		click(login, R.id.activity_frame_title_txt_right);
		RegisterAty register = (RegisterAty) next(login);
		// DEMO_USER serves as a phone that is already registered, so the flow stops and closes the
		// register screen.
		type(register, R.id.register_phone_edt, DEMO_USER);
		click(register, R.id.register_next_btn);
		assertEquals("该手机号已注册，请直接登录", toast());
		assertTrue(register.isFinishing());

		click(login, R.id.activity_frame_title_txt_right);
		register = (RegisterAty) next(login);
		int mark = console.size();
		// Switching to the e-mail way shows its form and makes the server print a captcha.
		click(register, R.id.register_emailbox_top_layout);
		assertTrue(register.findViewById(R.id.register_email_btm_layout).isShown());
		String captcha = said(mark, CAPTCHA);
		// Each row is an email, a password, a confirmation, a captcha and the expected toast.
		// new.user@shop has no dot after the @, so the form treats it as malformed.
		String[][] checks = {
				{ "", "", "", "", "邮箱号码不能为空" },
				{ "new.user@shop", "", "", "", "邮箱格式不正确" },
				{ "new.user@shop.com", "12345", "12345", "", "请输入6-16位长度的密码" },
				{ "new.user@shop.com", PASSWORD, PASSWORD + "x", "", "两次密码输入不一致，请重新输入！" },
				{ "new.user@shop.com", PASSWORD, PASSWORD, "", "验证码不能为空" },
				{ "new.user@shop.com", PASSWORD, PASSWORD, other(captcha), "验证码错误" } };
		for (String[] check : checks) {
			type(register, R.id.register_username_edt, check[0]);
			type(register, R.id.register_pwd_edt, check[1]);
			type(register, R.id.register_ensure_pwd_edt, check[2]);
			type(register, R.id.register_check_input_txt, check[3]);
			// Each click may print a new captcha, so mark is reset per row; after the loop it
			// points just before the last row's click.
			mark = console.size();
			click(register, R.id.register_turn_txt);
			assertEquals(check[0] + "/" + check[1] + "/" + check[2] + "/" + check[3], check[4], toast());
		}
		// The captcha printed after the last, wrong-captcha attempt is the one now valid.
		type(register, R.id.register_check_input_txt, said(mark, CAPTCHA));
		click(register, R.id.register_select_icon);
		click(register, R.id.register_turn_txt);
		assertEquals("请选择接受富连网服务条款", toast());
		click(register, R.id.register_select_icon);
		click(register, R.id.register_turn_txt);
		assertEquals("注册成功！", toast());
		assertTrue(register.isFinishing());
		assertEquals("", CacheUtil.getString("password_key"));

		logOut(register);
		login("new.user@shop.com", PASSWORD);
		assertEquals("登录成功！", toast());
	}

	/**
	 * The third-party logins: ShareSDK's Sina ends in its cancel path; the Alipay page refuses a return whose sign
	 * does not hold and returns nothing when left, and a signed return logs the Alipay user in.
	 */
	@Test
	public void thirdPartyLogins() throws Exception {
		LoginAty login = start(LoginAty.class, new Intent().putExtra("atyFrom", "Homepage"));
		// The Sina login ends in its cancel path, so the login screen stays open.
		click(login, R.id.login_sina_img);
		assertEquals("取消登录", toast());
		assertFalse(login.isFinishing());

		click(login, R.id.login_alipay_img);
		// The started intent is kept so that results can be fed back to the login screen as if
		// answering this request.
		Intent request = shadowOf(login).peekNextStartedActivityForResult().intent;
		AplipayLoginAty alipay = (AplipayLoginAty) next(login);
		WebView web = (WebView) alipay.findViewById(R.id.aplipay_web);
		String gateway = shadowOf(web).getLastLoadedUrl();
		// The page loads the gateway's authorize service with a sign parameter.
		assertTrue(gateway, gateway.startsWith("https://mapi.alipay.com/gateway.do?")
				&& gateway.contains("service=alipay.auth.authorize") && gateway.contains("sign="));
		// Return URLs are built from this prefix and a query whose MD5 sign the page checks.
		String notify = "http://paynotify.shop.example/Alipay/ClientNotify.aspx?";
		String query = "is_success=T&real_name=Zhang&user_id=2088001";
		// Appending 0 to the correct sign makes it fail, so the page must stay open.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, notify + query + "&sign=" + md5(query) + "0&sign_type=MD5");
		assertFalse(alipay.isFinishing());
		// Leaving by the back button cancels, and the login screen, given the cancelled result,
		// stays logged out.
		click(alipay, R.id.activity_frame_title_btn_left);
		assertTrue(alipay.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(alipay).getResultCode());
		shadowOf(login).receiveResult(request, Activity.RESULT_CANCELED, null);
		settle();
		assertFalse(login.isFinishing());
		assertFalse("1".equals(CacheUtil.getString("isLoginFlag")));

		click(login, R.id.login_alipay_img);
		alipay = (AplipayLoginAty) next(login);
		web = (WebView) alipay.findViewById(R.id.aplipay_web);
		// With the correct sign, the page finishes at once; passing its result to the login screen
		// logs the user in.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, notify + query + "&sign=" + md5(query) + "&sign_type=MD5");
		assertTrue(alipay.isFinishing());
		shadowOf(login).receiveResult(request, shadowOf(alipay).getResultCode(), shadowOf(alipay).getResultIntent());
		settle();
		assertEquals("登录成功！", toast());
		assertTrue(login.isFinishing());
		assertEquals("1", CacheUtil.getString("isLoginFlag"));
	}

	/** Opens the personal centre tab; returns the login screen it opens when the user is not logged in, or null. */
	private static Activity centre(MainActivity main) {
		ViewGroup tabs = (ViewGroup) main.findViewById(R.id.basic_tab_bar);
		tabs.getChildAt(0).performClick();
		settle();
		shadowOf(main).clearNextStartedActivities();
		tabs.getChildAt(2).performClick();
		settle();
		return next(main);
	}

	/** No screen offers a logout (HttpServerURI.IAccount_Logout is never sent), so the test sends it as a screen would. */
	private static void logOut(BasicActivity screen) {
		screen.executeNetDeal(screen, screen.mHandler, HttpServerURI.IAccount_Logout, HttpServerURI.IAccount_Logout);
		settle();
	}

	/**
	 * Fills the old, new and confirmation fields, then submits; the caller checks the toast.
	 */
	private static void changePassword(UpdatePasswordAty update, String old, String pwd, String again) {
		type(update, R.id.update_pwd_old, old);
		type(update, R.id.update_pwd_new, pwd);
		type(update, R.id.update_pwd_confirm, again);
		click(update, R.id.update_pwd_submit);
	}

	/** Waits for the server's console to show, after line mark, a line that matches; returns its first group. */
	private static String said(int mark, String regex) {
		Pattern pattern = Pattern.compile(regex);
		// A one-element array holds the result because the lambda cannot assign a local variable.
		String[] found = new String[1];
		waitFor(() -> {
			// Scans every line since mark on each poll. When several lines match, the last one
			// wins, so a later captcha replaces an earlier one.
			for (String line : console.subList(mark, console.size())) {
				Matcher m = pattern.matcher(line);
				if (m.find()) {
					found[0] = m.group(1);
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	/** Waits for a dialog that shows the text. */
	private static Dialog dialog(String text) {
		Dialog[] found = new Dialog[1];
		waitFor(() -> {
			for (Dialog d : ShadowDialog.getShownDialogs()) {
				// Matches only dialogs still showing whose view tree contains the text.
				if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)) {
					found[0] = d;
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	/** A code of the same length that is not the given one. */
	private static String other(String code) {
		// For example, 123456 becomes 223456. A code with no leading 1 gets one instead, so 654321
		// becomes 154321.
		return code.startsWith("1") ? code.replace('1', '2') : "1" + code.substring(1);
	}

	private static String md5(String text) throws Exception {
		// The sign is the MD5 of the query followed directly by the key text, matching what the
		// page accepts.
		byte[] key = (text + "YOUR_ALIPAY_MD5_KEY").getBytes(StandardCharsets.UTF_8);
		// %032x pads with leading zeros to 32 hex characters. BigInteger alone would drop them, so
		// a digest starting 0x0a would give only 31.
		return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(key)));
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
