package cn.valvara.gartador.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;
import android.widget.ListView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.gartador.chat.ChatActivity;
import cn.gartador.more.OptionActivity;
import cn.valvara.gartador.Device;
import cn.valvara.gartador.login.LoginActivity;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.CodeCipher;
import stubs.server.StandInServer;

/**
 * The main screen's jobs from WelcomeActivity as 张三 (13800000001): a message from 李四 arrives, the recent
 * conversations, settings, logout, and the account logged in on another device.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {
	private Device device;

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		StandInServer.reset();
		device = new Device().login("13800000001", "111111");
		assertEquals(MCActivity.class, device.top().getClass());
	}

	@After
	public void tearDown() {
		StandInServer.stop();
	}

	/** Another phone posts a form to the stand-in server, its fields encoded as the program encodes them. */
	public static String post(String page, String key, String... fields) throws Exception {
		StringBuilder value = new StringBuilder();
		for (int i = 0; i < fields.length; i++) {
			value.append(i == 0 ? "" : "-").append(CodeCipher.encodeOrNull(fields[i]));
		}
		HttpURLConnection c = (HttpURLConnection) new URL("http://im.server.example:12250/" + page).openConnection();
		c.setDoOutput(true);
		OutputStream out = c.getOutputStream();
		out.write((key + "=" + URLEncoder.encode(value.toString(), "gb2312")).getBytes("US-ASCII"));
		out.close();
		return CodeCipher.decode(new String(c.getInputStream().readAllBytes(), "gb2312"));
	}

	/** 李四 sends text to 张三 from his own phone. */
	public static void liSiSends(String text) throws Exception {
		String r = post("Encrysend.asp", "SubmitIMSendSingleMsgExEx", "13800000002", "222222", "13800000001", "0",
				"李四", "销售一组", "", text, "", "", "", "", "device-li");
		assertTrue(r, r.startsWith("OK"));
	}

	/** The service's next poll has brought a message: the main screen's badge counts one. */
	public static void polled(Device device) throws Exception {
		device.until(() -> "1".equals(((MCActivity) device.top()).comeCountText.getText().toString()));
	}

	/** 李四's message arrives on the next poll; the badge counts it; its popup row opens the conversation. */
	private MCActivity openFromThePopup() throws Exception {
		liSiSends("下午三点开会");
		MCActivity mc = (MCActivity) device.top();
		polled(device);
		device.run("click title_cimg");
		assertEquals(1, mc.popupAdapter.getCount());
		device.run("rowclick pop_list 0 con_lay", "wait chat_edit");
		return mc;
	}

	@Test
	public void aMessageFromAnotherUserArrivesWithBadgeAndPopup() throws Exception {
		openFromThePopup();
		assertEquals(ChatActivity.class, device.top().getClass());
		assertEquals("13800000002", device.top().getIntent().getStringExtra("KEY_Phone"));
		device.until(() -> device.texts().contains("下午三点开会"));
		// read: back on the main screen the badge and the popup have nothing left
		device.run("back", "click title_cimg");
		assertEquals(android.view.View.GONE, ((MCActivity) device.top()).comeCountText.getVisibility());
		assertEquals(0, ((MCActivity) device.top()).popupAdapter.getCount());
	}

	@Test
	public void recentConversationsListItAndLongPressDeletesIt() throws Exception {
		openFromThePopup();
		device.run("back", "click 最近", "wait jin_list");
		assertEquals(JinActivity.class, device.top().getClass());
		ListView list = (ListView) device.find("jin_list");
		assertEquals(1, list.getAdapter().getCount());
		device.run("longrow jin_list 0", "row team_list 0", "dialog 确认")
				.until(() -> ((ListView) device.find("jin_list")).getAdapter().getCount() == 0);
	}

	@Test
	public void settingsChangeThePasswordAndTheRingVolume() throws Exception {
		device.run("click 设置", "wait op_password");
		assertEquals(OptionActivity.class, device.top().getClass());
		device.run("click op_password", "type op_old_password 111111", "type op_new_password 654321",
				"type op_confirm_password 654321", "dialog 确定", "wait 密码修改成功");
		assertEquals("654321", StandInServer.state().members.get("13800000001").password);
		assertFalse(post("Newlogin.asp", "submitimlogin", "13800000001", "111111", "", "", "device-x").startsWith("OK"));

		AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
		int ring = audio.getStreamVolume(AudioManager.STREAM_RING);
		device.run("click op_volume", "click op_voice_up", "dialog 确定");
		assertEquals(ring + 1, audio.getStreamVolume(AudioManager.STREAM_RING));
	}

	@Test
	public void settingsTellAPasswordChangeTheServerRefuses() throws Exception {
		// the password changed (on another phone): the server refuses the old one
		StandInServer.state().members.get("13800000001").password = "654321";
		device.run("click 设置", "click op_password", "type op_old_password 111111", "type op_new_password 777777",
				"type op_confirm_password 777777", "dialog 确定", "wait 修改密码失败,请稍后再试");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("654321", StandInServer.state().members.get("13800000001").password);
	}

	@Test
	public void logoutReturnsToLoginAndStopsTheService() throws Exception {
		assertTrue(device.services.containsKey(ReceiveMessage.class.getName()));
		device.run("click mc_logout", "dialog 确定", "wait phoneNumber");
		assertEquals(LoginActivity.class, device.top().getClass());
		assertFalse(device.services.containsKey(ReceiveMessage.class.getName()));
	}

	@Test
	public void aReLoginGoesOnlineAndRefusesAnOldPassword() throws Exception {
		device.run("click mc_logout", "dialog 确定", "type password 111111", "click lg_login", "wait mc_list");
		assertEquals(MCActivity.class, device.top().getClass());
		// online: the poll brings 李四's message
		liSiSends("还在线吗");
		polled(device);

		// the password changed (on another phone): the old one no longer opens the app
		StandInServer.state().members.get("13800000001").password = "654321";
		device.run("click mc_logout", "dialog 确定", "type password 111111", "click lg_login", "wait 登录失败:密码不正确!");
		assertEquals(LoginActivity.class, device.top().getClass());
	}

	@Test
	public void loginOnAnotherDeviceShowsTheDialogAndReturnsToLogin() throws Exception {
		assertTrue(post("Newlogin.asp", "submitimlogin", "13800000001", "111111", "", "", "device-2").startsWith("OK"));
		device.run("wait 异地登陆请即时修改密码!", "dialog 确定", "wait phoneNumber");
		assertEquals(LoginActivity.class, device.top().getClass());
	}
}
