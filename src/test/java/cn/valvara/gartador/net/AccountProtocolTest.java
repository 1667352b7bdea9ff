package cn.valvara.gartador.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Set;
import java.util.TreeSet;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;

import cn.valvara.gartador.util.CodeCipher;
import stubs.server.StandInServer;

/**
 * The account pages of the stand-in server, asked as ServerApi asks them (connectLogin's GET,
 * getUser's and changePassword's gb2312 form posts, by the app's host names) while ServerApi
 * itself does not compile yet. Seed: stubs/server/data.txt.
 */
public class AccountProtocolTest {

	static final String SERVER = "http://im.server.example:12250/";
	static final String CLOUD = "http://cloud.example:12250/";

	@Before
	public void seed() throws Exception {
		StandInServer.start();
		StandInServer.reset();
	}

	@AfterClass
	public static void stopServer() {
		StandInServer.stop();
	}

	/** ServerApi.connectLogin: role-pwd-enc(AD)-enc(version)-enc(hw)---enc(sid). */
	static String connectLogin(String account, String password, String hardwareid) throws Exception {
		String payload = CodeCipher.encode(account) + "-" + CodeCipher.encode(password) + "-"
				+ CodeCipher.encodeOrNull("AD") + "-" + CodeCipher.encodeOrNull("5.018") + "-"
				+ CodeCipher.encodeOrNull(hardwareid) + "---" + CodeCipher.encodeOrNull("vv01");
		return CodeCipher.decode(request(SERVER + "Newlogin.asp?submitimlogin=" + payload, null));
	}

	static String post(String url, String... pairs) throws Exception {
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < pairs.length; i += 2) {
			if (i > 0) {
				body.append('&');
			}
			body.append(URLEncoder.encode(pairs[i], "gb2312")).append('=')
					.append(URLEncoder.encode(pairs[i + 1], "gb2312"));
		}
		return CodeCipher.decode(request(url, body.toString()));
	}

	static String request(String url, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		if (form != null) {
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=gb2312");
			OutputStream out = c.getOutputStream();
			out.write(form.getBytes("ISO-8859-1"));
			out.close();
		}
		assertEquals(200, c.getResponseCode());
		InputStream in = c.getInputStream();
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) > 0) {
			b.write(buf, 0, n);
		}
		return b.toString("ISO-8859-1");
	}

	@Test
	public void loginIsAcceptedWithTheSeededPasswordAndRefusedWithAnother() throws Exception {
		String reply = connectLogin("13800000001", "111111", "hw-1");
		// the sections LoginActivity.saveLoginInfo reads
		String[] s = reply.split("\\|");
		assertEquals("OK", s[0]);
		assertEquals("张三", s[1].split("\\$\\$", -1)[0]);
		assertEquals("销售一组,研发组,全公司,项目讨论(销售一组)", s[3].split("\\$\\$", -1)[0]);
		String[] company = s[4].split("\\$\\$", -1);
		assertEquals("1001", company[0]);
		assertEquals("销售部,研发部,行政部", company[4].split("%%")[3]);

		assertEquals("ERROR|001", connectLogin("13800000001", "wrong", "hw-1"));
	}

	@Test
	public void memberListShowsTheSeededTeamByPresence() throws Exception {
		connectLogin("13800000001", "111111", "hw-1");
		// ServerApi.getUser
		String reply = post(CLOUD + "Encryserver.asp", "SubmitIMGetuser", "00",
				"phone", CodeCipher.encode("13800000001"), "password", CodeCipher.encode("111111"),
				"team", CodeCipher.encodeOrNull("销售一组"), "hardwareid", CodeCipher.encodeOrNull("hw-1"));
		// read as MemberActivity.parseGroupData reads it
		String[] lists = reply.split("\\|")[1].replace('$', '#').split("##");
		String[] status = { "online", "hidden", "busy", "offline" };
		Set<String> seen = new TreeSet<String>();
		for (int i = 0; i < 4; i++) {
			for (String member : lists[i].split("],")) {
				if (member.length() > 4) {
					seen.add(member.substring(0, 11) + " " + status[i]);
				}
			}
		}
		assertEquals("[13800000001 online, 13800000002 online, 13800000004 hidden]", seen.toString());
		assertEquals("13800000001", lists[4]);
	}

	@Test
	public void changedPasswordIsTheOneTheNextLoginNeeds() throws Exception {
		assertTrue(connectLogin("13800000002", "222222", "hw-2").startsWith("OK|"));
		// ServerApi.changePassword
		String reply = post(CLOUD + "Encryserver.asp", "SubmitIMPassword", "00",
				"phone", CodeCipher.encode("13800000002"), "sendername", CodeCipher.encodeOrNull("李四"),
				"password", CodeCipher.encodeOrNull("222222"), "newpassword", CodeCipher.encodeOrNull("654321"),
				"hardwareid", CodeCipher.encodeOrNull("hw-2"));
		assertEquals("OK|", reply);

		assertEquals("ERROR|001", connectLogin("13800000002", "222222", "hw-2"));
		assertTrue(connectLogin("13800000002", "654321", "hw-2").startsWith("OK|"));
	}
}
