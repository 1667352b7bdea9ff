package cn.gartador.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.EditText;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import cn.valvara.gartador.R;
import cn.valvara.gartador.model.ChannelInfo;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import stubs.server.StandInServer;
import stubs.server.State;

/**
 * Job 2: text typed in a conversation goes through the ReceiveMessage service to the stand-in
 * server, and the peer gets it on its next poll; the peer's answer comes back into the list.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTextTest {

	ReceiveMessage service;

	static void as(String phone, String password) {
		AppConfig.setSysAddress("device-1");
		AppConfig.setUserId(phone);
		AppConfig.setUserRole(CodeCipher.encode(phone));
		AppConfig.setPhoneNumber(CodeCipher.encode(password));
		AppConfig.setProvince(password);
		AppConfig.setMember(new ChannelInfo("0", "掌上社区", "无"));
	}

	@Before
	public void login() throws Exception {
		StandInServer.start();
		StandInServer.reset();
		as("13800000001", "111111");
		// the text queue and its sender's flag are static: an earlier test may have left them
		ReceiveMessage.readStates.clear();
		ReceiveMessage.exitFlag = true;
		Application app = RuntimeEnvironment.getApplication();
		service = Robolectric.buildService(ReceiveMessage.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ReceiveMessage.class),
				service.onBind(new Intent()));
	}

	@After
	public void stop() {
		service.onDestroy();
		StandInServer.stop();
	}

	static boolean waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 200; i++) {
			ShadowLooper.idleMainLooper();
			if (done.call())
				return true;
			Thread.sleep(50);
		}
		return false;
	}

	static ChatActivity openChat() {
		Intent intent = new Intent("cn.valvara.gartador.chat").putExtra("KEY_GroupName", "销售一组")
				.putExtra("KEY_Name", "李四").putExtra("KEY_Phone", "13800000002").putExtra("KEY_Member_group", "0")
				.putExtra("KEY_team_service", "s3");
		ChatActivity a = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return a;
	}

	@Test
	public void textWithEmojiReachesThePeerAndTheAnswerComesBack() throws Exception {
		ChatActivity a = openChat();
		final State.Member peer = StandInServer.state().members.get("13800000002");

		((EditText) a.findViewById(R.id.chat_edit)).setText("你好{汗}");
		a.findViewById(R.id.chat_send).performClick();
		assertTrue(waitFor(() -> peer.inbox.size() == 1));
		assertEquals("你好{汗}", peer.inbox.get(0).content);
		assertTrue(waitFor(() -> a.fileItems.size() == 1));

		// the peer polls and gets it, then answers
		as("13800000002", "222222");
		String poll = CodeCipher.decode(ServerApi.fetchNewMessages("s3", "0", a));
		assertTrue(poll, poll.startsWith("OK|") && poll.contains("~~13800000001~~张三~~0~~") && poll.contains("你好{汗}"));
		ServerApi.sendSingleMessage("13800000001", "收到{哈哈}", "销售一组", "0", ChatActivity.currentTimestamp(), "s3");
		as("13800000001", "111111");

		// the service's next poll (every 5 s) stores it and the open conversation shows it
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertTrue(waitFor(() -> a.fileItems.size() == 2));
		WorkflowNotice answer = (WorkflowNotice) a.fileItems.get(1);
		assertEquals("收到{哈哈}", answer.getRemark());
		assertEquals(0, answer.getKind());
	}

	@Test
	public void emptyTextIsNotSent() throws Exception {
		ChatActivity a = openChat();
		a.findViewById(R.id.chat_send).performClick();
		Thread.sleep(500);
		ShadowLooper.idleMainLooper();
		assertEquals(0, StandInServer.state().members.get("13800000002").inbox.size());
		assertEquals(0, a.fileItems.size());
		assertTrue(ReceiveMessage.readStates.isEmpty());
	}
}
