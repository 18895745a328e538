/*
 * The shop behind ShopServer (the stand-in for the shop's server): its route table and the state it
 * keeps in memory, per session cookie (cart, checkout, captcha, SMS codes) and per account (addresses,
 * wish list, orders, comments, returns, gift cards, coupons, points). Replies are computed from the
 * request, shop-data.json and that state, in the envelope the app parses: {"error","message","data"}.
 */
package shopserver;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;

class Shop {
	static final BigDecimal ZERO = BigDecimal.ZERO;
	static final String API = "https://interface.shop.example/";
	static final String PHONE = "1\\d{10}";

	interface Route {
		Object run(Req q) throws Exception;
	}

	/** A reply with its own error code and message (data may be null). */
	static class Env extends JSONObject {
		Env(String error, String message, Object data) {
			super(true);
			put("error", error);
			put("message", message);
			put("data", data);
		}
	}

	/** Ends a request with that error code and message. */
	static class Fail extends RuntimeException {
		final String code;

		Fail(String code, String message) {
			super(message);
			this.code = code;
		}
	}

	class Req {
		Session s;
		Map<String, String> p;
		Account u;
		String addr;

		String p(String k) {
			String v = p.get(k);
			return v == null ? "" : v;
		}

		int i(String k, int d) {
			try {
				return Integer.parseInt(p(k));
			} catch (NumberFormatException e) {
				return d;
			}
		}

		Account user() {
			if (u == null) {
				throw new Fail("100", "请先登录");
			}
			return u;
		}
	}

	static class Line {
		final int no;
		final boolean rule;
		int qty;
		boolean sel = true;

		Line(int no, int qty, boolean rule) {
			this.no = no;
			this.qty = qty;
			this.rule = rule;
		}
	}

	static class Session {
		String id, host, captcha, smsPhone, smsCode, verifiedPhone;
		Account user;
		int district, fails;
		final Map<String, Line> cart = new LinkedHashMap<>();
		final Map<Integer, Integer> gifts = new HashMap<>();
		final Map<String, String> couponSms = new HashMap<>();
		Checkout co;
	}

	static class Checkout {
		List<Line> lines;
		String payType, dist, invoice = "0", title = "", coupon;
		boolean score, balance, card;
		int address;
	}

	static class Account {
		int sysNo, invited;
		String id, pwd, name, phone, email, invite, invitedBy;
		int points;
		BigDecimal balance = ZERO;
		final List<JSONObject> addresses = new ArrayList<>(), pointLog = new ArrayList<>(), shakes = new ArrayList<>(),
				comments = new ArrayList<>();
		final Map<Integer, JSONObject> wish = new LinkedHashMap<>();
		final List<Order> orders = new ArrayList<>();
		final List<Rma> rmas = new ArrayList<>();
		final List<String> coupons = new ArrayList<>();
		final Set<String> used = new HashSet<>(), commented = new HashSet<>();
	}

	static class Order {
		int sysNo, gp, points;
		long time, cancelTime;
		boolean cod, cancelled, awarded, recharge;
		String payType, payName, dist, invoice, title, coupon;
		List<JSONObject> items;
		JSONObject addr;
		BigDecimal goods, ship, disc, couponAmt, point, balance, card, total;
		final Map<String, BigDecimal> cards = new HashMap<>();
	}

	static class Rma {
		int sysNo, type;
		long time;
		boolean refunded;
		Order so;
		List<JSONObject> items;
		String note, contact, mobile, address, images;
	}

	final JSONObject d;
	final Map<String, Route> routes = new HashMap<>();
	final Map<String, Session> sessions = new HashMap<>();
	final Map<String, Account> accounts = new LinkedHashMap<>();
	final Map<String, Object[]> lastLogin = new HashMap<>();
	final Map<Integer, JSONObject> products = new LinkedHashMap<>(), districts = new LinkedHashMap<>(),
			cities = new LinkedHashMap<>(), cats = new HashMap<>();
	final List<String[]> options = new ArrayList<>();
	final List<JSONObject> reviews = new ArrayList<>(), feedback = new ArrayList<>();
	final Map<String, BigDecimal> cardLeft = new HashMap<>();
	final Map<String, Account> cardOwner = new HashMap<>();
	final Map<Integer, byte[]> uploads = new HashMap<>();
	final Random rnd = new Random();
	byte[] placeholder;
	int seq = 20000;

	Shop() {
		d = load();
		for (Object o : d.getJSONArray("products")) {
			JSONObject p = (JSONObject) o;
			products.put(p.getInteger("sysNo"), p);
			JSONObject a = p.getJSONObject("attrs");
			for (String k : a == null ? new HashSet<String>() : a.keySet()) {
				if (option(k, a.getString(k)) < 0) {
					options.add(new String[] { k, a.getString(k) });
				}
			}
		}
		for (Object o : d.getJSONArray("regions")) {
			JSONObject pr = (JSONObject) o;
			for (Object oc : pr.getJSONArray("cities")) {
				JSONObject c = (JSONObject) oc;
				c.put("province", pr.getIntValue("sysno"));
				c.put("provinceName", pr.getString("name"));
				cities.put(c.getInteger("sysno"), c);
				for (Object od : c.getJSONArray("districts")) {
					JSONArray di = (JSONArray) od;
					districts.put(di.getInteger(0), o("sysno", di.getIntValue(0), "name", di.getString(1), "city", c.getIntValue("sysno"),
							"cityName", c.getString("name"), "province", pr.getIntValue("sysno"), "provinceName", pr.getString("name")));
				}
			}
		}
		for (Object o1 : d.getJSONArray("categories")) {
			JSONObject c1 = (JSONObject) o1;
			cats.put(c1.getInteger("sysNo"), o("name", c1.getString("name")));
			for (Object o2 : c1.getJSONArray("c2")) {
				JSONObject c2 = (JSONObject) o2;
				cats.put(c2.getInteger("sysNo"), o("name", c2.getString("name"), "c1", c1.getIntValue("sysNo")));
				for (Object o3 : c2.getJSONArray("c3")) {
					JSONArray c3 = (JSONArray) o3;
					cats.put(c3.getInteger(0), o("name", c3.getString(1), "c1", c1.getIntValue("sysNo"), "c2", c2.getIntValue("sysNo")));
				}
			}
		}
		for (Object o : d.getJSONArray("reviews")) {
			JSONArray r = (JSONArray) o;
			reviews.add(o("product", r.getIntValue(0), "CustomerName", r.getString(1), "Score", r.getIntValue(2), "Content", r.getString(3),
					"CreateDate", r.getString(4)));
		}
		for (Object o : d.getJSONArray("giftCards")) {
			cardLeft.put(((JSONObject) o).getString("cardID"), m(((JSONObject) o).getBigDecimal("amount")));
		}
		for (Object o : d.getJSONArray("accounts")) {
			JSONObject a = (JSONObject) o;
			Account u = newAccount(a.getString("customerID"), a.getString("pwd"), a.getString("name"));
			u.phone = u.id.matches(PHONE) ? u.id : null;
			u.points = a.getIntValue("points");
			u.balance = m(a.getBigDecimal("balance"));
			// what the account did before the server started: its wish list and its orders
			for (Object w : a.containsKey("wish") ? a.getJSONArray("wish") : new JSONArray()) {
				u.wish.put((Integer) w, o("type", false, "type1", false, "email", u.email));
			}
			for (Object h : a.containsKey("orders") ? a.getJSONArray("orders") : new JSONArray()) {
				Order so = pastOrder((JSONObject) h);
				u.orders.add(0, so);
				if (((JSONObject) h).containsKey("rma")) {
					u.rmas.add(0, pastRma(so, ((JSONObject) h).getJSONObject("rma")));
				}
			}
		}
		startup();
		account();
		catalog();
		cart();
		checkout();
		orders();
		user();
		afterSales();
	}

