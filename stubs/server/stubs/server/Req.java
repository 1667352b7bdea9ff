package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;

import cn.valvara.gartador.util.CodeCipher;

/**
 * One request to the stand-in: the page (last path segment), the query and the form body
 * (application/x-www-form-urlencoded, gb2312) merged in arrival order.
 */
public final class Req {
	public final String method;
	public final String path;
	public final String page;
	public final Map<String, String> params = new LinkedHashMap<String, String>();
	public final byte[] body;
	public final HttpExchange exchange;

	Req(HttpExchange ex) throws IOException {
		exchange = ex;
		method = ex.getRequestMethod();
		path = ex.getRequestURI().getRawPath();
		int slash = path.lastIndexOf('/');
		page = path.substring(slash + 1).toLowerCase();
		body = readAll(ex.getRequestBody());
		parseForm(ex.getRequestURI().getRawQuery());
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (body.length > 0 && (type == null || type.toLowerCase().contains("form-urlencoded"))) {
			parseForm(new String(body, "ISO-8859-1"));
		}
	}

	private void parseForm(String raw) throws IOException {
		if (raw == null || raw.length() == 0) {
			return;
		}
		for (String pair : raw.split("&")) {
			if (pair.length() == 0) {
				continue;
			}
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(k, "GB2312"), URLDecoder.decode(v, "GB2312"));
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	/** The raw value, or "" when absent. */
	public String raw(String key) {
		String v = params.get(key);
		return v == null ? "" : v;
	}

	/** The CodeCipher-decoded value, or "" when absent or not decodable. */
	public String dec(String key) {
		return decode(params.get(key));
	}

	/** The "-"-joined payload that the key carries, each field decoded ("" for an empty one). */
	public String[] fields(String key) {
		String[] parts = raw(key).split("-", -1);
		for (int i = 0; i < parts.length; i++) {
			parts[i] = decode(parts[i]);
		}
		return parts;
	}

	public static String decode(String enc) {
		if (enc == null || enc.length() == 0 || enc.equals("null")) {
			return "";
		}
		try {
			return CodeCipher.decode(enc);
		} catch (RuntimeException e) {
			return "";
		}
	}

	/** Field i of a payload, "" when the payload is shorter. */
	public static String at(String[] f, int i) {
		return i < f.length ? f[i] : "";
	}
}
