package cn.valvara.gartador.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import stubs.server.StandInServer;

/**
 * ServerApi.login's gb2312 form post to im.server.example:12250/Encryserver.asp, answered by the
 * stand-in server; and its reply when nothing answers.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {

	@Test
	public void loginPostsTheEncodedAccountAndReadsTheReply() throws Exception {
		StandInServer.start();
		StandInServer.reset();
		AppConfig.setSysAddress("device-1");
		String reply = ServerApi.login(CodeCipher.encode("13800000001"), CodeCipher.encode("111111"));

		assertTrue(CodeCipher.decode(reply), CodeCipher.decode(reply).startsWith("OK|"));
	}

	@Test
	public void noServerGivesEncodedTimeout() {
		StandInServer.stop();
		String reply = ServerApi.login(CodeCipher.encode("13800000001"), CodeCipher.encode("111111"));

		assertEquals("timeout", CodeCipher.decode(reply));
	}
}
