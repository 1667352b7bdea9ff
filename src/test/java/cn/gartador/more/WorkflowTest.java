package cn.gartador.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import cn.valvara.gartador.R;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import stubs.server.StandInServer;

/**
 * Issue 9's jobs against the stand-in's imworkflowEx.asp. Starting a flow goes through
 * WFSendActivity; signing in, the recipient's decision and the sender's view go through the
 * requests WFLoginThread, ApprovalThread and WFDetailThread send (those screens wait on
 * chat.ChatActivity to compile).
 */
@RunWith(RobolectricTestRunner.class)
public class WorkflowTest {

	static final String LOGIN = "&passID=" + CodeCipher.encodeOrNull("0") + "&didID=" + CodeCipher.encodeOrNull("0")
			+ "&bm=" + CodeCipher.encodeOrNull("");

	@Before
	public void start() throws Exception {
		StandInServer.start();
		StandInServer.reset();
		as("13800000001", "111111");
	}

	@After
	public void stop() {
		StandInServer.stop();
	}

	static void as(String phone, String password) {
		AppConfig.setSysAddress("device-" + phone);
		AppConfig.setUserId(phone);
		AppConfig.setUserRole(CodeCipher.encode(phone));
		AppConfig.setPhoneNumber(CodeCipher.encode(password));
		AppConfig.setBgPath("me");
	}

	static void await(Callable<Boolean> cond) throws Exception {
		for (int i = 0; i < 200; i++) {
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			if (cond.call()) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}

	/** The login reply split as WFLoginThread splits it. */
	static String[] login() {
		return CodeCipher.decode(ServerApi.submitWorkflow("loginWFex", LOGIN)).split("\\|");
	}

	/** WFSendActivity with recipient 李四 chosen: an empty title is refused, then the flow goes. */
	static WFSendActivity send(String title) throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("WFSend_" + AppConfig.getUserId(), 0).edit()
				.putString("tar", "13800000002,").commit();
		Intent i = new Intent(RuntimeEnvironment.getApplication(), WFSendActivity.class);
		i.putExtra("type", "报销单^^自选^^普通");
		final WFSendActivity send = Robolectric.buildActivity(WFSendActivity.class, i).setup().get();
		((EditText) send.findViewById(R.id.wf_send_con)).setText("差旅 320 元");
		((EditText) send.findViewById(R.id.wf_send_title)).setText(title);
		send.findViewById(R.id.header_btn).performClick();
		return send;
	}

	@Test
	public void signInGivesTemplatesAndFlowsByState() {
		String[] r = login();
		assertEquals("OK", r[0]);
		String[] focus = r[1].split("~~");
		assertEquals("1001(瓦尔瓦拉科技)", focus[0]);
		assertTrue(focus[1].startsWith("张三("));
		assertEquals(3, focus[2].split("\\$\\$").length);
		assertEquals(7, r.length);
	}

	@Test
	public void emptyTitleIsRefusedThenTheFlowStarts() throws Exception {
		final WFSendActivity refused = send("");
		assertEquals("请输入标题与内容", ShadowToast.getTextOfLatestToast());
		assertTrue(refused.idle);
		assertEquals("", login()[3]); // nothing started yet

		final WFSendActivity sent = send("出差报销");
		await(() -> sent.isFinishing());
		assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
		String started = login()[3];
		assertTrue(started.contains("【报销单】张三:出差报销"));
	}

	@Test
	public void recipientApprovesAndTheSenderSeesIt() throws Exception {
		final WFSendActivity sent = send("出差报销");
		await(() -> sent.isFinishing());

		as("13800000002", "222222");
		String waiting = login()[2];
		String id = waiting.split("\\^\\^")[0];
		String detail = CodeCipher.decode(ServerApi.submitWorkflow("getDetialWF",
				"&id=" + CodeCipher.encodeOrNull(id) + "&comID=" + CodeCipher.encodeOrNull("1001")));
		String[] info = detail.split("\\|")[1].split("\\^\\^");
		assertEquals("出差报销", info[3]);
		assertEquals("13800000002(李四)~~wait~~未阅", info[8]);
		assertTrue(CodeCipher.decode(ServerApi.submitWorkflow("dealWF", "&ispass=" + CodeCipher.encodeOrNull("agree")
				+ "&pl=" + CodeCipher.encodeOrNull("同意") + "&id=" + CodeCipher.encodeOrNull(id) + "&comID="
				+ CodeCipher.encodeOrNull("1001") + "&signPic=" + CodeCipher.encodeOrNull(""))).startsWith("OK"));
		assertEquals("", login()[2]);

		as("13800000001", "111111");
		String[] r = login();
		assertFalse(r[3].contains("出差报销"));
		assertTrue(r[4].contains("出差报销"));
	}
}
