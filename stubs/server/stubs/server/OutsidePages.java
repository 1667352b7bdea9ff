package stubs.server;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Outside services on port 80 that the app calls by name (stubs/hosts maps the hosts to
 * 127.0.0.1): plain stand-ins answering from data.txt by the request's input.
 * - www.webxml.com.cn WeatherWebService.asmx, SOAP getWeatherbyCityName(theCityName): the
 *   ArrayOfString of 23 strings that WeatherThread splits (province, city, code, code.jpg, update
 *   time, then today: temperature, "M月d日 sky", wind, icon1.gif, icon2.gif; live weather
 *   "今日天气实况：气温：T；风向/风力：W；湿度：H；空气质量：A；紫外线强度：U"; indexes with
 *   "舒适度指数：C。\n空气污染指数：A。"; tomorrow and the day after as today; the city's
 *   description). Dates count from the server's today. A city with no line: the one string
 *   "查询结果为空！".
 * - map.baidu.com "/": the page whose current_city the app reads when no city is saved, the city
 *   of the caller's address ("\\uXXXX" escaped inside a quoted JSON string).
 * - open.t.qq.com api/trends/t ?reqnum=N&pos=P (Tencent trends, format json):
 *   {"ret":0,"msg":"ok","errcode":0,"data":{"info":[{id,name,nick,text,origtext,timestamp,type,
 *   image}],"hasnext":0 more left / 1 none,"pos":next pos,"timestamp":now}}, newest first;
 *   image is null or ["http://app.qpic.cn/mblogpic/FILE"] (served from files/mblogpic/).
 * - maps.google.com maps/api/geocode/json ?latlng=LAT,LNG (the reverse geocode of the map screens):
 *   {"results":[{"formatted_address":..,"geometry":{"location":{"lat":..,"lng":..}}}],"status":"OK"} for the
 *   address line nearest to the point within 0.05 degrees, else {"results":[],"status":"ZERO_RESULTS"}.
 * - api.weibo.com (https, port 443) 2/statuses/public_timeline.json ?access_token&count(20)&page(1):
 *   {"statuses":[{created_at,id,text,user{screen_name}[,thumbnail_pic]}],"total_number":N}, newest
 *   first, the sinapost lines and then the statuses posted; thumbnail_pic is
 *   "http://ww1.sinaimg.cn/thumbnail/FILE" (served from files/thumbnail/). 2/statuses/update.json POST
 *   (UTF-8 form) access_token, status: the new status as one of the list, posted by the sinauser;
 *   no token: 400 {"error":"expired_token","error_code":21327}; a text posted before: 400
 *   {"error":"repeat content!","error_code":20019}. 2/statuses/upload.json POST (multipart) the same
 *   with pic, the picture's bytes: the new status's thumbnail_pic, served from memory.
 * - A picture asked for at a size (url + "/320", as the microblog readers ask): the picture.
 * Data lines ("_" for a space):
 * - weather city= province= code= days=sky:icon1:icon2:temp:wind,(tomorrow),(after)
 *   now=temp,wind,humidity,air,uv comfort= about=
 * - iplocation ip= city= (with 市, as the page names it)
 * - qqpost id= name= nick= time=yyyy-MM-dd_HH:mm text= [image=FILE]
 * - address lat= lng= text=
 * - sinapost id= name= time=yyyy-MM-dd_HH:mm text= [image=FILE]; sinauser name= (who signs in)
 */
final class OutsidePages {

	/** The Sina statuses posted, as sinapost lines, after the seeded ones. */
	private static final WeakHashMap<State, List<Map<String, String>>> posted = new WeakHashMap<State, List<Map<String, String>>>();

	private OutsidePages() {
	}

