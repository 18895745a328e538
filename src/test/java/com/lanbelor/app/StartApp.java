package com.lanbelor.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lanbelor.app.activity.MainActivity;
import com.lanbelor.app.activity.SiteChooseAty;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: launches the app as Android does (launcher intent, application, splash, site choice on a first launch,
 * main screen), prints each screen with its visible texts and writes a picture of the last one to target/app.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.lanbelor.app");
		Activity splash = start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
		show(splash);
		waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		Activity screen = next(splash);
		show(screen);
		if (screen instanceof SiteChooseAty) {
			// pick the first city, then confirm its first district
			ListView cities = (ListView) screen.findViewById(R.id.listView);
			waitFor(() -> cities.getCount() > 1);
			cities.performItemClick(cities.getChildAt(1), 1, 1);
			settle();
			PopupWindow districts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			show(districts.getContentView());
			districts.getContentView().findViewById(R.id.area_btnSure).performClick();
			settle();
			screen = next(screen);
			show(screen);
		}
		assertEquals(MainActivity.class, screen.getClass());
		View root = screen.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/app.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picture of the last screen: target/app.png");
	}

	private static void show(Activity screen) {
		System.out.println("== " + screen.getClass().getSimpleName());
		show(screen.getWindow().getDecorView());
	}

	private static void show(View view) {
		System.out.println(texts(view));
	}
}
