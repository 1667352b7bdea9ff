package stubs.server;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Service.asmx (SOAP 1.1, .NET style, as kSOAP2 with dotNet=true sends it), also the outside
 * WeatherWebService.asmx (OutsidePages): the method comes from
 * the SOAPAction header "http://tempuri.org/Method" (or the body's first element), the
 * parameters from the method element's children; the answer is
 * MethodResponse/MethodResult. Families add methods with {@link #method}.
 */
final class SoapService {

	/** A SOAP method: parameters by name in, MethodResult text out (a String[] as ArrayOfString). */
	interface Method {
		Object call(Map<String, String> params, State s) throws Exception;
	}

	private static final Map<String, Method> methods = new HashMap<String, Method>();

	private SoapService() {
	}

	static void register() {
		// The page families register the methods that the app calls (UpHeadPic, ...) through method().
	}

	static void method(String name, Method m) {
		methods.put(name, m);
	}

	static Reply dispatch(Req r, State s) throws Exception {
		String xml = new String(r.body, StandardCharsets.UTF_8);
		String action = r.exchange.getRequestHeaders().getFirst("SOAPAction");
		String name = null;
		if (action != null) {
			action = action.replace("\"", "");
			name = action.substring(action.lastIndexOf('/') + 1);
		}
		Matcher body = Pattern.compile("<(?:\\w+:)?Body[^>]*>\\s*<(?:\\w+:)?(\\w+)[^>]*>(.*?)</(?:\\w+:)?\\1>",
				Pattern.DOTALL).matcher(xml);
		String inner = "";
		if (body.find()) {
			if (name == null || name.length() == 0) {
				name = body.group(1);
			}
			inner = body.group(2);
		}
		Method m = name == null ? null : methods.get(name);
		if (m == null) {
			System.err.println("stand-in: no SOAP method " + name);
			return Reply.xml(500, envelope("<soap:Fault><faultcode>soap:Client</faultcode><faultstring>"
					+ "no method " + esc(String.valueOf(name)) + "</faultstring></soap:Fault>"));
		}
		Map<String, String> params = new LinkedHashMap<String, String>();
		Matcher p = Pattern.compile("<(?:\\w+:)?(\\w+)[^>]*>(.*?)</(?:\\w+:)?\\1>", Pattern.DOTALL).matcher(inner);
		while (p.find()) {
			params.put(p.group(1), unesc(p.group(2)));
		}
		Object result = m.call(params, s);
		String text = "";
		if (result instanceof String[]) {
			for (String one : (String[]) result) {
				text += "<string>" + esc(one) + "</string>";
			}
		} else {
			text = esc(String.valueOf(result));
		}
		// the answer is in the namespace the SOAPAction names (http://tempuri.org/, http://WebXml.com.cn/)
		String ns = action != null && action.lastIndexOf('/') > 0 ? action.substring(0, action.lastIndexOf('/') + 1)
				: "http://tempuri.org/";
		return Reply.xml(200, envelope("<" + name + "Response xmlns=\"" + ns + "\"><" + name + "Result>"
				+ text + "</" + name + "Result></" + name + "Response>"));
	}

	private static String envelope(String body) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
				+ " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
				+ " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>" + body
				+ "</soap:Body></soap:Envelope>";
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	static String unesc(String s) {
		return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'")
				.replace("&amp;", "&");
	}
}
