/*
 * Launches the system content picker on first creation; when a picture comes back, it copies the
 * picture's bytes into a new cache file and hands that file's path back to the caller.
 */
package com.lanbelor.app.activity;

import android.content.Intent;
import android.os.Bundle;

import com.lanbelor.app.R;
import com.lanbelor.app.basic.BasicActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks a picture from the system picker and returns RESULT_OK with the String extra
 * "photo_path", the path of a copy of it in the cache directory. Any other outcome returns
 * RESULT_CANCELED.
 */
public class SelectPicAty extends BasicActivity {
	private static final int TO_PICK = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_pic_aty);
		// A recreated activity already has the picker pending, so the picker is launched only on
		// first creation.
		if (savedInstanceState == null) {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			startActivityForResult(intent, TO_PICK);
		}
	}

	@Override
	protected void initComp() {
		super.initComp();
		commentTitle.hidden();
		navigationBar.hidden();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == TO_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
			// The millisecond time in the name keeps each copy separate, so earlier selections are
			// not overwritten.
			File file = new File(getCacheDir(), "pic_" + System.currentTimeMillis() + ".jpg");
			try {
				try (InputStream in = getContentResolver().openInputStream(data.getData());
						OutputStream out = new FileOutputStream(file)) {
					byte[] buf = new byte[8192];
					int n;
					// Copies in 8 KB chunks until read reports the end of the stream.
					while ((n = in.read(buf)) > 0) {
						out.write(buf, 0, n);
					}
				}
				setResult(RESULT_OK, new Intent().putExtra("photo_path", file.getPath()));
			} catch (Exception e) {
				toast(getString(R.string.select_pic_failed));
			}
		}
		// Reached on every path, including a failed copy, so this screen never stays open.
		finish();
	}
}
