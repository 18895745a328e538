package com.lanbelor.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanbelor.app.activity.LoginAty;
import com.lanbelor.app.http.BasicRequest;
import com.lanbelor.app.tool.CacheUtil;
import com.loopj.android.http.AsyncHttpClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/**
 * The host for the app's tests: Robolectric runs the app, the shop server's stand-in answers it on this machine.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {

	private static Process server;

	/** The shop server's console, where its SMS gateway and captcha stand-ins write, as a person would read them. */
	public static final List<String> console = new CopyOnWriteArrayList<>();

	/** Starts the shop server's stand-in in a JVM of its own, as a real server runs apart from the app. */
	@BeforeClass
	public static void startServer() throws Exception {
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
				"-Djavax.net.ssl.trustStore=" + System.getProperty("javax.net.ssl.trustStore"),
				"-Djavax.net.ssl.trustStorePassword=" + System.getProperty("javax.net.ssl.trustStorePassword"),
				"shopserver.ShopServer").redirectErrorStream(true).start();
		Thread echo = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8))) {
				for (String line; (line = in.readLine()) != null; ) {
					console.add(line);
					System.out.println(line);
				}
			} catch (IOException e) {
				// the server has gone
			}
		});
		echo.setDaemon(true);
		echo.start();
		for (long end = System.currentTimeMillis() + 20000; ; sleep(100)) {
			try (Socket probe = new Socket("127.0.0.1", 443)) {
				return;
			} catch (IOException e) {
				if (System.currentTimeMillis() > end || !server.isAlive()) {
					throw new AssertionError("the shop server did not start", e);
				}
			}
		}
	}

	@AfterClass
	public static void stopServer() throws InterruptedException {
		server.destroy();
		server.waitFor();
	}

	/** Each test is a fresh install: the cache reads this test's application, not an earlier one's. */
	@Before
	public void freshCache() {
		CacheUtil.init(RuntimeEnvironment.getApplication());
	}

	/** Runs the main looper and the clock, letting the server's replies in, until nothing more arrives. */
	public static void settle() {
		int quiet = 0;
		for (long end = System.currentTimeMillis() + 15000; quiet < 8 && System.currentTimeMillis() < end; ) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			sleep(40);
			quiet = shadowOf(Looper.getMainLooper()).isIdle() && requestsInFlight() == 0 ? quiet + 1 : 0;
		}
	}

	/** Requests of the app's HTTP client whose replies have not come yet, and replies that loopj still parses. */
	private static int requestsInFlight() {
		int parsing = 0; // loopj parses JSON replies on a thread of its own, outside the client's pool
		for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			String frames = Arrays.toString(thread.getValue());
			if (thread.getKey().getName().startsWith("Thread-")
					&& (thread.getValue().length == 0 || frames.contains("JsonHttpResponseHandler"))) {
				parsing++;
			}
		}
		try {
			Field client = BasicRequest.class.getDeclaredField("client");
			client.setAccessible(true);
			return parsing + ((ThreadPoolExecutor) ((AsyncHttpClient) client.get(null)).getThreadPool()).getActiveCount();
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Settles until the condition holds; fails after 15 s. */
	public static void waitFor(BooleanSupplier condition) {
		for (long end = System.currentTimeMillis() + 15000; !condition.getAsBoolean(); ) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			sleep(40);
		}
		settle();
	}

	public static <T extends Activity> T start(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		settle();
		return activity;
	}

	/** Starts the activity that the given one started last, as Android would. */
	@SuppressWarnings("unchecked")
	public static Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			intent = shadowOf(from.getApplication()).getNextStartedActivity();
		}
		if (intent == null) {
			return null;
		}
		try {
			return start((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The account the server's data file holds. */
	public static final String DEMO_USER = "13800000000", DEMO_PASSWORD = "123456";

	/** Logs in through the login screen; the session cookie then serves every later screen. */
	public static LoginAty login(String user, String password) {
		LoginAty login = start(LoginAty.class, new Intent());
		type(login, R.id.login_username_input_txt, user);
		type(login, R.id.login_pwd_input_txt, password);
		click(login, R.id.login_login_txt);
		return login;
	}

	/** Clicks the view as a user would and lets the screen settle. */
	public static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		settle();
	}

	/** Types into the text field as a user would. */
	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** The text the view shows. */
	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The texts a user sees on the screen. */
	public static String texts(View view) {
		StringBuilder out = new StringBuilder();
		if (view.isShown()) {
			collect(view, out);
		}
		return out.toString();
	}

	/** Appends the texts of the view and its visible children. */
	static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append(" | ");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
