package cn.valvara.gartador.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpServer;

import net.calnetra.SoapCall;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * A kSOAP call (SoapObject request, SoapSerializationEnvelope with dotNet) through net.calnetra.SoapCall
 * against a small .NET-style service started here.
 */
@RunWith(RobolectricTestRunner.class)
public class SoapCallTest {
	private HttpServer server;
	private String action;
	private String body;
	private int status;
	private String replyBody;

	@Before
	public void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("soap.service.example"), 0), 0);
		server.createContext("/", exchange -> {
			action = exchange.getRequestHeaders().getFirst("SOAPAction");
			body = read(exchange.getRequestBody());
			byte[] out = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope"
					+ " xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>" + replyBody
					+ "</soap:Body></soap:Envelope>").getBytes("UTF-8");
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
			exchange.sendResponseHeaders(status, out.length);
			OutputStream os = exchange.getResponseBody();
			os.write(out);
			os.close();
		});
		server.start();
		status = 200;
	}

	@After
	public void stop() {
		server.stop(0);
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		int n;
		while ((n = in.read(buf)) > 0) {
			b.write(buf, 0, n);
		}
		return b.toString("UTF-8");
	}

	private SoapSerializationEnvelope call(String method, String key, String value) throws Exception {
		SoapObject rpc = new SoapObject("http://tempuri.org/", method);
		rpc.addProperty(key, value);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope();
		envelope.bodyOut = rpc;
		envelope.dotNet = true;
		SoapCall call = new SoapCall("http://soap.service.example:" + server.getAddress().getPort() + "/Service.asmx");
		call.captureResponse = true;
		call.callSoap("http://tempuri.org/" + method, envelope);
		return envelope;
	}

	@Test
	public void methodResultIsTheResponse() throws Exception {
		replyBody = "<UpHeadPicResponse xmlns=\"http://tempuri.org/\"><UpHeadPicResult>OK|13800000001.jpg"
				+ "</UpHeadPicResult></UpHeadPicResponse>";
		SoapSerializationEnvelope envelope = call("UpHeadPic", "strPhone", "13800000001");

		assertEquals("http://tempuri.org/UpHeadPic", action);
		// .NET reads the parameters in the method's namespace
		assertTrue(body, body.contains("<UpHeadPic xmlns=\"http://tempuri.org/\"><strPhone>13800000001</strPhone></UpHeadPic>"));
		assertEquals("OK|13800000001.jpg", envelope.getResponse().toString());
	}

	@Test
	public void stringArrayReadsAsWeatherThreadSplitsIt() throws Exception {
		replyBody = "<getWeatherbyCityNameResponse xmlns=\"http://WebXml.com.cn/\"><getWeatherbyCityNameResult>"
				+ "<string>北京</string><string>54511</string><string>晴</string>"
				+ "</getWeatherbyCityNameResult></getWeatherbyCityNameResponse>";
		String text = call("getWeatherbyCityName", "theCityName", "北京").getResponse().toString();

		assertEquals("anyType{string=北京; string=54511; string=晴; }", text);
		assertEquals(3, text.split("; string=").length);
	}

	@Test
	public void faultIsThrownWhenTheResponseIsRead() throws Exception {
		status = 500;
		replyBody = "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>no file</faultstring></soap:Fault>";
		SoapSerializationEnvelope envelope = call("UpFile", "fileDate", "");
		try {
			envelope.getResponse();
			fail();
		} catch (IOException e) {
			assertEquals("no file", e.getMessage());
		}
	}
}
