package com.lanbelor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lanbelor.app.activity.AddRmaActivity;
import com.lanbelor.app.activity.AddRmaInfoSelectActivity;
import com.lanbelor.app.activity.FixListActivity;
import com.lanbelor.app.activity.GetRmaListActivity;
import com.lanbelor.app.activity.ReceiveRmaInfoActivity;
import com.lanbelor.app.activity.RmaFlowListActivity;
import com.lanbelor.app.activity.SelectPicAty;
import com.lanbelor.app.activity.UserManageAty;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * After-sales: the orders open to a return, the application with its choices, contact and photo, the progress list and
 * the flow log of one return. The demo account's data holds two orders delivered long ago; the older one had an
 * exchange.
 */
public class RmaJobsTest extends AppTest {

	@Test
	public void aReturnOnADeliveredOrderShowsInTheProgressListWithItsFlow() throws Exception {
		// the order list lives on another host than the login: first without one, then after it
		Activity fixes = fixList();
		assertEquals("您还没有登录，是否现在登录？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		login(DEMO_USER, DEMO_PASSWORD);
		fixes = fixList();
		ListView orders = (ListView) fixes.findViewById(R.id.fix_list);
		waitFor(() -> orders.getChildCount() == 2);
		String phone = texts(orders.getChildAt(0)), cable = texts(orders.getChildAt(1));
		assertTrue(phone, phone.matches("订单编号：\\d+ \\| 下单时间：2025-03-08 10:30 \\| 申请售后 \\| 星河 A1 智能手机 64G .*声浪 蓝牙耳机 .*"));
		assertTrue(cable, cable.matches("订单编号：\\d+ \\| 下单时间：2025-02-14 09:00 \\| 闪电 Type-C 数据线 .*"));
		orders.getChildAt(0).findViewById(R.id.btn_request_fix).performClick();
		AddRmaActivity apply = (AddRmaActivity) next(fixes);

		click(apply, R.id.tv_submit);
		assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
		pick(apply, R.id.choose_product_layout, "星河 A1 智能手机 64G | 声浪 蓝牙耳机 | ", 1);
		// leaving the option list by its back button chooses nothing
		click(apply, R.id.ways_layout);
		Activity ways = next(apply);
		click(ways, R.id.activity_frame_title_btn_left);
		answer(apply, ways);
		click(apply, R.id.tv_submit);
		assertEquals("请选择处理方式", ShadowToast.getTextOfLatestToast());
		pick(apply, R.id.ways_layout, "申请退货 | 申请换货 | 申请返修 | ", 0);
		click(apply, R.id.tv_submit);
		assertEquals("请填写联系名称", ShadowToast.getTextOfLatestToast());

		click(apply, R.id.contact_layout);
		ReceiveRmaInfoActivity contact = (ReceiveRmaInfoActivity) next(apply);
		((EditText) contact.findViewById(R.id.edit_address)).setText("北京 朝阳区 建国路 88 号");
		((EditText) contact.findViewById(R.id.edit_contact_name)).setText("王五");
		((EditText) contact.findViewById(R.id.edit_contact_phone)).setText("1391234567");
		click(contact, R.id.activity_frame_title_txt_right);
		assertEquals("联系方法格式不对。", ShadowToast.getTextOfLatestToast());
		assertFalse(contact.isFinishing());
		((EditText) contact.findViewById(R.id.edit_contact_phone)).setText("13912345678");
		click(contact, R.id.activity_frame_title_txt_right);
		answer(apply, contact);
		String form = texts(apply.getWindow().getDecorView());
		assertTrue(form, form.contains("声浪 蓝牙耳机") && form.contains("申请退货") && form.contains("联系名称:王五") && form.contains("联系电话:13912345678"));

		// a photo, as the picture picker hands it back
		click(apply, R.id.iv_addphoto);
		Intent picker = shadowOf(apply).getNextStartedActivityForResult().intent;
		assertEquals(SelectPicAty.class.getName(), picker.getComponent().getClassName());
		File photo = new File(apply.getCacheDir(), "photo.jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(apply).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("photo_path", photo.getPath()));
		settle();
		assertEquals(View.VISIBLE, apply.findViewById(R.id.iv_photo1).getVisibility());

		// offline the form stays as it is
		ConnectivityManager network = (ConnectivityManager) apply.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = network.getActiveNetworkInfo();
		shadowOf(network).setActiveNetworkInfo(null);
		click(apply, R.id.tv_submit);
		assertEquals("网络不可用，请设置网络。", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(apply.isFinishing());
		shadowOf(network).setActiveNetworkInfo(online);
		click(apply, R.id.tv_submit);
		waitFor(apply::isFinishing);
		assertEquals("售后申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
		// back on the order list, which reloads: the order has its return now
		new Instrumentation().callActivityOnRestart(fixes);
		settle();
		assertEquals(phone.replace("申请售后 | ", ""), texts(orders.getChildAt(0)));

		click(fixes, R.id.btn_progress);
		GetRmaListActivity progress = (GetRmaListActivity) next(fixes);
		ListView rmas = (ListView) progress.findViewById(R.id.rma_progress_list);
		waitFor(() -> rmas.getChildCount() == 2);
		String list = texts(rmas);
		assertTrue(list, list.matches("服务订单号：R\\d+ \\| 待审核 \\| 声浪 蓝牙耳机 \\| 申请时间：20\\d\\d-.* \\| "
				+ "服务订单号：R\\d+ \\| 已完成 \\| 闪电 Type-C 数据线 \\| 申请时间：2025-02-20 15:00:00 \\| "));
		// the new return waits for its review; the old exchange went its whole way
		Activity flow = open(progress, rmas, 0);
		assertEquals("该售后单还未审批", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((ListView) flow.findViewById(R.id.rma_progress_list)).getCount());
		flow = open(progress, rmas, 1);
		ListView log = (ListView) flow.findViewById(R.id.rma_progress_list);
		waitFor(() -> log.getChildCount() == 3);
		String steps = texts(log);
		assertTrue(steps, steps.startsWith("2025-02-20 15:01:00 | 换货申请已审核通过，请等待上门取件（测试用户 13800000000） | "));
		assertTrue(steps, steps.endsWith("2025-02-20 15:03:00 | 换货商品已寄回，售后完成 | "));
	}

	/** Opens the after-sales list from the user centre, as the user does. */
	private static Activity fixList() {
		UserManageAty centre = start(UserManageAty.class, new Intent());
		click(centre, R.id.usercenter_fix_layout);
		return next(centre);
	}

	/** Opens the option list from the form, checks its rows and taps one. */
	private static void pick(Activity form, int id, String rows, int row) {
		click(form, id);
		AddRmaInfoSelectActivity select = (AddRmaInfoSelectActivity) next(form);
		ListView list = (ListView) select.findViewById(R.id.info_list);
		assertEquals(rows, texts(list));
		list.performItemClick(list.getChildAt(row), row, row);
		answer(form, select);
	}

	/** Hands a finished screen's result to the screen that opened it, as Android does. */
	private static void answer(Activity form, Activity done) {
		assertTrue(done.isFinishing());
		shadowOf(form).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
		settle();
	}

	private static Activity open(Activity from, ListView list, int row) {
		list.performItemClick(list.getChildAt(row), row, row);
		settle();
		return next(from);
	}
}
