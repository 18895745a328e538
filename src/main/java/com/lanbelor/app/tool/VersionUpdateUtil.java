/*
 * Offers an app update in a dialog. On confirm, the APK is queued with the system DownloadManager
 * into the public Downloads folder, with a notification shown during and after the download. The
 * mandatory dialog cannot be dismissed and finishes the calling activity once the download is
 * queued. The optional dialog's later button does nothing.
 */
package com.lanbelor.app.tool;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 版本更新: 提示框确认后用系统DownloadManager下载新版apk, 下载完成后点通知栏安装
 */
public class VersionUpdateUtil {

	private Context context;
	/** 默认的apk下载地址 */
	private String apkUrl;

	public VersionUpdateUtil(Activity activity, String apkUrl) {
		// Only the application context is kept, because download runs after the dialog closes and,
		// in the mandatory case, after the activity has finished.
		this.context = activity.getApplicationContext();
		this.apkUrl = apkUrl;
	}

	/**
	 * 强制更新: 不能取消, 开始下载后关闭当前页面
	 */
	public void mandatoryUpdate(final String url, String oldVersionName, String newVersionName, final Activity activity) {
		new AlertDialog.Builder(activity)
				.setTitle("版本更新")
				.setMessage("当前版本" + oldVersionName + "，最新版本" + newVersionName + "，请更新后使用")
				.setCancelable(false)
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						download(url);
						activity.finish();
					}
				}).show();
	}

	/**
	 * 非强制更新: 可选择以后再说
	 */
	public void doNewVersionUpdate(final String url, String oldVersionName, String newVersionName, Activity activity) {
		new AlertDialog.Builder(activity)
				.setTitle("版本更新")
				.setMessage("当前版本" + oldVersionName + "，发现新版本" + newVersionName + "，是否更新？")
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						download(url);
					}
				})
				.setNegativeButton("以后再说", null).show();
	}

	private void download(String url) {
		// An empty url falls back to the apkUrl given to the constructor.
		Uri uri = Uri.parse(TextUtils.isEmpty(url) ? apkUrl : url);
		DownloadManager.Request request = new DownloadManager.Request(uri);
		request.setMimeType("application/vnd.android.package-archive");
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		// The saved file name is the URL's last path segment, so a URL ending in /app.apk is saved
		// as app.apk.
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
		((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
		Toast.makeText(context, "正在下载新版本", Toast.LENGTH_SHORT).show();
	}
}
