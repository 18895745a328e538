/*
 * Stand-in for the shop's server, for the tests and the start command: the real one can't be had.
 * It answers what the app asks of interface.app.example, interface.shop.example, interface.example,
 * api.example and the other .example hosts: HTTP on 127.0.0.1:80 and HTTPS on 127.0.0.1:443, for any
 * host name, routed on the path alone (case-insensitively). The HTTPS key is the JKS store named by
 * -Djavax.net.ssl.trustStore (password -Djavax.net.ssl.trustStorePassword, default "changeit").
 * The catalogue comes from shop-data.json beside this file; accounts, carts, orders and the rest
 * are kept in memory (class Shop). SMS codes and captchas are printed on System.out, the SMS
 * gateway's stand-in; external payments (Alipay, WeChat) stay unpaid.
 */
package shopserver;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public class ShopServer {
	private static HttpServer http;
	private static HttpsServer https;
	private static Shop shop;

	/** Runs the server until the process is killed. */
	public static void main(String[] args) throws Exception {
		start();
		if (http == null && https == null) {
			return;
		}
		new CountDownLatch(1).await();
	}

	/** Starts both servers once per JVM; a port already taken is assumed to hold a running server. */
	public static synchronized void start() {
		if (shop != null) {
			return;
		}
		System.setProperty("java.awt.headless", "true");
		shop = new Shop();
		try {
			http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			http.createContext("/", ShopServer::handle);
			http.start();
		} catch (BindException e) {
			System.out.println("[shop] port 80 is taken; assuming a shop server runs there");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		String store = System.getProperty("javax.net.ssl.trustStore");
		if (store == null) {
			System.out.println("[shop] no javax.net.ssl.trustStore: HTTPS not started");
			return;
		}
		try {
			char[] pwd = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
			KeyStore ks = KeyStore.getInstance("JKS");
			try (InputStream in = new FileInputStream(store)) {
				ks.load(in, pwd);
			}
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(ks, pwd);
			SSLContext ssl = SSLContext.getInstance("TLS");
			ssl.init(kmf.getKeyManagers(), null, null);
			https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
			https.setHttpsConfigurator(new HttpsConfigurator(ssl));
			https.createContext("/", ShopServer::handle);
			https.start();
		} catch (BindException e) {
			System.out.println("[shop] port 443 is taken; assuming a shop server runs there");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Stops both servers and drops all state; a later start() begins afresh. */
	public static synchronized void stop() {
		if (http != null) {
			http.stop(0);
		}
		if (https != null) {
			https.stop(0);
		}
		http = null;
		https = null;
		shop = null;
	}

	private static void handle(HttpExchange x) throws IOException {
		Object r;
		try {
			Shop s;
			synchronized (ShopServer.class) {
				s = shop;
			}
			synchronized (s) {
				r = s.serve(x, params(x));
			}
		} catch (Exception e) {
			e.printStackTrace();
			r = Shop.env("500", "服务器内部错误：" + e, null);
		}
		byte[] out;
		String type;
		if (r instanceof byte[]) {
			out = (byte[]) r;
			type = "image/png";
		} else if (r instanceof String) {
			out = ((String) r).getBytes(StandardCharsets.UTF_8);
			type = "text/html; charset=utf-8";
		} else {
			out = JSON.toJSONString(r, SerializerFeature.WriteMapNullValue,
					SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
			type = "application/json; charset=utf-8";
		}
		x.getResponseHeaders().set("Content-Type", type);
		x.getResponseHeaders().set("Cache-Control", "no-store");
		x.sendResponseHeaders(200, out.length);
		try (OutputStream o = x.getResponseBody()) {
			o.write(out);
		}
	}

	/**
	 * The request's parameters, keys matched case-insensitively. A GET query is Base64 of
	 * "k=v&k2=v2" as http/BasicRequest builds it ('+' arrives as %20); a plain query and a POST form
	 * are read as usual.
	 */
	static Map<String, String> params(HttpExchange x) throws IOException {
		Map<String, String> m = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
		String raw = x.getRequestURI().getRawQuery();
		if (raw != null && !raw.isEmpty()) {
			String b = new String(percent(raw), StandardCharsets.UTF_8).replace(' ', '+')
					.replaceAll("[\r\n]", "").replaceAll("=+$", "");
			String text = null;
			if (b.matches("[A-Za-z0-9+/]+")) {
				while (b.length() % 4 != 0) {
					b += "=";
				}
				try {
					text = new String(Base64.getDecoder().decode(b), StandardCharsets.UTF_8);
				} catch (IllegalArgumentException e) {
					text = null;
				}
			}
			form(m, text != null ? text : raw, text == null);
		}
		if ("POST".equalsIgnoreCase(x.getRequestMethod())) {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			InputStream in = x.getRequestBody();
			for (int n; (n = in.read(buf)) > 0;) {
				body.write(buf, 0, n);
			}
			form(m, new String(body.toByteArray(), StandardCharsets.UTF_8), true);
		}
		return m;
	}

	/** Splits "k=v&k2=v2" on '&' and the first '='; a piece without '=' belongs to the value before. */
	private static void form(Map<String, String> m, String text, boolean urlEncoded) throws IOException {
		String last = null;
		for (String pair : text.split("&")) {
			int i = pair.indexOf('=');
			if (i < 0 && last != null) {
				m.put(last, m.get(last) + "&" + pair);
				continue;
			}
			String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
			if (urlEncoded) {
				try {
					k = URLDecoder.decode(k, "UTF-8");
					v = URLDecoder.decode(v, "UTF-8");
				} catch (IllegalArgumentException e) {
					// kept as sent
				}
			}
			last = k.trim();
			if (!last.isEmpty()) {
				m.put(last, v.trim());
			}
		}
	}

	/** %XX decoding that leaves '+' alone. */
	private static byte[] percent(String s) {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		byte[] b = s.getBytes(StandardCharsets.UTF_8);
		for (int i = 0; i < b.length; i++) {
			if (b[i] == '%' && i + 2 < b.length && Character.digit(b[i + 1], 16) >= 0 && Character.digit(b[i + 2], 16) >= 0) {
				o.write(Character.digit(b[i + 1], 16) * 16 + Character.digit(b[i + 2], 16));
				i += 2;
			} else {
				o.write(b[i]);
			}
		}
		return o.toByteArray();
	}
}