	static JSONObject load() {
		InputStream res = Shop.class.getResourceAsStream("shop-data.json");
		try (InputStream in = res != null ? res : new FileInputStream(System.getProperty("shop.data", "stubs") + "/shopserver/shop-data.json")) {
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				b.write(buf, 0, n);
			}
			return JSON.parseObject(new String(b.toByteArray(), StandardCharsets.UTF_8), Feature.OrderedField);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	// ---------------------------------------------------------------- requests

	Object serve(HttpExchange x, Map<String, String> params) throws Exception {
		String path = x.getRequestURI().getPath().replaceAll("^/+|/+$", "");
		String lower = path.toLowerCase(Locale.ROOT);
		Matcher img = Pattern.compile(".*\\.(png|jpe?g|gif|webp)").matcher(lower);
		if (img.matches()) {
			Matcher up = Pattern.compile("upload/(\\d+)\\..*").matcher(lower);
			return up.matches() && uploads.containsKey(Integer.valueOf(up.group(1))) ? uploads.get(Integer.valueOf(up.group(1))) : placeholder();
		}
		Route r = routes.get(lower);
		if (r == null) {
			Matcher pm = Pattern.compile("(?:.*/)?product/(\\d+)|product/appproductdetails").matcher(lower);
			if (pm.matches()) {
				return productPage(pm.group(1) != null ? pm.group(1) : params.getOrDefault("id", ""));
			}
			if (lower.matches("i[a-z]+/[a-z0-9_]+")) {
				return env("404", "接口不存在：" + path, null);
			}
			String host = String.valueOf(x.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
			return html(host, "<p>" + esc(path) + "</p>" + productLinks());
		}
		Req q = new Req();
		q.p = params;
		q.addr = x.getRemoteAddress().getAddress().getHostAddress();
		q.s = session(x);
		q.u = q.s.user;
		Object[] l = lastLogin.get(q.addr);
		if (q.u == null && l != null && !l[1].equals(q.s.host)) {
			q.u = (Account) l[0];
		}
		if (q.u != null) {
			tick(q.u);
		}
		try {
			Object o = r.run(q);
			return o instanceof Env || o instanceof byte[] ? o : env("0", "", o);
		} catch (Fail f) {
			return env(f.code, f.getMessage(), null);
		}
	}

	/** The session named by the SHOPSID cookie, bare or quoted (as the app hands it to its web pages), or a new one whose cookie is set on the reply. */
	Session session(HttpExchange x) {
		String c = String.valueOf(x.getRequestHeaders().getFirst("Cookie"));
		Matcher m = Pattern.compile("(?:^|;\\s*)SHOPSID=\"?([0-9a-f]+)").matcher(c);
		Session s = m.find() ? sessions.get(m.group(1)) : null;
		if (s == null) {
			s = new Session();
			s.id = UUID.randomUUID().toString().replace("-", "");
			s.host = String.valueOf(x.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
			sessions.put(s.id, s);
			x.getResponseHeaders().add("Set-Cookie", "SHOPSID=" + s.id + "; Path=/");
		}
		return s;
	}

	void r(String path, Route route) {
		routes.put(path.toLowerCase(Locale.ROOT), route);
	}

	static Env env(String error, String message, Object data) {
		return new Env(error, message, data);
	}

	// ---------------------------------------------------------------- helpers

	static JSONObject o(Object... kv) {
		JSONObject j = new JSONObject(true);
		for (int i = 0; i < kv.length; i += 2) {
			j.put((String) kv[i], kv[i + 1]);
		}
		return j;
	}

	static JSONArray arr(Collection<?> c) {
		return new JSONArray(new ArrayList<Object>(c));
	}

	/** A money amount with two decimals. */
	static BigDecimal m(BigDecimal v) {
		return v.setScale(2, RoundingMode.HALF_UP);
	}

	static String s2(BigDecimal v) {
		return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	static BigDecimal sum(BigDecimal[] a) {
		BigDecimal s = ZERO;
		for (BigDecimal v : a) {
			s = s.add(v);
		}
		return s;
	}

	static BigDecimal min(BigDecimal a, BigDecimal b) {
		return a.compareTo(b) < 0 ? a : b;
	}

	static String ts(long ms) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
	}

	static long time(String s) {
		try {
			return new SimpleDateFormat(s.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(s).getTime();
		} catch (ParseException e) {
			throw new IllegalArgumentException(s, e);
		}
	}

	static String md5(String s) throws Exception {
		StringBuilder b = new StringBuilder();
		for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
			b.append(String.format("%02x", x));
		}
		return b.toString();
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	String code(int digits) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < digits; i++) {
			b.append(rnd.nextInt(10));
		}
		return b.toString();
	}

	/** The SMS gateway's stand-in: the text goes to the console. */
	static void sms(String phone, String text) {
		System.out.println("[shop SMS to " + phone + "] " + text);
	}

	String img(String rel) {
		return d.getString("img") + rel;
	}

	String pimg(int no) {
		return img("p/" + no + ".png");
	}

	/** Items from offset on, at most limit; an offset that is no multiple of limit counts pages. */
	static <T> List<T> page(Req q, List<T> all) {
		int lim = Math.max(1, q.i("limit", 20)), off = Math.max(0, q.i("offset", 0));
		int from = off % lim == 0 ? off : off * lim;
		return from >= all.size() ? new ArrayList<T>() : new ArrayList<T>(all.subList(from, Math.min(all.size(), from + lim)));
	}

	int option(String name, String value) {
		for (int i = 0; i < options.size(); i++) {
			if (options.get(i)[0].equals(name) && options.get(i)[1].equals(value)) {
				return i;
			}
		}
		return -1;
	}

	byte[] placeholder() throws IOException {
		if (placeholder == null) {
			placeholder = png(64, 64, null);
		}
		return placeholder;
	}

	static byte[] png(int w, int h, String text) throws IOException {
		BufferedImage im = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = im.createGraphics();
		g.setColor(new Color(text != null ? 0xEEEEEE : 0xC8D2DC));
		g.fillRect(0, 0, w, h);
		if (text != null) {
			Random r = new Random();
			for (int i = 0; i < 6; i++) {
				g.setColor(new Color(r.nextInt(0xFFFFFF)));
				g.drawLine(r.nextInt(w), r.nextInt(h), r.nextInt(w), r.nextInt(h));
			}
			g.setColor(new Color(0x333366));
			g.setFont(new Font(Font.MONOSPACED, Font.BOLD, h * 2 / 3));
			g.drawString(text, 6, h * 3 / 4);
		}
		g.dispose();
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		ImageIO.write(im, "png", b);
		return b.toByteArray();
	}

	String html(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + esc(title)
				+ "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
	}

	String productLinks() {
		StringBuilder b = new StringBuilder("<ul>");
		for (JSONObject p : products.values()) {
			if (!p.getBooleanValue("off")) {
				b.append("<li><a href=\"http://m.shop.example/product/").append(p.getIntValue("sysNo")).append("\">").append(esc(p.getString("name")))
						.append("</a> ￥").append(s2(price(p))).append("</li>");
			}
		}
		return b.append("</ul>").toString();
	}

	String productPage(String id) {
		JSONObject p = id.matches("\\d+") ? products.get(Integer.valueOf(id)) : null;
		if (p == null) {
			return html("商品不存在", productLinks());
		}
		StringBuilder b = new StringBuilder("<img src=\"" + pimg(p.getIntValue("sysNo")) + "\" width=\"100%\"><p>￥" + s2(price(p)) + "</p><p>"
				+ esc(p.getString("desc")) + "</p><table>");
		JSONObject a = p.getJSONObject("attrs");
		for (String k : a.keySet()) {
			b.append("<tr><td>").append(esc(k)).append("</td><td>").append(esc(a.getString(k))).append("</td></tr>");
		}
		return html(p.getString("name"), b.append("</table>").toString());
	}

	// ---------------------------------------------------------------- catalogue

	JSONObject prod(int no) {
		JSONObject p = products.get(no);
		if (p == null) {
			throw new Fail("1", "商品不存在");
		}
		return p;
	}

	JSONObject deal(JSONObject p) {
		JSONObject d = p.getJSONObject("deal");
		long now = System.currentTimeMillis();
		return d != null && time(d.getString("start")) <= now && now < time(d.getString("end")) ? d : null;
	}

	BigDecimal price(JSONObject p) {
		return m(deal(p) != null ? deal(p).getBigDecimal("price") : p.getBigDecimal("price"));
	}

	BigDecimal orig(JSONObject p) {
		return m(p.getBigDecimal("orig")).max(price(p));
	}

	static boolean deliver(JSONObject p, int province) {
		JSONArray a = p.getJSONArray("areas");
		return province == 0 || a == null || a.contains(province);
	}

	int province(Req q) {
		JSONObject di = districts.get(q.i("AreaSysNo", 0));
		if (di == null) {
			di = districts.get(q.s.district);
		}
		if (di != null) {
			return di.getIntValue("province");
		}
		JSONObject c = cities.get(q.i("localcity", 0));
		return c == null ? 0 : c.getIntValue("province");
	}

	String areaName(int district) {
		JSONObject di = districts.get(district);
		return di == null ? "" : di.getString("provinceName") + " " + di.getString("cityName") + " " + di.getString("name");
	}

	static long sec(String t) {
		return time(t) / 1000;
	}

	/** A product as the lists show it (ProductInfoByList, ScekillBean). */
	JSONObject item(JSONObject p, int prov) {
		int no = p.getIntValue("sysNo"), st = p.getIntValue("stock");
		JSONObject deal = deal(p);
		String name = p.getString("name");
		return o("productSysNo", "" + no, "sysNo", "" + no, "productName", name, "briefName", name, "briefNameNotPromotionWord", name,
				"promotionWord", p.getString("word"), "imageUrl", pimg(no), "price", price(p), "origPrice", orig(p), "currentPrice", s2(price(p)),
				"hasOrigPrice", orig(p).compareTo(price(p)) > 0 ? "1" : "0", "onlineQty", "" + st, "IsCanDelivery", deliver(p, prov) ? "1" : "0",
				"type", p.getBooleanValue("off") ? "0" : "1", "IsInventory", st > 0 ? 1 : 0, "ApplyRangeType", "0", "tag1", st > 0 ? "" : "售完",
				"tag2", deal != null ? "特价" : "", "tag3", "", "OnlineDateTime", p.getString("date"), "CDPrice", price(p),
				"startTime", deal == null ? null : sec(deal.getString("start")), "endTime", deal == null ? null : sec(deal.getString("end")));
	}

	List<JSONObject> items(Req q, List<JSONObject> list) {
		int prov = province(q);
		return page(q, list).stream().map(p -> item(p, prov)).collect(Collectors.toList());
	}

	List<JSONObject> onSale(Predicate<JSONObject> f, Comparator<JSONObject> order) {
		List<JSONObject> l = products.values().stream().filter(p -> !p.getBooleanValue("off")).filter(f).collect(Collectors.toList());
		if (order != null) {
			l.sort(order);
		}
		return l;
	}

	/** A product as the cart shows it (CartappProduct). */
	JSONObject cartProduct(JSONObject p, int qty, boolean sel, int prov) {
		int no = p.getIntValue("sysNo"), st = p.getIntValue("stock");
		return o("SysNo", "" + no, "ProductName", p.getString("name"), "productBigSrc", pimg(no), "ProductBigPSrc", pimg(no), "Quantity", "" + qty,
				"Price", s2(price(p)), "OrgPrice", s2(orig(p)), "currentPrice", s2(price(p)), "TotalAmt", s2(price(p).multiply(new BigDecimal(qty))),
				"isCanDelivery", deliver(p, prov) ? "1" : "0", "isInvertory", st >= qty ? "1" : "0", "isShowInventory", "1",
				"invertoryDesc", st >= qty ? "有货" : st > 0 ? "仅剩" + st + "件" : "无货", "isSelected", sel ? "1" : "0", "selected", sel,
				"status", p.getBooleanValue("off") ? "0" : "1", "PromotionWord", p.getString("word"), "merchantSysNo", 0);
	}

	/** A gift, or an add-on at its price, as the cart and its chooser show it. */
	JSONObject gift(JSONObject p, BigDecimal price, boolean sel, int prov) {
		return cartProduct(p, 1, sel, prov).fluentPutAll(o("Price", s2(price), "currentPrice", s2(price), "TotalAmt", s2(price),
				"HitBaseName", p.getString("name")));
	}

	/** A product line of a checkout or an order (ProductInfo). */
	JSONObject info(JSONObject p, int qty, BigDecimal price, boolean gift) {
		int no = p.getIntValue("sysNo");
		return o("productSysNo", no, "productName", p.getString("name"), "price", price, "currentPrice", price, "quantity", qty, "imageUrl", pimg(no),
				"productSmPSrc", pimg(no), "isGift", gift ? "1" : "0", "productLink", "http://m.shop.example/product/" + no,
				"store", p.getIntValue("store"));
	}

	JSONObject rule(int no) {
		for (Object o : d.getJSONArray("saleRules")) {
			if (((JSONObject) o).getIntValue("sysNo") == no) {
				return (JSONObject) o;
			}
		}
		throw new Fail("1", "套餐不存在");
	}

	JSONObject promotion(int no) {
		for (Object o : d.getJSONArray("promotions")) {
			if (((JSONObject) o).getIntValue("sysNo") == no) {
				return (JSONObject) o;
			}
		}
		throw new Fail("1", "促销不存在");
	}

	List<JSONObject> search(Req q) {
		String[] words = q.p("query").trim().isEmpty() ? new String[0] : q.p("query").trim().split("\\s+");
		Map<String, Set<String>> filter = new HashMap<>();
		for (String id : q.p("filter").split(",")) {
			if (id.matches("\\d+") && Integer.parseInt(id) - 1 < options.size()) {
				String[] op = options.get(Integer.parseInt(id) - 1);
				filter.computeIfAbsent(op[0], k -> new HashSet<>()).add(op[1]);
			}
		}
		int prov = province(q);
		List<JSONObject> l = onSale(p -> {
			JSONObject c3 = cats.get(p.getIntValue("c3"));
			String text = p.getString("name") + " " + p.getString("word") + " " + c3.getString("name") + " " + cats.get(c3.getIntValue("c2")).getString("name")
					+ " " + p.getJSONObject("attrs").values();
			for (String w : words) {
				if (!text.toLowerCase(Locale.ROOT).contains(w.toLowerCase(Locale.ROOT))) {
					return false;
				}
			}
			for (Map.Entry<String, Set<String>> f : filter.entrySet()) {
				if (!f.getValue().contains(p.getJSONObject("attrs").getString(f.getKey()))) {
					return false;
				}
			}
			return (q.i("c1SysNo", 0) == 0 || c3.getIntValue("c1") == q.i("c1SysNo", 0))
					&& (q.i("c2SysNo", 0) == 0 || c3.getIntValue("c2") == q.i("c2SysNo", 0))
					&& (q.i("c3SysNo", 0) == 0 || p.getIntValue("c3") == q.i("c3SysNo", 0))
					&& (!"1".equals(q.p("available")) || p.getIntValue("stock") > 0 && deliver(p, prov));
		}, null);
		int sort = q.i("sort", 8);
		Comparator<JSONObject> c = sort <= 2 ? Comparator.comparing(this::price) : sort <= 4 ? Comparator.comparing(p -> p.getIntValue("sales"))
				: sort <= 6 ? Comparator.comparing(p -> p.getString("date")) : Comparator.comparing(p -> -p.getIntValue("sysNo"));
		l.sort(sort % 2 == 0 ? c.reversed() : c);
		return l;
	}

	JSONObject param(Object c1, Object c2, Object c3, String url) {
		return o("c1SysNo", "" + c1, "c2SysNo", "" + c2, "c3SysNo", "" + c3, "url", url);
	}

	List<JSONObject> c2List(int c1) {
		List<JSONObject> l = new ArrayList<>();
		for (Object o1 : d.getJSONArray("categories")) {
			if (((JSONObject) o1).getIntValue("sysNo") != c1) {
				continue;
			}
			for (Object o2 : ((JSONObject) o1).getJSONArray("c2")) {
				JSONObject c2 = (JSONObject) o2;
				int n2 = c2.getIntValue("sysNo");
				List<JSONObject> c3s = new ArrayList<>();
				for (Object o3 : c2.getJSONArray("c3")) {
					int n3 = ((JSONArray) o3).getIntValue(0);
					c3s.add(o("c3Name", ((JSONArray) o3).getString(1), "type", "2", "imageUrl", img("c/" + n3 + ".png"),
							"param", param(c1, n2, n3, API + "IProductList/List?c1SysNo=" + c1 + "&c2SysNo=" + n2 + "&c3SysNo=" + n3)));
				}
				// a C2 marked "list" opens its product list straight away instead of a third level
				boolean list = c2.getBooleanValue("list");
				l.add(o("c2Name", c2.getString("name"), "type", list ? "2" : "1", "c1SysNo", "" + c1, "param", param(c1, n2, "",
						API + (list ? "IProductList/List" : "ICategory/C3List") + "?c1SysNo=" + c1 + "&c2SysNo=" + n2), "listC3", c3s));
			}
		}
		return l;
	}

	JSONObject detail(JSONObject p, Req q) {
		int no = p.getIntValue("sysNo"), st = p.getIntValue("stock"), prov = province(q);
		JSONObject deal = deal(p);
		List<JSONObject> promos = new ArrayList<>();
		for (Object o : d.getJSONArray("promotions")) {
			JSONObject pr = (JSONObject) o;
			if (!pr.getJSONArray("products").contains(no)) {
				continue;
			}
			List<JSONObject> gifts = new ArrayList<>();
			for (Object g : pr.getJSONArray("gifts") == null ? new JSONArray() : pr.getJSONArray("gifts")) {
				JSONObject gp = prod((Integer) g);
				gifts.add(o("sysNo", "" + g, "briefNameNotPromotionWord", gp.getString("name"), "productBigPSrc", pimg((Integer) g), "contentPrice", "0.00",
						"isCanDelivery", "1", "isInventory", gp.getIntValue("stock") > 0 ? "1" : "0", "inventoryDesc", gp.getIntValue("stock") > 0 ? "有货" : "无货"));
			}
			promos.add(o("sysNo", pr.getString("sysNo"), "promotionsType", pr.getString("type"), "promotionTypeName", pr.getString("name"),
					"promotionalLanguage", pr.getString("word"), "appConditionList", gifts.isEmpty() ? null
							: Arrays.asList(o("condititonName", "满" + pr.getString("min") + "元", "appOtionList",
									Arrays.asList(o("optionName", "赠品", "promotionsContentList", gifts))))));
		}
		boolean rules = d.getJSONArray("saleRules").stream().anyMatch(r -> ((JSONObject) r).getJSONArray("items").toString().contains("[" + no + ","));
		String name = p.getString("name");
		return o("productSysNo", "" + no, "productID", "P" + no, "productName", name, "briefName", name, "briefNameNotPromotionWord", name,
				"promotionWord", p.getString("word"), "imageUrl", pimg(no), "imageUrls", Arrays.asList(pimg(no), img("p/" + no + "_2.png"), img("p/" + no + "_3.png")),
				"price", o("priceName", deal != null ? "特价" : "价格", "price", price(p), "hasOrigPrice", orig(p).compareTo(price(p)) > 0 ? "1" : "0",
						"origPriceName", "原价", "origPrice", orig(p)),
				"onlineQty", "" + st, "IsCanDelivery", deliver(p, prov) ? "1" : "0", "type", p.getBooleanValue("off") ? 0 : 1,
				"isWish", q.u != null && q.u.wish.containsKey(no), "productModel", String.join(" ", p.getJSONObject("attrs").values().stream().map(String::valueOf).collect(Collectors.toList())), "remark", p.getString("desc"),
				"tip", st <= 0 ? o("tipContent", "该商品暂时缺货") : !deliver(p, prov) ? o("tipContent", "该商品不支持配送到当前地区") : null,
				"ApplyRangeType", "0", "isPromotionSaleRule", rules ? "1" : "0", "haveSaleRule", rules ? 1 : 0, "promotionList", promos,
				"associate", associate(p), "reviewsCount", "" + reviewsOf(no).size(), "ScoreCount", reviewsOf(no).size(),
				"cdPrice", price(p), "startTime", deal == null ? null : sec(deal.getString("start")), "endTime", deal == null ? null : sec(deal.getString("end")));
	}

	/** Spec options: the products of the same category and brand, one group per attribute in which they differ. */
	List<JSONObject> associate(JSONObject p) {
		JSONObject attrs = p.getJSONObject("attrs");
		List<JSONObject> family = products.values().stream().filter(f -> f.getIntValue("c3") == p.getIntValue("c3")
				&& String.valueOf(f.getJSONObject("attrs").get("品牌")).equals(String.valueOf(attrs.get("品牌")))).collect(Collectors.toList());
		List<JSONObject> groups = new ArrayList<>();
		for (String k : attrs.keySet()) {
			if (family.stream().map(f -> f.getJSONObject("attrs").getString(k)).distinct().count() > 1) {
				groups.add(o("associateName", k, "associateContent", family.stream().map(f -> o("optionName", f.getJSONObject("attrs").getString(k),
						"productSysNo", f.getString("sysNo"), "isSelect", f == p ? "1" : "0", "isAbled", f.getBooleanValue("off") ? "0" : "1"))
						.collect(Collectors.toList())));
			}
		}
		return groups;
	}

	List<JSONObject> reviewsOf(int no) {
		List<JSONObject> l = reviews.stream().filter(r -> r.getIntValue("product") == no).collect(Collectors.toList());
		l.sort(Comparator.comparing((JSONObject r) -> r.getString("CreateDate")).reversed());
		return l;
	}

	JSONObject ruleJson(JSONObject r, int qty, boolean sel, int prov) {
		List<JSONObject> ps = new ArrayList<>();
		BigDecimal old = ZERO;
		boolean can = true, stock = true;
		for (Object o : r.getJSONArray("items")) {
			JSONObject p = prod(((JSONArray) o).getIntValue(0));
			int n = ((JSONArray) o).getIntValue(1) * qty;
			ps.add(cartProduct(p, n, sel, prov));
			old = old.add(price(p).multiply(new BigDecimal(n)));
			can &= deliver(p, prov) && !p.getBooleanValue("off");
			stock &= p.getIntValue("stock") >= n;
		}
		BigDecimal total = r.getBigDecimal("price").multiply(new BigDecimal(qty));
		return o("SysNo", r.getString("sysNo"), "Title", r.getString("title"), "Quantity", "" + qty, "Price", s2(r.getBigDecimal("price")),
				"TotalAmt", s2(total), "selectedSum", s2(total), "selectedOldSum", s2(old), "selectedBetter", s2(old.subtract(total)),
				"IsCanDelivery", can ? "1" : "0", "IsInvertory", stock ? "1" : "0", "IsSelected", sel ? "1" : "0", "AppProduct", ps,
				"AppPromotionProductList", ps);
	}

	// ---------------------------------------------------------------- start-up, home, site

	void startup() {
		r("IHome/GetAppIndexImageUrl", q -> img(d.getString("splash")));
		r("IHome/GetVersion", q -> {
			JSONObject v = o("version", d.getString("version"), "downloadURL", d.getString("download"));
			String[] a = (q.p("forceUpdatingVersion") + ".0.0.0").split("\\."), m = d.getString("minVersion").split("\\.");
			for (int i = 0; i < 3; i++) {
				int x = a[i].matches("\\d+") ? Integer.parseInt(a[i]) : 0, y = Integer.parseInt(m[i]);
				if (x != y) {
					return x < y ? env("2", "当前版本过低，请更新到" + d.getString("version"), v) : v;
				}
			}
			return v;
		});
		r("IHome/GetAPPHomePage", q -> {
			JSONObject h = d.getJSONObject("home");
			List<JSONObject> rows = new ArrayList<>();
			JSONArray mods = q.i("lotType", 2) == 1 ? new JSONArray(Arrays.asList(o("lotType", 1, "list", h.get("banner")))) : h.getJSONArray("modules");
			for (Object m : mods) {
				List<JSONObject> ads = new ArrayList<>();
				for (Object a : ((JSONObject) m).getJSONArray("list")) {
					JSONObject ad = (JSONObject) a;
					ads.add(o("img", img(ad.getString("img")), "type", ad.getIntValue("type"), "value", ad.getString("value"), "title", ad.getString("title")));
				}
				rows.add(o("lotType", ((JSONObject) m).getIntValue("lotType"), "sortnum", rows.size(), "list", ads));
			}
			return rows;
		});
		r("IProduct/GetDefaultKeyWorld", q -> d.getString("keyword"));
		r("IUserHome/AreaInfo", q -> {
			List<JSONObject> ps = new ArrayList<>();
			for (Object o : d.getJSONArray("regions")) {
				JSONObject pr = (JSONObject) o;
				List<JSONObject> cs = new ArrayList<>();
				for (Object oc : pr.getJSONArray("cities")) {
					JSONObject c = (JSONObject) oc;
					List<JSONObject> ds = districts.values().stream().filter(di -> di.getIntValue("city") == c.getIntValue("sysno"))
							.map(di -> o("sysno", di.getIntValue("sysno"), "districtname", di.getString("name"), "citySyso", c.getIntValue("sysno"),
									"provinceSysno", pr.getIntValue("sysno"), "provinceName", pr.getString("name")))
							.collect(Collectors.toList());
					cs.add(o("citySyso", c.getIntValue("sysno"), "cityName", c.getString("name"), "provinceSysno", pr.getIntValue("sysno"),
							"provinceName", pr.getString("name"), "districts", ds));
				}
				ps.add(o("provinceSysno", pr.getIntValue("sysno"), "provinceName", pr.getString("name"), "cityName", pr.getString("name"), "citys", cs));
			}
			return o("areaInfo", ps);
		});
		r("IHome/SiteList", q -> {
			Map<String, List<JSONObject>> byArea = new LinkedHashMap<>();
			for (JSONObject c : cities.values()) {
				byArea.computeIfAbsent(regionOf(c), k -> new ArrayList<>()).add(cityInfo(c));
			}
			List<JSONObject> list = new ArrayList<>();
			byArea.forEach((k, v) -> list.add(o("areaName", k, "city", v)));
			return o("list", list, "hotlist", cities.values().stream().filter(c -> c.getBooleanValue("hot")).map(this::cityInfo).collect(Collectors.toList()));
		});
		r("IAccount/GetRecommendationCityInfoNew", q -> {
			JSONObject best = null;
			try {
				double lat = Double.parseDouble(q.p("latitude")), lng = Double.parseDouble(q.p("longitude"));
				for (JSONObject c : cities.values()) {
					if (best == null || dist(c, lat, lng) < dist(best, lat, lng)) {
						best = c;
					}
				}
			} catch (NumberFormatException e) {
				best = cities.values().stream().filter(c -> c.getString("name").equals(q.p("CityCode"))).findFirst().orElse(null);
			}
			return best == null ? o("newCity", -1, "newRecommendation", q.p("curRecommendation")) : cityInfo(best);
		});
		r("IHome/SiteChanged", q -> {
			JSONObject c = cities.get(q.i("deliverySysNo", -1));
			if (c == null) {
				throw new Fail("1", "该城市暂未开通配送");
			}
			q.s.district = districts.values().stream().filter(di -> di.getIntValue("city") == c.getIntValue("sysno")).findFirst().get().getIntValue("sysno");
			return o("City", c.getString("name"), "DeliverySysNo", c.getString("sysno"), "FirstPinYin", c.getString("pinyin").substring(0, 1).toUpperCase(),
					"Recommendation", c.getString("pinyin"), "WebSiteSysNo", c.getString("province"));
		});
		r("IAccount/SetDistribution", q -> {
			if (!districts.containsKey(q.i("distributionSysNo", -1))) {
				throw new Fail("1", "该地区暂未开通配送");
			}
			q.s.district = q.i("distributionSysNo", -1);
			return areaName(q.s.district);
		});
	}

	String regionOf(JSONObject city) {
		for (Object o : d.getJSONArray("regions")) {
			if (((JSONObject) o).getIntValue("sysno") == city.getIntValue("province")) {
				return ((JSONObject) o).getString("region");
			}
		}
		return "";
	}

	JSONObject cityInfo(JSONObject c) {
		return o("cityName", c.getString("name"), "cityNo", c.getString("sysno"), "newCity", c.getIntValue("sysno"), "newRecommendation",
				c.getString("pinyin"));
	}

	static double dist(JSONObject c, double lat, double lng) {
		return Math.pow(c.getDoubleValue("lat") - lat, 2) + Math.pow(c.getDoubleValue("lng") - lng, 2);
	}

	// ---------------------------------------------------------------- account

	Account newAccount(String id, String pwd, String name) {
		Account a = new Account();
		a.sysNo = ++seq;
		a.id = id;
		a.pwd = pwd;
		a.name = name;
		a.invite = Integer.toString(a.sysNo * 7919, 36).toUpperCase(Locale.ROOT);
		for (Object o : d.getJSONArray("coupons")) {
			if (((JSONObject) o).getBooleanValue("grant")) {
				a.coupons.add(((JSONObject) o).getString("code"));
			}
		}
		accounts.put(id.toLowerCase(Locale.ROOT), a);
		return a;
	}

	Account byPhone(String phone) {
		return accounts.values().stream().filter(a -> phone.equals(a.phone)).findFirst().orElse(null);
	}

	JSONObject signIn(Req q, Account a) {
		q.s.user = a;
		q.u = a;
		q.s.fails = 0;
		lastLogin.put(q.addr, new Object[] { a, q.s.host });
		return customer(a);
	}

	static JSONObject customer(Account a) {
		return o("CustomerInfo", o("SysNo", "" + a.sysNo, "CustomerID", a.id, "CustomerName", a.name, "Nickname", a.name, "CellPhone", a.phone,
				"SafeCellPhone", a.phone, "Email", a.email, "ValidScore", a.points, "TotalScore", a.points, "TotalBalance", a.balance.intValue(),
				"InvitationCode", a.invite));
	}

	void addPoints(Account a, int n, String memo) {
		a.points += n;
		a.pointLog.add(0, o("memo", memo, "pointAmount", n, "requestTime", ts(System.currentTimeMillis())));
	}

	static void checkPwd(String pwd) {
		if (pwd.length() < 6 || pwd.length() > 20) {
			throw new Fail("1", "密码长度应为6-20位");
		}
	}

	void account() {
		int limit = d.getIntValue("captchaAfterFails");
		r("IAccount/checkuser", q -> q.s.fails >= limit ? "1" : "0");
		Route captcha = q -> {
			q.s.captcha = code(4);
			System.out.println("[shop captcha for session " + q.s.id + "] " + q.s.captcha);
			return png(90, 34, q.s.captcha);
		};
		r("IAccount/GetVryImgGen", captcha);
		r("IAccount/GetVryImageGen", captcha);
		r("IAccount/Login", q -> {
			if (q.s.fails >= limit && !q.p("validatecode").equalsIgnoreCase(String.valueOf(q.s.captcha))) {
				throw new Fail("5", "验证码错误");
			}
			Account a = accounts.get(q.p("customerID").toLowerCase(Locale.ROOT));
			if (a == null || !md5(a.pwd).equalsIgnoreCase(q.p("md5Pwd"))) {
				q.s.fails++;
				q.s.captcha = null;
				throw new Fail(q.s.fails >= limit ? "1" : "4", "用户名或密码错误");
			}
			q.s.captcha = null;
			return signIn(q, a);
		});
		r("IAccount/UnionLoginCallback", q -> {
			if (q.p("userID").isEmpty()) {
				throw new Fail("1", "登录失败");
			}
			String id = "union" + q.p("type") + ":" + q.p("userID");
			Account a = accounts.get(id);
			return signIn(q, a != null ? a : newAccount(id, UUID.randomUUID().toString(), q.p("nickName")));
		});
		r("IAccount/GetRegisterSMSCode", q -> {
			String phone = q.p("cellphone");
			if (!phone.matches(PHONE)) {
				throw new Fail("2", "请输入正确的手机号");
			}
			if (byPhone(phone) != null || accounts.containsKey(phone)) {
				throw new Fail("9", "该手机号已注册，请直接登录");
			}
			q.s.smsPhone = phone;
			q.s.smsCode = code(6);
			sms(phone, "注册验证码 " + q.s.smsCode);
			return env("0", "验证码已发送", null);
		});
		r("IAccount/ValidataSMSCode", q -> {
			if (q.s.smsCode == null || !q.p("cellphone").equals(q.s.smsPhone) || !q.p("code").equals(q.s.smsCode)) {
				throw new Fail("1", "验证码错误");
			}
			q.s.verifiedPhone = q.s.smsPhone;
			return env("0", "验证成功", null);
		});
		r("IAccount/RegisterForPhoneNum", q -> {
			String phone = q.p("customerID");
			if (!phone.equals(q.s.verifiedPhone)) {
				throw new Fail("1", "请先验证手机号");
			}
			checkPwd(q.p("pwd"));
			if (byPhone(phone) != null || accounts.containsKey(phone)) {
				throw new Fail("9", "该手机号已注册，请直接登录");
			}
			Account a = newAccount(phone, q.p("pwd"), phone.substring(0, 3) + "****" + phone.substring(7));
			a.phone = phone;
			addPoints(a, d.getIntValue("phonePoints"), "首次验证手机号");
			return env("0", "注册成功", signIn(q, a));
		});
		r("IAccount/Register", q -> {
			String mail = q.p("customerID");
			if (q.s.captcha == null || !q.s.captcha.equalsIgnoreCase(q.p("validatecode"))) {
				q.s.captcha = null;
				throw new Fail("1", "验证码错误");
			}
			q.s.captcha = null;
			if (!mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
				throw new Fail("1", "请输入正确的邮箱");
			}
			checkPwd(q.p("pwd"));
			if (accounts.containsKey(mail.toLowerCase(Locale.ROOT))) {
				throw new Fail("9", "该邮箱已注册，请直接登录");
			}
			Account a = newAccount(mail, q.p("pwd"), mail.substring(0, mail.indexOf('@')));
			a.email = mail;
			return env("0", "注册成功", signIn(q, a));
		});
		r("IAccount/SendValidate", q -> {
			if (byPhone(q.p("PhoneNumber")) == null) {
				throw new Fail("2", "该手机号未注册");
			}
			q.s.smsPhone = q.p("PhoneNumber");
			q.s.smsCode = code(6);
			sms(q.s.smsPhone, "找回密码验证码 " + q.s.smsCode);
			return env("1", "验证码已发送", o("Code", q.s.smsCode));
		});
		r("IAccount/RetrievePwd", q -> {
			Account a = byPhone(q.p("PhoneNumber"));
			if (a == null || q.s.smsCode == null || !q.p("PhoneNumber").equals(q.s.smsPhone) || !q.p("ValidateCode").equals(q.s.smsCode)) {
				throw new Fail("0", "验证码错误");
			}
			if (q.p("NewPwd").length() < 6 || q.p("NewPwd").length() > 20) {
				throw new Fail("0", "密码长度应为6-20位");
			}
			a.pwd = q.p("NewPwd");
			q.s.smsCode = null;
			return env("1", "密码已重置，请登录", null);
		});
		r("IAccount/Logout", q -> {
			q.s.user = null;
			q.s.co = null;
			lastLogin.remove(q.addr);
			return env("0", "已退出登录", null);
		});
		r("IUserHome/index", q -> customer(q.user()));
		r("IUserHome/UpdatePwd", q -> {
			Account a = q.user();
			if (!a.pwd.equals(q.p("OldPwd")) && !md5(a.pwd).equalsIgnoreCase(q.p("OldPwd"))) {
				throw new Fail("1", "原密码错误");
			}
			checkPwd(q.p("NewPwd"));
			a.pwd = q.p("NewPwd");
			return env("0", "密码修改成功", null);
		});
	}

	// ---------------------------------------------------------------- categories, lists, products

	void catalog() {
		r("ICategory/C1List", q -> {
			List<JSONObject> l = new ArrayList<>();
			for (Object o : d.getJSONArray("categories")) {
				int c1 = ((JSONObject) o).getIntValue("sysNo");
				List<JSONObject> c2 = c2List(c1);
				l.add(o("c1SysNo", "" + c1, "c1Name", ((JSONObject) o).getString("name"),
						"c2Name", c2.stream().map(c -> c.getString("c2Name")).collect(Collectors.joining(" ")), "imageUrl", img("c/" + c1 + ".png"),
						"type", "1", "param", param(c1, "", "", API + "ICategory/C2List?c1SysNo=" + c1), "listC2", c2));
			}
			return l;
		});
		r("ICategory/C2List", q -> o("list", c2List(q.i("c1SysNo", 0))));
		r("ICategory/C3List", q -> o("list", c2List(q.i("c1SysNo", 0)).stream().filter(c -> c.getJSONObject("param").getString("c2SysNo")
				.equals(q.p("c2SysNo"))).findFirst().map(c -> c.get("listC3")).orElse(new JSONArray())));
		r("IProductList/List", q -> o("productList", items(q, search(q))));
		r("IProductList/GetCategoryOptions", q -> {
			int c1 = q.i("c1sysno", 0), c2 = q.i("c2sysno", 0), c3 = q.i("c3sysno", 0);
			Map<String, List<JSONObject>> byName = new LinkedHashMap<>();
			for (int i = 0; i < options.size(); i++) {
				String[] op = options.get(i);
				long n = onSale(p -> {
					JSONObject c = cats.get(p.getIntValue("c3"));
					return (c1 == 0 || c.getIntValue("c1") == c1) && (c2 == 0 || c.getIntValue("c2") == c2) && (c3 == 0 || p.getIntValue("c3") == c3)
							&& op[1].equals(p.getJSONObject("attrs").getString(op[0]));
				}, null).size();
				if (n > 0) {
					byName.computeIfAbsent(op[0], k -> new ArrayList<>()).add(o("Id", "" + (i + 1), "SysNo", i + 1, "Attribute2SysNo", i + 1,
							"Attribute2OptionName", op[1], "ProductCount", n, "IsRecommend", 0, "OrderNum", i));
				}
			}
			List<JSONObject> l = new ArrayList<>();
			byName.forEach((k, v) -> l.add(o("OptionName", k, "optList", v)));
			return l;
		});
		r("IProductList/GetCategorys", q -> {
			q.p.put("query", q.p("keyWord"));
			Map<Integer, Map<Integer, Integer>> hits = new TreeMap<>();
			for (JSONObject p : search(q)) {
				int c3 = p.getIntValue("c3");
				hits.computeIfAbsent(cats.get(c3).getIntValue("c2"), k -> new TreeMap<>()).merge(c3, 1, Integer::sum);
			}
			List<JSONObject> l = new ArrayList<>();
			hits.forEach((c2, c3s) -> {
				List<JSONObject> l3 = new ArrayList<>();
				c3s.forEach((c3, n) -> l3.add(o("c3sysno", c3, "c3id", c3, "c3name", cats.get(c3).getString("name"), "count", n)));
				l.add(o("c2id", c2, "c2Id", c2, "c2name", cats.get(c2).getString("name"), "C2Name", cats.get(c2).getString("name"),
						"c1Id", cats.get(c2).getIntValue("c1"), "category3list", l3));
			});
			return l;
		});
		r("IProductList/RecommendSearchKey", q -> d.getJSONArray("hotWords").stream().map(w -> o("query", w)).collect(Collectors.toList()));
		r("IProductList/HotProducts", q -> o("productList", items(q, onSale(p -> true, Comparator.comparing((JSONObject p) -> -p.getIntValue("sales"))))));
		r("IProductList/Offsale", q -> o("productList", items(q, onSale(p -> orig(p).compareTo(price(p)) > 0,
				Comparator.comparing((JSONObject p) -> price(p).divide(orig(p), 4, RoundingMode.HALF_UP))))));
		r("IProductList/NewAppProducts", q -> Arrays.asList(o("headerImg", img(d.getString("newHeader")), "backGroundColor", "#ffffff", "appTitle", "新品上市",
				"itemList", items(q, onSale(p -> true, Comparator.comparing((JSONObject p) -> p.getString("date")).reversed())))));
		r("IHome/GetAppSubject", q -> {
			for (Object o : d.getJSONArray("subjects")) {
				JSONObject s = (JSONObject) o;
				if (q.p("SysNo").isEmpty() || s.getString("sysNo").equals(q.p("SysNo"))) {
					JSONArray ps = s.getJSONArray("products");
					return Arrays.asList(o("SysNo", s.getString("sysNo"), "headerImg", img(s.getString("header")), "backGroundColor", s.getString("color"),
							"appTitle", s.getString("title"), "itemList", items(q, onSale(p -> ps.contains(p.getIntValue("sysNo")), null))));
				}
			}
			return new JSONArray();
		});
		r("IProductList/GroupProductList", q -> page(q, onSale(p -> p.containsKey("deal") && p.getJSONObject("deal").getBooleanValue("group"), null))
				.stream().map(p -> o("productSysNo", p.getString("sysNo"), "productName", p.getString("name"), "productImg", pimg(p.getIntValue("sysNo")),
						"CDPrice", p.getBigDecimal("price"), "currentPrice", p.getJSONObject("deal").getBigDecimal("price"),
						"startTime", sec(p.getJSONObject("deal").getString("start")), "endTime", sec(p.getJSONObject("deal").getString("end")),
						"saleQty", p.getIntValue("sales")))
				.collect(Collectors.toList()));
		r("IProduct/ProductDetail", q -> detail(prod(q.i("productSysNo", 0)), q));
		r("IProduct/ProductReviewsNew", q -> {
			List<JSONObject> all = reviewsOf(prod(q.i("productSysNo", 0)).getIntValue("sysNo"));
			int type = q.i("type", 0);
			long good = all.stream().filter(r -> r.getIntValue("Score") >= 4).count(), mid = all.stream().filter(r -> r.getIntValue("Score") == 3).count();
			List<JSONObject> l = all.stream().filter(r -> type == 0 || (r.getIntValue("Score") >= 4 ? 3 : r.getIntValue("Score") == 3 ? 2 : 1) == type)
					.collect(Collectors.toList());
			return o("scoreCount", all.size(), "veryGood", good, "good", mid, "noGood", all.size() - good - mid,
					"GoodP", all.isEmpty() ? "100%" : good * 100 / all.size() + "%", "hasReview", all.isEmpty() ? 0 : 1, "reviews", page(q, l));
		});
		r("IProduct/GetPromotionSaleRule", q -> {
			int no = prod(q.i("SysNo", 0)).getIntValue("sysNo"), prov = province(q);
			List<JSONObject> l = new ArrayList<>();
			for (Object o : d.getJSONArray("saleRules")) {
				if (((JSONObject) o).getJSONArray("items").stream().anyMatch(it -> ((JSONArray) it).getIntValue(0) == no)) {
					l.add(ruleJson((JSONObject) o, 1, true, prov));
				}
			}
			return o("SaleRule", page(q, l));
		});
		r("ITeamShopping/GetFenXiangUrl", q -> {
			String url = q.p("Url");
			int i = url.lastIndexOf("****");
			if (url.isEmpty()) {
				throw new Fail("1", "分享链接为空");
			}
			return "http://m.shop.example/" + (i < 0 ? url.replaceAll("^\\w+://[^/]+/?", "") : url.substring(i + 4).trim().replaceAll("^/+", ""));
		});
	}

	// ---------------------------------------------------------------- cart

	/**
	 * What the given lines cost: their items, goods total, promotion discount and the promotions touched: whole-order
	 * ones, and those of one product ("single") or of several bought together ("multi", touched by two lines or more),
	 * the latter as hit bases by the products they cover.
	 */
	class Calc {
		final List<JSONObject> items = new ArrayList<>();
		final List<JSONObject> full = new ArrayList<>();
		final Map<JSONArray, List<JSONObject>> single = new LinkedHashMap<>(), multi = new LinkedHashMap<>();
		BigDecimal goods = ZERO, discount = ZERO;
		int qty;

		Calc(Session s, Collection<Line> lines, int prov) {
			for (Line l : lines) {
				if (l.rule) {
					JSONObject r = rule(l.no);
					for (Object o : r.getJSONArray("items")) {
						JSONObject p = prod(((JSONArray) o).getIntValue(0));
						int n = ((JSONArray) o).getIntValue(1) * l.qty;
						add(p, n);
						discount = discount.add(price(p).multiply(new BigDecimal(n)));
					}
					discount = discount.subtract(r.getBigDecimal("price").multiply(new BigDecimal(l.qty)));
				} else {
					add(prod(l.no), l.qty);
				}
			}
			for (Object o : d.getJSONArray("promotions")) {
				JSONObject pr = (JSONObject) o;
				int no = pr.getIntValue("sysNo"), touched = 0;
				String scope = pr.getString("scope");
				BigDecimal base = ZERO, min = pr.getBigDecimal("min"), extra = m(pr.containsKey("price") ? pr.getBigDecimal("price") : ZERO);
				for (Line l : lines) {
					if (!l.rule && pr.getJSONArray("products").contains(l.no)) {
						base = base.add(price(prod(l.no)).multiply(new BigDecimal(l.qty)));
						touched++;
					}
				}
				if (base.signum() == 0 || "multi".equals(scope) && touched < 2) {
					continue;
				}
				boolean hit = base.compareTo(min) >= 0;
				String text = pr.getString("word") + (hit ? "，已满足" : "，还差" + s2(min.subtract(base)) + "元");
				JSONObject f = o("PromotionsSysNo", "" + no, "promotionType", pr.getString("type"), "HitBaseType", pr.getString("type"), "HitCeng", "1",
						"PromotionsTypeName", text, "PromotionsWord", text, "IsChoose", hit ? "1" : "0");
				if ("8".equals(pr.getString("type")) && hit) {
					discount = discount.add(pr.getBigDecimal("off"));
					f.put("PromotionAmt", s2(pr.getBigDecimal("off")));
				}
				JSONArray gifts = pr.getJSONArray("gifts");
				List<JSONObject> choice = new ArrayList<>(), picked = new ArrayList<>();
				if (gifts != null) {
					for (Object g : gifts) {
						choice.add(gift(prod((Integer) g), extra, false, prov));
					}
					// a gift is given unless refused; an add-on (it has a price) is bought only when chosen
					int chosen = s.gifts.getOrDefault(no, extra.signum() > 0 ? 0 : gifts.getIntValue(0));
					f.put("AppGift", o("GiftTypeName", extra.signum() > 0 ? "换购商品" : "赠品", "GiftType", "1", "ChooseType", "1", "SelectGiftNum", "1",
							"SelectGiftAmt", s2(extra), "giftProductList", choice));
					if (hit && chosen > 0 && prod(chosen).getIntValue("stock") > 0) {
						items.add(info(prod(chosen), 1, extra, extra.signum() == 0));
						goods = goods.add(extra);
						picked.add(gift(prod(chosen), extra, true, prov));
						f.put("appSelectPromotion", Arrays.asList(o("SysNo", "" + no, "PromotionsTypeName", pr.getString("name"), "appSelectProduct", picked)));
					}
				}
				if (scope == null) {
					full.add(f);
				} else {
					f.fluentPutAll(o("HitBaseName", text, "appHitBaseDescList", choice, "appSelectPromotions",
							Arrays.asList(o("SysNo", "" + no, "appSelectProduct", picked))));
					("multi".equals(scope) ? multi : single).computeIfAbsent(pr.getJSONArray("products"), k -> new ArrayList<>()).add(f);
				}
			}
		}

		void add(JSONObject p, int n) {
			items.add(info(p, n, price(p), false));
			goods = goods.add(price(p).multiply(new BigDecimal(n)));
			qty += n;
		}
	}

	JSONObject cartJson(Req q) {
		Session s = q.s;
		int prov = province(q), count = 0;
		List<JSONObject> plain = new ArrayList<>(), rules = new ArrayList<>(), list = new ArrayList<>(), single = new ArrayList<>();
		Map<JSONArray, JSONObject> groups = new LinkedHashMap<>();
		BigDecimal all = ZERO;
		Calc c = new Calc(s, s.cart.values().stream().filter(l -> l.sel).collect(Collectors.toList()), prov);
		for (Line l : s.cart.values()) {
			if (l.rule) {
				JSONObject r = ruleJson(rule(l.no), l.qty, l.sel, prov);
				rules.add(r);
				all = all.add(new BigDecimal(r.getString("TotalAmt")));
			} else {
				JSONObject p = prod(l.no), cp = cartProduct(p, l.qty, l.sel, prov);
				// a line of an item promotion carries its hit bases; the lines of a multi promotion go together in one group
				List<JSONObject> hits = c.single.entrySet().stream().filter(e -> e.getKey().contains(l.no)).flatMap(e -> e.getValue().stream())
						.collect(Collectors.toList());
				JSONObject sp = o("product", cp, "AppHitBaseList", hits);
				for (JSONObject h : hits) {
					if ("2".equals(h.getString("HitBaseType")) || "7".equals(h.getString("HitBaseType"))) { // what a tap on its add-on cancels
						sp.fluentPutAll(o("PromotionsSysNo", h.get("PromotionsSysNo"), "promotionType", h.get("promotionType"), "HitCeng", h.get("HitCeng")));
					}
				}
				JSONArray range = c.multi.keySet().stream().filter(k -> k.contains(l.no)).findFirst().orElse(null);
				if (range != null) {
					groups.computeIfAbsent(range, k -> o("AppHitBaseList", c.multi.get(k), "appSingleProductList", new JSONArray()))
							.getJSONArray("appSingleProductList").add(sp);
				} else if (!hits.isEmpty()) {
					single.add(sp);
				} else {
					plain.add(cp);
				}
				list.add(o("productSysNo", l.no, "productName", p.getString("name"), "price", price(p), "quantity", l.qty, "imageUrl", pimg(l.no),
						"onlineQty", p.getIntValue("stock"), "selected", l.sel));
				all = all.add(price(p).multiply(new BigDecimal(l.qty)));
			}
		}
		count = new Calc(s, s.cart.values(), prov).qty;
		BigDecimal sel = c.goods.subtract(c.discount), free = d.getBigDecimal("freeShipping");
		return o("TotalAmt", s2(all), "DisCountAmt", s2(c.discount), "totalSelectCount", c.qty, "TotalSelectAmt", s2(sel), "AreaName", areaName(s.district),
				"FreeAmt", s2(free.subtract(sel).max(ZERO)), "AppFullPromotionList", c.full, "AppPromotionsProductList", plain,
				"AppSingleProductList", single, "AppMutilProductList", groups.values(), "AppSaleRuleList", rules,
				"totalCount", count, "productList", list, "totalPrice", all, "checkdPrice", sel, "FreeShippmentPrice", free, "freeShippingAmount", free,
				"MinPayPrice", ZERO);
	}

	/** "a,2_b,3" (a trailing ",1" of "buy again" and rule lines "r,SR,2" included) as lines. */
	static List<Line> lines(String spec, boolean rule) {
		List<Line> l = new ArrayList<>();
		for (String part : spec.split("_")) {
			String[] f = part.split(",");
			boolean sr = f.length > 2 && "SR".equalsIgnoreCase(f[1]);
			String qty = sr ? f[2] : f.length > 1 ? f[1] : "1";
			if (f[0].matches("\\d+") && qty.matches("\\d+")) {
				l.add(new Line(Integer.parseInt(f[0]), Integer.parseInt(qty), rule || sr));
			}
		}
		return l;
	}

	/** Why this line can't be bought, or null. */
	String problem(Line l, int prov) {
		List<Object[]> need = new ArrayList<>();
		String name;
		if (l.rule) {
			JSONObject r = rule(l.no);
			name = r.getString("title");
			for (Object o : r.getJSONArray("items")) {
				need.add(new Object[] { prod(((JSONArray) o).getIntValue(0)), ((JSONArray) o).getIntValue(1) * l.qty });
			}
		} else {
			name = prod(l.no).getString("name");
			need.add(new Object[] { prod(l.no), l.qty });
		}
		for (Object[] n : need) {
			JSONObject p = (JSONObject) n[0];
			if (p.getBooleanValue("off")) {
				return name + " 已下架";
			}
			if (!deliver(p, prov)) {
				return name + " 不支持配送到当前地区";
			}
			if (p.getIntValue("stock") < (Integer) n[1]) {
				return name + (p.getIntValue("stock") > 0 ? " 库存不足，仅剩" + p.getIntValue("stock") + "件" : " 已售完");
			}
		}
		return null;
	}

	void cart() {
		r("ICart/GetPromotionCartCount", q -> {
			JSONObject c = cartJson(q);
			return o("totalCount", c.getIntValue("totalCount"), "totalAmt", c.getBigDecimal("totalPrice").intValue(),
					"disCountAmt", new BigDecimal(c.getString("DisCountAmt")).intValue(), "totalSelectAmt", c.getBigDecimal("checkdPrice").intValue(),
					"totalSelectCount", c.getIntValue("totalSelectCount"));
		});
		r("ICart/PromotionCart", this::cartJson);
		r("ICart/GetCartList", this::cartJson);
		r("ICart/AddShoppingCart", q -> {
			boolean rule = "2".equals(q.p("cartType")), update = "update".equalsIgnoreCase(q.p("type"));
			List<String> bad = new ArrayList<>();
			int prov = province(q), added = 0;
			for (Line l : lines(q.p("productSysNo"), rule)) {
				String key = (l.rule ? "r" : "p") + l.no;
				Line old = q.s.cart.get(key);
				Line want = new Line(l.no, Math.max(1, update || old == null ? l.qty : old.qty + l.qty), l.rule);
				String why = problem(want, prov);
				if (why != null) {
					bad.add(why);
					continue;
				}
				if (old == null) {
					q.s.cart.put(key, want);
				} else {
					old.qty = want.qty;
				}
				added++;
			}
			if (bad.isEmpty()) {
				return env("0", update ? "" : "加入成功", cartJson(q));
			}
			if (added == 0 && !update) {
				throw new Fail("1", String.join("；", bad));
			}
			return env(update ? "1" : "0", String.join("；", bad), cartJson(q));
		});
		r("ICart/DeleteCarts", q -> {
			boolean rule = "2".equals(q.p("cartType"));
			if (q.s.cart.remove((rule ? "r" : "p") + q.p("productSysNo")) == null && q.s.cart.remove((rule ? "p" : "r") + q.p("productSysNo")) == null) {
				throw new Fail("1", "购物车中没有该商品");
			}
			return env("0", "删除成功", cartJson(q));
		});
		r("ICart/SetSelectProduct", q -> {
			List<String> ps = Arrays.asList(q.p("productId").split(",")), rs = Arrays.asList(q.p("saleRuleId").split(","));
			for (Line l : q.s.cart.values()) {
				l.sel = (l.rule ? rs : ps).contains("" + l.no);
			}
			return cartJson(q);
		});
		r("ICart/SetSelectGift", q -> {
			JSONObject pr = promotion(q.i("PromotionSysNo", 0));
			String[] g = q.p("GiftNoNum").split(",");
			int gift = g[0].matches("\\d+") && (g.length < 2 || !"0".equals(g[1])) ? Integer.parseInt(g[0]) : 0;
			if (gift > 0 && (pr.getJSONArray("gifts") == null || !pr.getJSONArray("gifts").contains(gift))) {
				throw new Fail("1", "该商品不是此促销的赠品");
			}
			q.s.gifts.put(pr.getIntValue("sysNo"), gift);
			return env("0", gift > 0 ? "赠品已选择" : "已取消赠品", cartJson(q));
		});
	}

	// ---------------------------------------------------------------- checkout

	/** The session's checkout priced for its account: per sub-order (one per store) amounts. */
	class Bill {
		final Checkout co;
		final Calc c;
		final List<List<JSONObject>> sos = new ArrayList<>();
		final BigDecimal[] goods, ship, disc, coupon, point, balance, card, total;
		final int maxScore, points;
		final JSONObject couponJson, address;
		final BigDecimal cards;

		Bill(Req q) {
			Account u = q.user();
			co = co(q);
			c = new Calc(q.s, co.lines, province(q));
			Map<Integer, List<JSONObject>> stores = new TreeMap<>();
			for (JSONObject it : c.items) {
				stores.computeIfAbsent(it.getIntValue("store"), k -> new ArrayList<>()).add(it);
			}
			sos.addAll(stores.values());
			int n = sos.size();
			goods = new BigDecimal[n];
			ship = new BigDecimal[n];
			BigDecimal[] due = new BigDecimal[n];
			for (int i = 0; i < n; i++) {
				goods[i] = ZERO;
				for (JSONObject it : sos.get(i)) {
					goods[i] = goods[i].add(it.getBigDecimal("price").multiply(new BigDecimal(it.getIntValue("quantity"))));
				}
				ship[i] = goods[i].compareTo(d.getBigDecimal("freeShipping")) < 0 ? m(d.getBigDecimal("shipPrice")) : m(ZERO);
				due[i] = goods[i].add(ship[i]);
			}
			disc = take(c.discount, due);
			JSONObject cp = co.coupon == null ? null : usable(u, c.goods.subtract(c.discount)).get(co.coupon);
			if (cp == null) {
				co.coupon = null;
			}
			couponJson = cp;
			coupon = take(cp == null ? ZERO : new BigDecimal(cp.getString("couponAmt")), due);
			int rate = d.getIntValue("pointRate");
			maxScore = Math.min(u.points, sum(due).multiply(new BigDecimal(rate)).intValue());
			points = co.score && maxScore >= rate ? maxScore : 0;
			point = take(new BigDecimal(points).divide(new BigDecimal(rate), 2, RoundingMode.DOWN), due);
			balance = take(co.balance ? u.balance : ZERO, due);
			cards = cardsOf(u).stream().map(k -> cardLeft.get(k)).reduce(ZERO, BigDecimal::add);
			card = take(co.card ? cards : ZERO, due);
			total = due;
			address = u.addresses.stream().filter(a -> a.getIntValue("adressSysno") == co.address).findFirst().orElse(null);
		}

		BigDecimal[] take(BigDecimal amount, BigDecimal[] due) {
			BigDecimal[] t = new BigDecimal[due.length];
			for (int i = 0; i < due.length; i++) {
				t[i] = min(amount, due[i]);
				due[i] = due[i].subtract(t[i]);
				amount = amount.subtract(t[i]);
			}
			return t;
		}

		JSONObject json(Account u) {
			int rate = d.getIntValue("pointRate");
			List<JSONObject> dist = new ArrayList<>(), pay = new ArrayList<>();
			for (Object o : d.getJSONArray("distributions")) {
				JSONArray a = (JSONArray) o;
				dist.add(o("value", a.getString(0), "distributionName", a.getString(1), "isSelected", a.getString(0).equals(co.dist) ? "1" : "0"));
			}
			for (Object o : d.getJSONArray("payTypes")) {
				JSONArray a = (JSONArray) o;
				pay.add(o("payTypeID", a.getString(0), "payTypeName", a.getString(1), "isSelected", a.getString(0).equals(co.payType) ? "1" : "0"));
			}
			Map<String, JSONObject> coupons = usable(u, c.goods.subtract(c.discount));
			return o("soItems", sos, "checkTotal", o("soAmt", s2(sum(goods)), "shipPrice", s2(sum(ship)), "discountAmt", s2(sum(disc)),
					"couponAmt", s2(sum(coupon)), "pointPay", s2(sum(point)), "balancePayAmt", s2(sum(balance)), "giftCardPay", s2(sum(card)),
					"totalAmt", s2(sum(total))),
					"distribution", dist, "paytype", pay,
					"scoreInfo", o("canUseScore", maxScore >= rate ? maxScore : 0, "total", u.points, "maxScore", maxScore,
							"message", "满" + rate + "积分才能使用"),
					"balanceInfo", o("canUseBalance", u.balance, "totalBalance", u.balance, "message", "账户余额为0"),
					"giftCardInfo", o("CanUseGiftCard", cards, "totalAmt", cards, "message", "没有可用的礼品卡"),
					"couponInfo", o("haveSelectCoupon", couponJson != null ? "1" : "0", "selectCoupon", couponJson, "couponList", coupons.values()),
					"addressInfo", o("haveSelectAddress", address != null ? "1" : "0", "selectAddress", address),
					"totalQty", c.qty, "couponCount", coupons.size(), "payStatus", "0", "hasFresh", sos.size() > 1 ? "1" : "0",
					"customID", "" + u.sysNo, "usedGiftCartInfo", new JSONArray());
		}
	}

	/** The session's checkout, begun by IShopping/PromotionsCheckOrder. */
	static Checkout co(Req q) {
		q.user();
		if (q.s.co == null) {
			throw new Fail("1", "请从购物车重新结算");
		}
		return q.s.co;
	}

	JSONObject coupon(String code) {
		for (Object o : d.getJSONArray("coupons")) {
			if (((JSONObject) o).getString("code").equalsIgnoreCase(code)) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	JSONObject couponJson(JSONObject c) {
		return o("sysNo", d.getJSONArray("coupons").indexOf(c) + 1, "couponCode", c.getString("code"), "couponName", c.getString("name"),
				"couponAmt", s2(c.getBigDecimal("amt")), "saleAmt", s2(c.getBigDecimal("min")), "fromDate", c.getString("from"), "toDate", c.getString("to"),
				"validTimeFrom", c.getString("from"), "validTimeTo", c.getString("to"), "couponType", c.getBooleanValue("phone") ? "2" : "1");
	}

	static boolean valid(JSONObject c) {
		long now = System.currentTimeMillis();
		return time(c.getString("from")) <= now && now < time(c.getString("to")) + 86400000L;
	}

	/** The account's unused coupons valid now and reached by this amount, by code. */
	Map<String, JSONObject> usable(Account u, BigDecimal amount) {
		Map<String, JSONObject> m = new LinkedHashMap<>();
		for (String code : u.coupons) {
			JSONObject c = coupon(code);
			if (c != null && !u.used.contains(code) && valid(c) && amount.compareTo(c.getBigDecimal("min")) >= 0) {
				m.put(c.getString("code"), couponJson(c));
			}
		}
		return m;
	}

	List<String> cardsOf(Account u) {
		List<String> l = new ArrayList<>();
		for (Object o : d.getJSONArray("giftCards")) {
			JSONObject c = (JSONObject) o;
			if (cardOwner.get(c.getString("cardID")) == u && valid(c) && cardLeft.get(c.getString("cardID")).signum() > 0) {
				l.add(c.getString("cardID"));
			}
		}
		return l;
	}

	Env bindCard(Account u, String id, String pwd) {
		for (Object o : d.getJSONArray("giftCards")) {
			JSONObject c = (JSONObject) o;
			if (!c.getString("cardID").equalsIgnoreCase(id)) {
				continue;
			}
			if (!c.getString("pwd").equals(pwd)) {
				throw new Fail("1", "礼品卡密码错误");
			}
			if (cardOwner.containsKey(c.getString("cardID"))) {
				throw new Fail("1", "该礼品卡已被绑定");
			}
			if (!valid(c)) {
				throw new Fail("1", "该礼品卡已过期");
			}
			cardOwner.put(c.getString("cardID"), u);
			return env("0", "绑定成功", null);
		}
		throw new Fail("1", "礼品卡不存在");
	}

	/** Applies a coupon to the checkout; one that needs the phone is applied only with verified=true. */
	Object useCoupon(Req q, String code, boolean verified) {
		Account u = q.user();
		Bill b = new Bill(q);
		JSONObject c = coupon(code);
		if (c == null || !valid(c)) {
			throw new Fail("1", "优惠券不存在或已过期");
		}
		if (u.used.contains(c.getString("code"))) {
			throw new Fail("1", "该优惠券已使用");
		}
		if (b.c.goods.subtract(b.c.discount).compareTo(c.getBigDecimal("min")) < 0) {
			throw new Fail("1", "订单金额未满" + s2(c.getBigDecimal("min")) + "元，不能使用该优惠券");
		}
		if (c.getBooleanValue("phone") && !verified) {
			throw new Fail("5", "使用该优惠券需要验证手机号");
		}
		if (!u.coupons.contains(c.getString("code"))) {
			u.coupons.add(c.getString("code"));
		}
		q.s.co.coupon = c.getString("code");
		return env("0", "优惠券已使用", new Bill(q).json(u));
	}

	JSONObject saveAddress(Req q) {
		Account u = q.user();
		if (q.p("receiveContact").isEmpty()) {
			throw new Fail("1", "请填写收货人");
		}
		if (!q.p("receiveCellPhone").matches(PHONE + "|(0\\d{2,3}-?)?\\d{7,8}")) {
			throw new Fail("1", "请填写正确的手机号");
		}
		if (!districts.containsKey(q.i("receiveAreaSysNo", -1))) {
			throw new Fail("1", "请选择所在地区");
		}
		if (q.p("receiveAddress").isEmpty()) {
			throw new Fail("1", "请填写详细地址");
		}
		int no = q.i("addressSysno", -1);
		JSONObject a = u.addresses.stream().filter(x -> x.getIntValue("adressSysno") == no).findFirst().orElse(null);
		if (a == null && no > 0) {
			throw new Fail("1", "地址不存在");
		}
		if (a == null) {
			a = o("adressSysno", "" + ++seq, "addressSysno", "" + seq);
			u.addresses.add(a);
		}
		a.putAll(o("receiveContact", q.p("receiveContact"), "receiveCellPhone", q.p("receiveCellPhone"), "receiveAddress", q.p("receiveAddress"),
				"receiveAreaSysNo", q.p("receiveAreaSysNo"), "receiveAreaName", areaName(q.i("receiveAreaSysNo", -1)), "brief", q.p("brief"),
				"isSelected", "1".equals(q.p("isDefault")) || u.addresses.size() == 1 ? "1" : a.getString("isSelected") == null ? "0" : a.getString("isSelected")));
		if ("1".equals(a.getString("isSelected"))) {
			for (JSONObject x : u.addresses) {
				x.put("isSelected", x == a ? "1" : "0");
			}
		}
		return a;
	}

	void checkout() {
		Route validate = q -> {
			q.user();
			List<String> bad = new ArrayList<>();
			List<Line> ls = lines(q.p("cartProduct"), false);
			if (ls.isEmpty()) {
				throw new Fail("1", "没有商品可购买");
			}
			for (Line l : ls) {
				String why = q.s.cart.containsKey((l.rule ? "r" : "p") + l.no) ? problem(l, province(q)) : "购物车中没有编号" + l.no + "的商品";
				if (why != null) {
					bad.add(why);
				}
			}
			if (!bad.isEmpty()) {
				throw new Fail("1", String.join("；", bad));
			}
			return null;
		};
		r("IShopping/PromotionsCheckValidate", validate);
		r("IShopping/CheckValidateNew", validate);
		r("IShopping/PromotionsCheckOrder", q -> {
			Account u = q.user();
			List<Line> ls = lines(q.p("cartProduct"), false);
			Checkout co = q.s.co;
			if (co == null || "cart".equals(q.p("isFrom"))) {
				co = new Checkout();
				co.payType = d.getJSONArray("payTypes").getJSONArray(0).getString(0);
				co.dist = d.getJSONArray("distributions").getJSONArray(0).getString(0);
				co.address = u.addresses.stream().filter(a -> "1".equals(a.getString("isSelected"))).mapToInt(a -> a.getIntValue("adressSysno"))
						.findFirst().orElse(0);
			}
			if (!ls.isEmpty()) {
				co.lines = ls;
			}
			if (co.lines == null) {
				throw new Fail("1", "没有商品可购买");
			}
			q.s.co = co;
			return new Bill(q).json(u);
		});
		r("IShopping/PromotionsPayType", q -> {
			Checkout co = co(q);
			if (!d.getJSONArray("payTypes").stream().anyMatch(a -> ((JSONArray) a).getString(0).equals(q.p("payTypeID")))) {
				throw new Fail("1", "不支持该支付方式");
			}
			co.payType = q.p("payTypeID");
			return new Bill(q).json(q.u);
		});
		r("IShopping/selectInvoiceType", q -> {
			Checkout co = co(q);
			if ("2".equals(q.p("InvoiceID")) && q.p("InvoiceTitle").isEmpty()) {
				throw new Fail("1", "请填写发票抬头");
			}
			co.invoice = q.p("InvoiceID").isEmpty() ? "0" : q.p("InvoiceID");
			co.title = q.p("InvoiceTitle");
			return new Bill(q).json(q.u);
		});
		r("IShopping/PromotionsDistributeType", q -> {
			Checkout co = co(q);
			if (!d.getJSONArray("distributions").stream().anyMatch(a -> ((JSONArray) a).getString(0).equals(q.p("DistributionRequireID")))) {
				throw new Fail("1", "请选择配送时间");
			}
			co.dist = q.p("DistributionRequireID");
			return new Bill(q).json(q.u);
		});
		r("IShopping/PromotionsUCScorePay", q -> {
			co(q).score = "1".equals(q.p("type"));
			return new Bill(q).json(q.u);
		});
		r("IShopping/PromotionsUCBalancePay", q -> {
			co(q).balance = "1".equals(q.p("type"));
			return new Bill(q).json(q.u);
		});
		r("IShopping/PromotionsUCGiftCardPay", q -> {
			co(q).card = "1".equals(q.p("type"));
			return new Bill(q).json(q.u);
		});
		r("IShopping/PromotionsCancelUseCoupon", q -> {
			co(q).coupon = null;
			return env("0", "已取消使用优惠券", new Bill(q).json(q.u));
		});
		r("IShopping/PromotionsBindGiftCard", q -> bindCard(q.user(), q.p("cardId"), q.p("pwd")));
		r("IShopping/CouponList", q -> o("CouponList", new Bill(q).json(q.u).getJSONObject("couponInfo").get("couponList")));
		r("IShopping/PromotionsUseCouponPay", q -> useCoupon(q, q.p("couponCode"), false));
		r("IShopping/PromotionsUseCouponForPhone", q -> {
			boolean verified = "1".equals(q.p("type")) && !q.p("serialNo").isEmpty()
					&& q.p("serialNo").equals(q.s.couponSms.get(q.p("couponCode").toUpperCase(Locale.ROOT) + "/" + q.p("phone")));
			if ("1".equals(q.p("type")) && !verified) {
				throw new Fail("1", "短信验证码错误");
			}
			return useCoupon(q, q.p("couponCode"), verified);
		});
		r("IShopping/CreateNum", q -> {
			q.user();
			if (!q.p("phone").matches(PHONE)) {
				throw new Fail("1", "请输入正确的手机号");
			}
			if (coupon(q.p("couponCode")) == null) {
				throw new Fail("1", "优惠券不存在");
			}
			String c = code(6);
			q.s.couponSms.put(q.p("couponCode").toUpperCase(Locale.ROOT) + "/" + q.p("phone"), c);
			sms(q.p("phone"), "优惠券验证码 " + c);
			return env("0", "验证码已发送到" + q.p("phone"), null);
		});
		r("IShopping/PromotionsSelectAddress", q -> {
			Checkout co = co(q);
			if (q.u.addresses.stream().noneMatch(a -> a.getIntValue("adressSysno") == q.i("sysNo", -1))) {
				throw new Fail("1", "地址不存在");
			}
			co.address = q.i("sysNo", -1);
			return env("0", "已选择收货地址", new Bill(q).json(q.u));
		});
		r("IShopping/PromotionsUpdateAddress", q -> env("0", "保存成功", saveAddress(q).getString("adressSysno")));
		r("IShopping/PromotionsCreateSplitOrder", q -> {
			Account u = q.user();
			Bill b = new Bill(q);
			if (b.address == null) {
				throw new Fail("1", "请选择收货地址");
			}
			Map<Integer, Integer> need = new HashMap<>();
			for (JSONObject it : b.c.items) {
				need.merge(it.getIntValue("productSysNo"), it.getIntValue("quantity"), Integer::sum);
			}
			need.forEach((no, n) -> {
				Line l = new Line(no, n, false);
				String why = problem(l, province(q));
				if (why != null) {
					throw new Fail("1", why);
				}
			});
			need.forEach((no, n) -> {
				prod(no).put("stock", prod(no).getIntValue("stock") - n);
				prod(no).put("sales", prod(no).getIntValue("sales") + n);
			});
			String[] pay = payType(b.co.payType);
			List<Order> g = new ArrayList<>();
			int gp = b.sos.size() > 1 ? ++seq : 0;
			List<String> cards = cardsOf(u);
			for (int i = 0; i < b.sos.size(); i++) {
				Order o = new Order();
				o.sysNo = ++seq;
				o.gp = gp;
				o.time = System.currentTimeMillis();
				o.payType = pay[0];
				o.payName = pay[1];
				o.cod = "货到付款".equals(pay[1]);
				o.dist = dist(b.co.dist);
				o.invoice = b.co.invoice;
				o.title = b.co.title;
				o.items = b.sos.get(i);
				o.addr = b.address.clone();
				o.goods = b.goods[i];
				o.ship = b.ship[i];
				o.disc = b.disc[i];
				o.couponAmt = b.coupon[i];
				o.coupon = o.couponAmt.signum() > 0 ? b.co.coupon : null;
				o.point = b.point[i];
				o.points = o.point.multiply(new BigDecimal(d.getIntValue("pointRate"))).intValue();
				o.balance = b.balance[i];
				o.card = b.card[i];
				o.total = b.total[i];
				BigDecimal left = o.card;
				for (String k : cards) {
					BigDecimal t = min(left, cardLeft.get(k));
					if (t.signum() > 0) {
						cardLeft.put(k, cardLeft.get(k).subtract(t));
						o.cards.put(k, t);
						left = left.subtract(t);
					}
				}
				u.balance = u.balance.subtract(o.balance);
				if (o.points > 0) {
					addPoints(u, -o.points, "订单" + o.sysNo + "使用积分");
				}
				g.add(o);
			}
			if (b.co.coupon != null) {
				u.used.add(b.co.coupon);
			}
			u.orders.addAll(0, g);
			for (Line l : b.co.lines) {
				Line c = q.s.cart.get((l.rule ? "r" : "p") + l.no);
				if (c != null && (c.qty -= l.qty) <= 0) {
					q.s.cart.remove((l.rule ? "r" : "p") + l.no);
				}
			}
			q.s.co = null;
			return env("0", "订单提交成功", groupJson(g, false));
		});
	}

	String[] payType(String id) {
		for (Object o : d.getJSONArray("payTypes")) {
			if (((JSONArray) o).getString(0).equals(id)) {
				return new String[] { id, ((JSONArray) o).getString(1) };
			}
		}
		return new String[] { id, "" };
	}

	String dist(String id) {
		for (Object o : d.getJSONArray("distributions")) {
			if (((JSONArray) o).getString(0).equals(id)) {
				return ((JSONArray) o).getString(1);
			}
		}
		return "";
	}

	// ---------------------------------------------------------------- orders

	static final String[] STATES = { "已作废", "待支付", "待出库", "已出库", "已完成" };

	/** 0 cancelled, 1 unpaid, 2 waiting in the warehouse, 3 shipped, 4 done; a step of the flow per stepSeconds. */
	int state(Order o) {
		if (o.cancelled) {
			return 0;
		}
		// Nothing in this server records a payment, so an order with an amount left to pay stays
		// unpaid (1) until it is cancelled. Recharge orders are included. Only cash on delivery
		// and orders whose total was brought to zero by discounts, coupon, points, balance or
		// cards move on through the timed steps; a shop that takes payments marks an order paid
		// once it is paid.
		if (!o.cod && o.total.signum() > 0) {
			return 1;
		}
		long steps = (System.currentTimeMillis() - o.time) / (d.getLongValue("stepSeconds") * 1000);
		return o.recharge ? 4 : (int) Math.min(4, 2 + steps);
	}

	/** The app's order tab of a state: 0 cancelled, 1 unpaid, 2 waiting for delivery, 3 finished. */
	static int tab(int state) {
		return state <= 1 ? state : state == 4 ? 3 : 2;
	}

	boolean cancellable(Order o) {
		int s = state(o);
		return !o.recharge && (s == 1 || s == 2);
	}

	/** Time-driven changes of the account: points for finished orders, refunds of finished returns. */
	void tick(Account u) {
		for (Order o : u.orders) {
			if (!o.awarded && !o.recharge && state(o) == 4) {
				o.awarded = true;
				int n = o.goods.intValue() / 10;
				if (n > 0) {
					addPoints(u, n, "订单" + o.sysNo + "完成，获得积分");
				}
			}
		}
		for (Rma r : u.rmas) {
			if (!r.refunded && r.type == 2 && rmaState(r) == 10) {
				r.refunded = true;
				u.balance = u.balance.add(refund(r));
			}
		}
	}

	List<JSONObject> track(Order o) {
		long step = d.getLongValue("stepSeconds") * 1000;
		List<JSONObject> l = new ArrayList<>();
		l.add(o("time", ts(o.time) + " ", "message", "您的订单已提交，订单号" + o.sysNo));
		int s = state(o);
		if (o.cancelled) {
			l.add(o("time", ts(o.cancelTime) + " ", "message", "订单已取消"));
		} else if (s >= 2) {
			l.add(o("time", ts(o.time) + " ", "message", o.cod ? "货到付款订单已确认，等待出库" : "订单已支付，等待出库"));
		}
		if (s >= 3) {
			l.add(o("time", ts(o.time + step) + " ", "message", "商品已出库，正在配送"));
		}
		if (s >= 4) {
			l.add(o("time", ts(o.time + 2 * step) + " ", "message", "已签收，订单完成"));
		}
		return l;
	}

	JSONObject soJson(Order o) {
		int s = state(o), qty = o.items.stream().mapToInt(i -> i.getIntValue("quantity")).sum();
		List<JSONObject> t = track(o);
		String addr = o.addr.getString("receiveAreaName") + " " + o.addr.getString("receiveAddress");
		return o("SysNo", o.sysNo, "SOID", "" + o.sysNo, "type", o.recharge ? "gc" : "so", "gpSysNo", o.gp, "orderDate", ts(o.time),
				"status", tab(s), "statusName", STATES[s], "payTypeID", o.payType, "payTypeName", o.payName, "isNeedPay", s == 1 ? "1" : "0",
				"isCanBuy", o.recharge ? "0" : "1", "isCancelOrder", cancellable(o) ? "1" : "0", "canAbondon", cancellable(o) ? "1" : "0",
				"soAmt", o.goods, "shipPrice", o.ship, "discountAmt", o.disc, "couponAmt", o.couponAmt, "pointPay", o.point, "balancePayAmt", o.balance,
				"giftCardPay", o.card, "needPay", o.total, "totalAmt", s2(o.total), "totalQty", qty, "receiveContact", o.addr.getString("receiveContact"),
				"ReceiveName", o.title, "receiveCellPhone", o.addr.getString("receiveCellPhone"), "receiveAddress", addr,
				"distributionRequire", o.dist, "shipTypeName", "快递", "RequestInvoiceType", o.invoice, "memo", o.title, "imageUrl",
				o.items.get(0).getString("imageUrl"), "productList", o.items, "soinfo", o.items, "orderTrack", t, "track", t);
	}

	/** A group of sub-orders made together (or one order) as OrderInfo; detail = OrderDetailInfo. */
	JSONObject groupJson(List<Order> g, boolean detail) {
		Order f = g.get(0);
		int gp = g.size() > 1 ? f.gp : 0;
		BigDecimal[] sums = new BigDecimal[8];
		Arrays.fill(sums, ZERO);
		int qty = 0, points = 0;
		boolean pay = false, cancel = false;
		List<JSONObject> sos = new ArrayList<>();
		for (Order o : g) {
			BigDecimal[] v = { o.total, o.point, o.balance, o.card, o.couponAmt, o.disc, o.ship, o.goods };
			for (int i = 0; i < 8; i++) {
				sums[i] = sums[i].add(v[i]);
			}
			JSONObject so = soJson(o);
			qty += so.getIntValue("totalQty");
			points += o.points;
			pay |= state(o) == 1;
			cancel |= cancellable(o);
			sos.add(so);
		}
		JSONObject s0 = sos.get(0);
		return o("gpSysNo", gp, "GpSysNo", gp, "type", gp > 0 ? "gp" : s0.getString("type"), "orderDate", ts(f.time), "isNeedPay", pay ? "1" : "0",
				"isCanPay", pay ? "1" : "0", "isCanBuy", s0.getString("isCanBuy"), "isCancelOrder", detail ? (Object) (cancel ? 1 : 0) : cancel ? "1" : "0",
				"payTypeID", f.payType, "payTypeName", f.payName, "totalAmt", detail ? s2(sums[7]) : sums[0], "totalPayAmt", sums[0], "totalPoint", detail ? sums[1] : points,
				"totalBalance", sums[2], "totalGiftCard", sums[3], "totalCoupon", sums[4], "totalDiscountAmt", sums[5], "totalShipPrice", sums[6],
				"totalQty", qty, "orderCount", g.size(), "receiveContact", s0.get("receiveContact"), "receiveCellPhone", s0.get("receiveCellPhone"),
				"receiveAddress", s0.get("receiveAddress"), "distributionRequire", f.dist, "soList", sos);
	}

	/** An order of shop-data.json: placed at "date", paid on delivery, "items" [productSysNo, quantity] at list price; delivered and its points given long ago. */
	Order pastOrder(JSONObject h) {
		Order o = new Order();
		o.sysNo = ++seq;
		o.time = time(h.getString("date"));
		o.cod = o.awarded = true;
		String[] pay = payType("1");
		o.payType = pay[0];
		o.payName = pay[1];
		o.items = new ArrayList<>();
		o.goods = m(ZERO);
		for (Object x : h.getJSONArray("items")) {
			JSONObject p = prod(((JSONArray) x).getIntValue(0));
			int qty = ((JSONArray) x).getIntValue(1);
			o.items.add(info(p, qty, m(p.getBigDecimal("price")), false));
			o.goods = o.goods.add(m(p.getBigDecimal("price")).multiply(new BigDecimal(qty)));
		}
		o.ship = o.goods.compareTo(d.getBigDecimal("freeShipping")) < 0 ? m(d.getBigDecimal("shipPrice")) : m(ZERO);
		o.total = o.goods.add(o.ship);
		o.disc = o.couponAmt = o.point = o.balance = o.card = m(ZERO);
		o.dist = dist("1");
		o.invoice = "0";
		o.title = "";
		JSONArray a = h.getJSONArray("address");
		o.addr = o("receiveContact", a.getString(0), "receiveCellPhone", a.getString(1), "receiveAreaName", a.getString(2), "receiveAddress",
				a.getString(3));
		return o;
	}

	/** The orders a "<SOID>,<type>" or a group number names, of this account. */
	List<Order> find(Account u, String id, boolean group) {
		int no = id.matches("\\d+") ? Integer.parseInt(id) : -1;
		List<Order> l = u.orders.stream().filter(o -> group && o.gp == no && no > 0 || o.sysNo == no)
				.collect(Collectors.toList());
		if (l.isEmpty()) {
			throw new Fail("1", "订单不存在");
		}
		return l;
	}

	List<List<Order>> groups(Account u, Predicate<List<Order>> f) {
		Map<Integer, List<Order>> m = new LinkedHashMap<>();
		for (Order o : u.orders) {
			m.computeIfAbsent(o.gp > 0 ? o.gp : -o.sysNo, k -> new ArrayList<>()).add(o);
		}
		return m.values().stream().filter(f).collect(Collectors.toList());
	}

	void orders() {
		r("iorder/orderlistnew", q -> {
			Account u = q.user();
			int status = q.i("status", 1);
			List<List<Order>> all = groups(u, g -> true);
			return o("hasOrder", all.isEmpty() ? "0" : "1", "unOrderCount", all.stream().filter(g -> state(g.get(0)) == 1).count(),
					"wapList", page(q, groups(u, g -> tab(state(g.get(0))) == status)).stream().map(g -> groupJson(g, false)).collect(Collectors.toList()));
		});
		r("IOrder/OrderTrack", q -> soJson(find(q.user(), q.p("soid"), false).get(0)));
		r("IOrder/OrderDetailsNew", q -> soJson(find(q.user(), q.p("soid"), false).get(0)));
		r("IOrder/GroupOrderDescription", q -> groupJson(find(q.user(), q.p("GpSysNo"), true), true));
		r("iorder/promotionsabandonorder", q -> {
			Account u = q.user();
			List<Order> l = new ArrayList<>();
			for (String part : q.p("orderId").split("_")) {
				Order o = find(u, part.split(",")[0], false).get(0);
				if (!cancellable(o)) {
					throw new Fail("1", "订单" + o.sysNo + STATES[state(o)] + "，不能取消");
				}
				l.add(o);
			}
			for (Order o : l) {
				o.cancelled = true;
				o.cancelTime = System.currentTimeMillis();
				for (JSONObject it : o.items) {
					JSONObject p = prod(it.getIntValue("productSysNo"));
					p.put("stock", p.getIntValue("stock") + it.getIntValue("quantity"));
					p.put("sales", p.getIntValue("sales") - it.getIntValue("quantity"));
				}
				u.balance = u.balance.add(o.balance);
				o.cards.forEach((k, v) -> cardLeft.put(k, cardLeft.get(k).add(v)));
				if (o.points > 0) {
					addPoints(u, o.points, "订单" + o.sysNo + "取消，退还积分");
				}
				if (o.coupon != null && u.orders.stream().noneMatch(x -> !x.cancelled && o.coupon.equals(x.coupon))) {
					u.used.remove(o.coupon);
				}
			}
			return env("0", "订单已取消", null);
		});
		Route alipay = q -> {
			List<Order> g = find(q.user(), q.p("soid"), "gp".equals(q.p("type")));
			JSONObject info = groupJson(g, false);
			if (!"1".equals(info.getString("isNeedPay"))) {
				throw new Fail("1", "该订单无需支付");
			}
			String trade = "T" + q.p("soid");
			// The pay string holds only partner, trade number, subject and total fee. Alipay's
			// order strings also carry a service name, a notify URL and a signature, and none of
			// these is sent here.
			return o("outtradeno", trade, "url", "", "aliPayInfo", "partner=\"shop\"&out_trade_no=\"" + trade + "\"&subject=\"订单" + q.p("soid")
					+ "\"&total_fee=\"" + s2(info.getBigDecimal("totalAmt")) + "\"");
		};
		r("IShopping/AliPayReqDataV2", alipay);
		r("IShopping/GetAlipayReqData", alipay);
		r("IOrder/PayCheck", q -> {
			String id = q.p("OutTradeNo").replaceFirst("^T", "");
			List<Order> g = find(q.user(), id, true);
			return env("0", state(g.get(0)) == 1 ? "订单尚未支付" : "", groupJson(g, false));
		});
		r("IOrder/PayCheckWap", q -> {
			List<Order> g = find(q.user(), q.p("SysNO"), "2".equals(q.p("CheckType")));
			return env("0", state(g.get(0)) == 1 ? "订单尚未支付" : "", groupJson(g, false));
		});
	}

	// ---------------------------------------------------------------- user centre

	void user() {
		r("IUserHome/Addresses", q -> o("addressList", q.user().addresses, "hasAddress", q.u.addresses.size()));
		r("IUserHome/UpdateAddress", q -> env("0", "保存成功", saveAddress(q).getString("adressSysno")));
		r("iaccount/DeleteReceiver", q -> {
			Account u = q.user();
			JSONObject a = u.addresses.stream().filter(x -> x.getIntValue("adressSysno") == q.i("sysno", -1)).findFirst()
					.orElseThrow(() -> new Fail("1", "地址不存在"));
			u.addresses.remove(a);
			if ("1".equals(a.getString("isSelected")) && !u.addresses.isEmpty()) {
				u.addresses.get(0).put("isSelected", "1");
			}
			return env("0", "删除成功", null);
		});
		r("IUserHome/GetCouponList", q -> {
			Account u = q.user();
			String st = q.p("status").toLowerCase(Locale.ROOT);
			int want = st.startsWith("exp") || st.equals("2") ? 2 : st.startsWith("use") || st.equals("3") ? 3 : 1;
			List<JSONObject> l = new ArrayList<>();
			for (String code : u.coupons) {
				JSONObject c = coupon(code);
				int has = u.used.contains(code) ? 3 : valid(c) ? 1 : time(c.getString("from")) > System.currentTimeMillis() ? 0 : 2;
				if (has == want) {
					l.add(couponJson(c));
				}
			}
			return o("couponList", page(q, l));
		});
		r("IUserHome/GiftCardList", q -> {
			Account u = q.user();
			List<JSONObject> l = new ArrayList<>();
			for (Object o : d.getJSONArray("giftCards")) {
				JSONObject c = (JSONObject) o;
				if (cardOwner.get(c.getString("cardID")) == u) {
					l.add(o("cardID", c.getString("cardID"), "validateFromDate", c.getString("from"), "validateToDate", c.getString("to"),
							"totalAmount", s2(c.getBigDecimal("amount")), "leftAmount", s2(cardLeft.get(c.getString("cardID")))));
				}
			}
			return l;
		});
		r("IUserHome/BindGiftCard", q -> bindCard(q.user(), q.p("cardID"), q.p("pwd")));
		JSONObject rc = d.getJSONObject("recharge");
		r("IGiftCard/InitRecharge", q -> {
			List<JSONObject> cards = new ArrayList<>();
			for (Object o : rc.getJSONArray("cards")) {
				JSONArray c = (JSONArray) o;
				cards.add(o("SysNo", c.getString(0), "ShowAmt", c.getString(1), "Amt", s2(c.getBigDecimal(2)), "type", rc.getString("type")));
			}
			return o("NumChecker", Arrays.asList(o("CheckStr", rc.getString("checker"), "Type", rc.getString("type"), "ShowName", rc.getString("name"))),
					"Cards", o(rc.getString("type"), o("TypeName", rc.getString("typeName"), "TypeSysNo", rc.getString("type"), "list", cards)));
		});
		r("IGiftCard/CreateRecharge", q -> {
			Account u = q.user();
			if (!q.p("CellPhone").matches(rc.getString("checker").replaceAll("^/|/$", ""))) {
				throw new Fail("1", "请输入正确的手机号");
			}
			for (Object x : rc.getJSONArray("cards")) {
				JSONArray c = (JSONArray) x;
				if (c.getString(0).equals(q.p("LotSysNo"))) {
					Order o = new Order();
					o.sysNo = ++seq;
					o.recharge = true;
					o.time = System.currentTimeMillis();
					String[] pay = payType("27");
					o.payType = pay[0];
					o.payName = pay[1];
					o.items = Arrays.asList(o("productSysNo", 0, "productName", "话费充值 " + c.getString(1) + " " + q.p("CellPhone"), "price",
							m(c.getBigDecimal(2)), "quantity", 1, "imageUrl", img("p/recharge.png"), "productSmPSrc", img("p/recharge.png"), "isGift", "0"));
					o.addr = o("receiveContact", u.name, "receiveCellPhone", q.p("CellPhone"), "receiveAreaName", "", "receiveAddress", "");
					o.goods = o.total = m(c.getBigDecimal(2));
					o.ship = o.disc = o.couponAmt = o.point = o.balance = o.card = ZERO;
					o.dist = o.invoice = "0";
					u.orders.add(0, o);
					return env("0", "充值订单" + o.sysNo + "已生成，请完成支付", groupJson(Arrays.asList(o), false));
				}
			}
			throw new Fail("1", "请选择充值金额");
		});
		r("IUserHome/AddWish", q -> {
			Account u = q.user();
			int no = prod(q.i("productSysNo", 0)).getIntValue("sysNo");
			if (u.wish.containsKey(no)) {
				throw new Fail("3", "该商品已在收藏夹中");
			}
			u.wish.put(no, o("type", false, "type1", false, "email", u.email));
			return env("0", "收藏成功", null);
		});
		r("IUserHome/Wish", q -> {
			Account u = q.user();
			int prov = province(q);
			List<JSONObject> l = new ArrayList<>();
			u.wish.forEach((no, f) -> {
				JSONObject p = prod(no);
				String mail = Objects.toString(f.getString("email"), "");
				l.add(0, o("productySyno", "" + no, "productName", p.getString("name"), "imageUrl", pimg(no), "price", s2(price(p)),
						"Invotory", p.getIntValue("stock"), "IsCanDelivery", deliver(p, prov), "status", p.getBooleanValue("off") ? 0 : 1,
						"IsNotifyType1", f.getBooleanValue("type"), "IsNotifyType2", f.getBooleanValue("type1"), "Email1", mail, "Email2", mail));
			});
			return o("Email", Objects.toString(u.email, ""), "wisheList", page(q, l), "totalWishNum", l.size(), "hasWish", l.isEmpty() ? "0" : "1");
		});
		r("IUserHome/DelWish", q -> {
			Account u = q.user();
			boolean any = false;
			for (String no : q.p("productSysNos").split(",")) {
				any |= no.matches("\\d+") && u.wish.remove(Integer.valueOf(no)) != null;
			}
			if (!any) {
				throw new Fail("1", "删除该商品失败!");
			}
			return env("0", "删除成功!", null);
		});
		r("IProduct/AddProductNotify", q -> {
			Account u = q.user();
			if (!q.p("e_mail").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
				throw new Fail("1", "请输入正确的邮箱");
			}
			int n = 0;
			for (String no : q.p("productSysNo").split(",")) {
				JSONObject f = no.matches("\\d+") ? u.wish.get(Integer.valueOf(no)) : null;
				if (f != null) {
					f.putAll(o("type", "1".equals(q.p("type")), "type1", "1".equals(q.p("type1")), "email", q.p("e_mail")));
					n++;
				}
			}
			if (n == 0) {
				throw new Fail("1", "请先收藏商品");
			}
			u.email = u.email == null ? q.p("e_mail") : u.email;
			return env("0", "订阅成功", null);
		});
		r("IProductList/NoCommentProductListNew", q -> {
			Account u = q.user();
			List<JSONObject> l = new ArrayList<>();
			for (Order o : u.orders) {
				List<JSONObject> ps = o.items.stream().filter(it -> !o.recharge && "0".equals(it.getString("isGift"))
						&& !u.commented.contains(o.sysNo + "/" + it.getIntValue("productSysNo")))
						.map(it -> o("productSysNo", it.getIntValue("productSysNo"), "sysNo", o.sysNo, "productName", it.getString("productName"),
								"price", it.get("price"), "imageUrl", it.getString("imageUrl")))
						.collect(Collectors.toList());
				if (state(o) == 4 && !ps.isEmpty()) {
					l.add(o("SOID", "" + o.sysNo, "SysNo", o.sysNo, "orderDate", ts(o.time), "productList", ps));
				}
			}
			return o("noCommentProductList", page(q, l));
		});
		r("IProductList/CommentProductList", q -> o("commentProductList", page(q, q.user().comments)));
		r("IProductList/AddProductComment", q -> {
			Account u = q.user();
			int no = q.i("productSysNo", 0), score = q.i("score", 0);
			Order o = find(u, q.p("soSysNo"), false).get(0);
			JSONObject it = o.items.stream().filter(i -> i.getIntValue("productSysNo") == no).findFirst().orElseThrow(() -> new Fail("1", "订单中没有该商品"));
			if (state(o) != 4) {
				throw new Fail("1", "订单完成后才能评价");
			}
			if (u.commented.contains(o.sysNo + "/" + no)) {
				throw new Fail("1", "该商品已评价");
			}
			if (score < 1 || score > 5 || q.p("content").isEmpty()) {
				throw new Fail("1", "请填写评价内容并打分");
			}
			u.commented.add(o.sysNo + "/" + no);
			String now = ts(System.currentTimeMillis()), who = u.name.length() > 2 ? u.name.substring(0, 2) + "**" : u.name + "**";
			reviews.add(o("product", no, "CustomerName", who, "Score", score, "Content", q.p("content"), "CreateDate", now));
			u.comments.add(0, o("imageUrl", it.getString("imageUrl"), "orderDate", ts(o.time), "productName", it.getString("productName"),
					"soid", "" + o.sysNo, "productSysNo", no, "content", q.p("content"), "score", score, "hasSelfReviewReply", false));
			addPoints(u, d.getIntValue("commentPoints"), "评价商品获得积分");
			return env("0", "评价成功，获得" + d.getIntValue("commentPoints") + "积分", null);
		});
		r("IUserHome/GetPointHistoryList", q -> o("total", q.user().points, "list", page(q, q.u.pointLog)));
		r("IUserHome/GetPointMission", q -> {
			Account u = q.user();
			List<JSONObject> l = new ArrayList<>();
			for (Object o : d.getJSONArray("missions")) {
				JSONArray m = (JSONArray) o;
				String k = m.getString(0);
				boolean done = "phone".equals(k) ? u.phone != null : "shake".equals(k) ? shookToday(u)
						: "invite".equals(k) && u.invited >= d.getJSONObject("invite").getIntValue("max");
				l.add(o("missionKey", k, "title", m.getString(1), "desception", m.getString(2), "pointRange", m.getString(3), "disable", done,
						"showMission", true));
			}
			return o("pointMissionList", l);
		});
		JSONObject inv = d.getJSONObject("invite");
		r("IUserHome/UseInvitationCode", q -> {
			Account u = q.user();
			if (q.p("invitationCode").isEmpty()) {
				throw new Fail("1", "请输入推广码");
			}
			Account by = accounts.values().stream().filter(a -> a.invite.equalsIgnoreCase(q.p("invitationCode"))).findFirst()
					.orElseThrow(() -> new Fail("1", "推广码不存在"));
			if (by == u) {
				throw new Fail("1", "不能使用自己的推广码");
			}
			if (u.invitedBy != null) {
				throw new Fail("1", "您已使用过推广码");
			}
			if (by.invited >= inv.getIntValue("max")) {
				throw new Fail("1", "该推广码的邀请次数已用完");
			}
			u.invitedBy = by.invite;
			by.invited++;
			addPoints(u, inv.getIntValue("invitee"), "使用推广码获得积分");
			addPoints(by, inv.getIntValue("inviter"), "邀请好友获得积分");
			return env("0", "兑换成功，获得" + inv.getIntValue("invitee") + "积分", null);
		});
		r("IUserHome/GetInvitationCodeInfo", q -> o("invitationCode", q.user().invite, "maxInvitationCodeCount", inv.getIntValue("max"),
				"countInvitationCode", q.u.invited));
		JSONObject shake = d.getJSONObject("shake");
		r("IPromotion/GetRunningAppPromotionSysNo", q -> shake.getString("sysNo"));
		r("IPromotion/DailyShake", q -> {
			Account u = q.user();
			if (shookToday(u)) {
				throw new Fail("1", "今天已经摇过了，明天再来吧");
			}
			int n = shake.getIntValue("min") + rnd.nextInt(shake.getIntValue("max") - shake.getIntValue("min") + 1);
			addPoints(u, n, "每日摇一摇");
			JSONObject e = o("SysNo", "" + ++seq, "AppPromotionSysNo", shake.getString("sysNo"), "CustomerSysNo", "" + u.sysNo, "Gift", "" + n,
					"LogDateTime", ts(System.currentTimeMillis()));
			u.shakes.add(0, e);
			return env("0", "恭喜您获得" + n + "积分", e);
		});
		r("IPromotion/GetDailyShakePointHistory", q -> page(q, q.user().shakes));
	}

	boolean shookToday(Account u) {
		return !u.shakes.isEmpty() && u.shakes.get(0).getString("LogDateTime").startsWith(ts(System.currentTimeMillis()).substring(0, 10));
	}

	// ---------------------------------------------------------------- returns, feedback, help

	/** -1 void, 0 waiting for review, 1 in progress, 2 checked by finance, 10 done; a step per stepSeconds. */
	int rmaState(Rma r) {
		long steps = (System.currentTimeMillis() - r.time) / (d.getLongValue("stepSeconds") * 1000);
		return steps >= 3 ? 10 : (int) steps;
	}

	/** A return of shop-data.json on a past order: applied for at "date" for its "item" (index), picked up at the order's address; settled. */
	Rma pastRma(Order o, JSONObject j) {
		Rma r = new Rma();
		r.sysNo = ++seq;
		r.so = o;
		r.items = Arrays.asList(o.items.get(j.getIntValue("item")));
		r.type = j.getIntValue("type");
		r.time = time(j.getString("date"));
		r.refunded = true;
		r.note = j.getString("note");
		r.contact = o.addr.getString("receiveContact");
		r.mobile = o.addr.getString("receiveCellPhone");
		r.address = o.addr.getString("receiveAreaName") + " " + o.addr.getString("receiveAddress");
		r.images = "";
		return r;
	}

	BigDecimal refund(Rma r) {
		return r.items.stream().map(i -> i.getBigDecimal("price").multiply(new BigDecimal(i.getIntValue("quantity")))).reduce(ZERO, BigDecimal::add);
	}

	void afterSales() {
		r("IOrder/OrderListNewForRma", q -> {
			Account u = q.user();
			List<JSONObject> l = new ArrayList<>();
			for (Order o : u.orders) {
				if (!o.recharge && state(o) >= 2) {
					boolean open = u.rmas.stream().anyMatch(r -> r.so == o);
					l.add(o("isReturn", state(o) == 4 && !open ? "1" : "0", "soList", Arrays.asList(o("SOID", "" + o.sysNo, "orderDate", "" + o.time / 1000,
							"productList", o.items.stream().map(it -> o("productSysNo", it.getString("productSysNo"), "productName", it.getString("productName"),
									"productSmPSrc", it.getString("productSmPSrc"), "quantity", it.getString("quantity"), "isGift", it.getString("isGift"),
									"productLink", it.getString("productLink"))).collect(Collectors.toList())))));
				}
			}
			return o("wapList", page(q, l));
		});
		r("iuserhome/UploadFileAPP", q -> {
			byte[] b;
			try {
				b = Base64.getMimeDecoder().decode(q.p("fileData"));
			} catch (IllegalArgumentException e) {
				b = new byte[0];
			}
			if (b.length == 0) {
				throw new Fail("1", "图片上传失败");
			}
			uploads.put(++seq, b);
			Env e = env("0", "上传成功", "");
			e.put("Piclink", img("upload/" + seq + ".png"));
			e.put("SysNo", "" + seq);
			return e;
		});
		r("IUserhome/AddRMA", q -> {
			Account u = q.user();
			Order o = find(u, q.p("SOID"), false).get(0);
			if (o.recharge || state(o) != 4) {
				throw new Fail("1", "订单完成后才能申请售后");
			}
			if (u.rmas.stream().anyMatch(r -> r.so == o)) {
				throw new Fail("1", "该订单已申请过售后");
			}
			String[] counts = q.p("CountList").split(",");
			List<JSONObject> items = new ArrayList<>();
			for (int i = 0; i < counts.length && i < o.items.size(); i++) {
				if ("1".equals(counts[i].trim())) {
					items.add(o.items.get(i));
				}
			}
			if (items.isEmpty()) {
				throw new Fail("1", "请选择售后商品");
			}
			if (!Arrays.asList("2", "4", "5").contains(q.p("RMAType"))) {
				throw new Fail("1", "请选择售后类型");
			}
			if (q.p("PickUpContact").isEmpty() || !q.p("PickUpMobile").matches(PHONE)) {
				throw new Fail("1", "请填写取件联系人和手机号");
			}
			Rma r = new Rma();
			r.sysNo = ++seq;
			r.so = o;
			r.items = items;
			r.type = Integer.parseInt(q.p("RMAType"));
			r.time = System.currentTimeMillis();
			r.note = q.p("RMANote");
			r.contact = q.p("PickUpContact");
			r.mobile = q.p("PickUpMobile");
			r.address = q.p("ReceiveAddress");
			r.images = q.p("ImageName");
			u.rmas.add(0, r);
			return env("0", "售后申请已提交，请等待审核", "" + r.sysNo);
		});
		r("IUserhome/GetRMAListByPage", q -> {
			Account u = accounts.values().stream().filter(a -> ("" + a.sysNo).equals(q.p("sCustomerSysNo"))).findFirst().orElse(null);
			u = u != null ? u : q.user();
			tick(u);
			List<JSONObject> l = new ArrayList<>();
			for (Rma r : u.rmas) {
				l.add(o("RMAID", "R" + r.sysNo, "RMASysNo", "" + r.sysNo, "CreateTime", "/Date(" + r.time + ")/", "Status", "" + rmaState(r),
						"Product", o("ProductName", r.items.get(0).getString("productName")), "SOID", "" + r.so.sysNo));
			}
			return o("ReviewList", l);
		});
		r("IUserhome/GetRMAFlowStatus", q -> {
			Rma r = accounts.values().stream().flatMap(a -> a.rmas.stream()).filter(x -> ("" + x.sysNo).equals(q.p("id"))).findFirst()
					.orElseThrow(() -> new Fail("1", "售后单不存在"));
			int s = rmaState(r);
			long step = d.getLongValue("stepSeconds") * 1000;
			if (s == 0) {
				return null;
			}
			String what = r.type == 2 ? "退货" : r.type == 4 ? "换货" : "维修";
			List<JSONObject> l = new ArrayList<>();
			l.add(o("date", ts(r.time + step), "log", what + "申请已审核通过，请等待上门取件（" + r.contact + " " + r.mobile + "）"));
			if (s >= 2) {
				l.add(o("date", ts(r.time + 2 * step), "log", r.type == 2 ? "财务部已审核，退款" + s2(refund(r)) + "元" : "商品已检测，正在处理"));
			}
			if (s >= 10) {
				l.add(o("date", ts(r.time + 3 * step), "log", r.type == 2 ? "退款已退回账户余额，售后完成" : what + "商品已寄回，售后完成"));
			}
			return o("flowStatus", l);
		});
		r("iaccount/addcustomersuggestion", q -> {
			String text = URLDecoder.decode(q.p("description"), "UTF-8").trim();
			if (text.isEmpty()) {
				throw new Fail("1", "请填写反馈内容");
			}
			feedback.add(o("customerSysNo", q.u == null ? 0 : q.u.sysNo, "description", text, "cellphone", q.p("cellphone"), "imgfilename",
					q.p("imgfilename"), "type", q.p("type"), "time", ts(System.currentTimeMillis())));
			return env("0", "感谢您的反馈", null);
		});
		r("IUserhome/GetAppQA", q -> d.getJSONArray("help").stream().map(h -> o("QuestionContent", ((JSONArray) h).getString(0), "AnswerContent",
				((JSONArray) h).getString(1))).collect(Collectors.toList()));
	}
}