	/** The data lines of a kind, as key=value maps. */
	static List<Map<String, String>> lines(State s, String kind) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		try {
			for (String line : Files.readAllLines(new File(s.dir, "data.txt").toPath(), StandardCharsets.UTF_8)) {
				String[] tok = line.trim().split("\\s+");
				if (!tok[0].equals(kind)) {
					continue;
				}
				Map<String, String> kv = new HashMap<String, String>();
				for (int i = 1; i < tok.length; i++) {
					int eq = tok[i].indexOf('=');
					if (eq > 0) {
						kv.put(tok[i].substring(0, eq), tok[i].substring(eq + 1).replace('_', ' '));
					}
				}
				out.add(kv);
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out;
	}

	static Map<String, String> find(State s, String kind, String key, String value) {
		for (Map<String, String> kv : lines(s, kind)) {
			if (value.equals(kv.get(key))) {
				return kv;
			}
		}
		return null;
	}

	/** getWeatherbyCityName: the city's 23 strings, or "查询结果为空！". */
	static String[] weather(String city, State s) {
		Map<String, String> w = find(s, "weather", "city", city.trim());
		if (w == null) {
			return new String[] { "查询结果为空！" };
		}
		List<String> out = new ArrayList<String>();
		out.add(w.get("province"));
		out.add(w.get("city"));
		out.add(w.get("code"));
		out.add(w.get("code") + ".jpg");
		out.add(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		String[] now = w.get("now").split(",");
		String[] days = w.get("days").split(",");
		Calendar day = Calendar.getInstance();
		for (int d = 0; d < 3; d++) {
			String[] f = days[d].split(":");
			out.add(f[3]);
			out.add((day.get(Calendar.MONTH) + 1) + "月" + day.get(Calendar.DAY_OF_MONTH) + "日 " + f[0]);
			out.add(f[4]);
			out.add(f[1] + ".gif");
			out.add(f[2] + ".gif");
			if (d == 0) {
				out.add("今日天气实况：气温：" + now[0] + "；风向/风力：" + now[1] + "；湿度：" + now[2] + "；空气质量："
						+ now[3] + "；紫外线强度：" + now[4]);
				out.add("舒适度指数：" + w.get("comfort") + "。\n空气污染指数：" + now[3] + "。");
			}
			day.add(Calendar.DAY_OF_MONTH, 1);
		}
		out.add(w.get("about"));
		return out.toArray(new String[0]);
	}

	static String json(String v) {
		if (v == null) {
			return "null";
		}
		StringBuilder b = new StringBuilder("\"");
		for (char c : v.toCharArray()) {
			if (c == '"' || c == '\\') {
				b.append('\\').append(c);
			} else if (c < 0x20) {
				b.append(String.format("\\u%04x", (int) c));
			} else {
				b.append(c);
			}
		}
		return b.append('"').toString();
	}

	/** Tencent trends: reqnum posts from pos, newest first. */
	static String trends(int reqnum, int pos, State s) throws Exception {
		List<Map<String, String>> posts = lines(s, "qqpost");
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		List<String> rows = new ArrayList<String>();
		int n = posts.size() - 1 - pos;
		for (; n >= 0 && rows.size() < reqnum; n--) {
			Map<String, String> p = posts.get(n);
			String image = p.get("image") == null ? "null" : "[" + json("http://app.qpic.cn/mblogpic/" + p.get("image")) + "]";
			rows.add("{\"id\":" + json(p.get("id")) + ",\"name\":" + json(p.get("name")) + ",\"nick\":" + json(p.get("nick"))
					+ ",\"text\":" + json(p.get("text")) + ",\"origtext\":" + json(p.get("text")) + ",\"timestamp\":"
					+ f.parse(p.get("time")).getTime() / 1000 + ",\"type\":1,\"image\":" + image + "}");
		}
		return "{\"ret\":0,\"msg\":\"ok\",\"errcode\":0,\"data\":{\"info\":[" + State.join(rows, ",") + "],\"hasnext\":"
				+ (n >= 0 ? 0 : 1) + ",\"pos\":" + (pos + rows.size()) + ",\"timestamp\":" + System.currentTimeMillis() / 1000
				+ "}}";
	}

	/** Reverse geocode: the address line nearest to lat,lng (within 0.05 degrees), as Google's JSON. */
	static String address(String latlng, State s) {
		String[] at = latlng.split(",");
		double lat = Double.parseDouble(at[0].trim()), lng = Double.parseDouble(at[1].trim()), best = 0.05;
		Map<String, String> found = null;
		for (Map<String, String> a : lines(s, "address")) {
			double d = Math.hypot(Double.parseDouble(a.get("lat")) - lat, Double.parseDouble(a.get("lng")) - lng);
			if (d <= best) {
				best = d;
				found = a;
			}
		}
		if (found == null) {
			return "{\"results\":[],\"status\":\"ZERO_RESULTS\"}";
		}
		return "{\"results\":[{\"formatted_address\":" + json(found.get("text")) + ",\"geometry\":{\"location\":{\"lat\":"
				+ found.get("lat") + ",\"lng\":" + found.get("lng") + "}}}],\"status\":\"OK\"}";
	}

	static List<Map<String, String>> sinaPosts(State s) {
		List<Map<String, String>> all = lines(s, "sinapost");
		if (!posted.containsKey(s)) {
			posted.put(s, new ArrayList<Map<String, String>>());
		}
		all.addAll(posted.get(s));
		return all;
	}

	static String status(Map<String, String> p) throws Exception {
		Date time = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(p.get("time"));
		return "{\"created_at\":" + json(new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US).format(time))
				+ ",\"id\":" + p.get("id") + ",\"text\":" + json(p.get("text")) + ",\"user\":{\"screen_name\":"
				+ json(p.get("name")) + "}" + (p.get("image") == null ? "" : ",\"thumbnail_pic\":"
				+ json("http://ww1.sinaimg.cn/thumbnail/" + p.get("image"))) + "}";
	}

	/** Sina public timeline: page of count statuses, newest first. */
	static String sinaTimeline(int count, int page, State s) throws Exception {
		List<Map<String, String>> posts = sinaPosts(s);
		List<String> rows = new ArrayList<String>();
		for (int n = posts.size() - 1 - (page - 1) * count; n >= 0 && rows.size() < count; n--) {
			rows.add(status(posts.get(n)));
		}
		return "{\"statuses\":[" + State.join(rows, ",") + "],\"total_number\":" + posts.size() + "}";
	}

	/** The request's form: UTF-8 url-encoded, or multipart (a part's text in UTF-8, pic's bytes as ISO-8859-1). */
	static Map<String, String> sinaForm(Req r) throws Exception {
		Map<String, String> form = new HashMap<String, String>();
		String type = String.valueOf(r.exchange.getRequestHeaders().getFirst("Content-Type"));
		String body = new String(r.body, StandardCharsets.ISO_8859_1);
		if (!type.contains("boundary=")) {
			for (String pair : body.split("&")) {
				String[] kv = pair.split("=", 2);
				form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
			}
			return form;
		}
		Pattern head = Pattern.compile("name=\"([^\"]*)\"[^\r\n]*\r\n(?:[^\r\n]+\r\n)*\r\n");
		for (String part : body.split(Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9)))) {
			Matcher m = head.matcher(part);
			if (m.find()) {
				String value = part.substring(m.end(), part.length() - 2);
				form.put(m.group(1), m.group(1).equals("pic") ? value
						: new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	/**
	 * Sina update.json / upload.json: the form's status, by the signed-in sinauser; upload.json's pic
	 * is kept as the status's picture, served at thumbnail/ID.jpg.
	 */
	static Reply sinaUpdate(Req r, State s) throws Exception {
		Map<String, String> form = sinaForm(r);
		String text = form.get("status");
		if (form.get("access_token") == null || form.get("access_token").isEmpty()) {
			return new Reply(400, "application/json", "{\"error\":\"expired_token\",\"error_code\":21327}".getBytes());
		}
		List<Map<String, String>> posts = sinaPosts(s);
		for (Map<String, String> p : posts) {
			if (p.get("text").equals(text)) {
				return new Reply(400, "application/json", "{\"error\":\"repeat content!\",\"error_code\":20019}".getBytes());
			}
		}
		Map<String, String> p = new HashMap<String, String>();
		p.put("id", String.valueOf(Long.parseLong(posts.get(posts.size() - 1).get("id")) + 1));
		p.put("name", lines(s, "sinauser").get(0).get("name"));
		p.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		p.put("text", text);
		if (form.get("pic") != null) {
			p.put("image", p.get("id") + ".jpg");
			s.files.put("/thumbnail/" + p.get("image"), form.get("pic").getBytes(StandardCharsets.ISO_8859_1));
		}
		posted.get(s).add(p);
		return ReadingPages.utf8(status(p));
	}

	static void register() {
		SoapService.method("getWeatherbyCityName", new SoapService.Method() {
			public Object call(Map<String, String> params, State s) {
				String city = params.get("theCityName");
				return weather(city == null ? "" : city, s);
			}
		});
		// GET http://map.baidu.com: the path "/" with no submit
		StandInServer.page("", "", new Page() {
			public Reply handle(Req r, State s) {
				String host = r.exchange.getRequestHeaders().getFirst("Host");
				if (host == null || !host.startsWith("map.baidu.com")) {
					return Reply.notFound(r.path);
				}
				Map<String, String> at = find(s, "iplocation", "ip", r.exchange.getRemoteAddress().getAddress().getHostAddress());
				StringBuilder city = new StringBuilder();
				if (at != null) {
					for (char c : at.get("city").toCharArray()) {
						city.append(String.format("\\\\u%04x", (int) c));
					}
				}
				String config = at == null ? "{}" : "{\\\"current_city\\\":{\\\"name\\\":\\\"" + city + "\\\",\\\"code\\\":131}}";
				return ReadingPages.utf8("<html><head><title>百度地图</title><script>window.MAP_CONFIG = JSON.parse(\""
						+ config + "\");</script></head><body></body></html>");
			}
		});
		StandInServer.page("json", "latlng", new Page() {
			public Reply handle(Req r, State s) {
				return ReadingPages.utf8(address(r.raw("latlng"), s));
			}
		});
		StandInServer.page("t", "reqnum", new Page() {
			public Reply handle(Req r, State s) throws Exception {
				return ReadingPages.utf8(trends(Math.max(ReadingPages.number(r.raw("reqnum")), 1),
						ReadingPages.number(r.raw("pos")), s));
			}
		});
		StandInServer.page("public_timeline.json", "access_token", new Page() {
			public Reply handle(Req r, State s) throws Exception {
				return ReadingPages.utf8(sinaTimeline(r.raw("count").isEmpty() ? 20 : ReadingPages.number(r.raw("count")),
						Math.max(ReadingPages.number(r.raw("page")), 1), s));
			}
		});
		Page update = new Page() {
			public Reply handle(Req r, State s) throws Exception {
				return sinaUpdate(r, s);
			}
		};
		StandInServer.page("update.json", "", update);
		StandInServer.page("upload.json", "", update);
		StandInServer.page("320", "", new Page() {
			public Reply handle(Req r, State s) throws Exception {
				byte[] data = s.file(r.path.substring(0, r.path.length() - "/320".length()));
				return data == null ? Reply.notFound(r.path) : Reply.file(data);
			}
		});
	}
}
