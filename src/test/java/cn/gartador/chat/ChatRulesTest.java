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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import java.util.concurrent.Callable;

import cn.valvara.gartador.R;
import cn.valvara.gartador.dialog.ActivityNames;
import cn.valvara.gartador.model.ChannelInfo;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import stubs.server.StandInServer;
import stubs.server.State;

/** The rules the conversation's jobs rest on: member phone format, meeting state, remote login (short voice: ChatJobsTest). */
@RunWith(RobolectricTestRunner.class)
public class ChatRulesTest {

	ReceiveMessage service;

	@Before
	public void login() throws Exception {
		StandInServer.start();
		StandInServer.reset();
		AppConfig.setSysAddress("device-1");
		AppConfig.setUserId("13800000001");
		AppConfig.setUserRole(CodeCipher.encode("13800000001"));
		AppConfig.setPhoneNumber(CodeCipher.encode("111111"));
		AppConfig.setProvince("111111");
		AppConfig.setMember(new ChannelInfo("0", "掌上社区", "无"));
		// the queues and their senders' flags are static: an earlier test may have left them
		ReceiveMessage.readStates.clear();
		ReceiveMessage.exitFlag = true;
		ReceiveMessage.deliveredMessages.clear();
		ReceiveMessage.crashFlag = true;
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
		for (long end = System.currentTimeMillis() + cn.valvara.gartador.Device.PATIENCE; System.currentTimeMillis() < end;) {
			ShadowLooper.idleMainLooper();
			if (done.call())
				return true;
			Thread.sleep(50);
		}
		return false;
	}

	static ChatActivity open(String team, String name, String phone, String group) {
		Intent intent = new Intent("cn.valvara.gartador.chat").putExtra("KEY_GroupName", team)
				.putExtra("KEY_Name", name).putExtra("KEY_Phone", phone).putExtra("KEY_Member_group", group)
				.putExtra("KEY_team_service", "s3");
		ChatActivity a = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return a;
	}

	/** What the team screen caches before it opens a chat (member/MemberActivity). */
	static void cacheTeamMembers(String team) {
		AppConfig.putCacheItem(team, CodeCipher.decode(ServerApi.getUser(team)));
	}

	/** owner's meeting group in team, with guest, as the stand-in keeps it. */
	static State.Group meeting(String team, String owner, String guest) {
		State.Group g = new State.Group();
		g.name = "周会会议组" + owner;
		g.team = team;
		g.owner = owner;
		g.members.add(owner);
		g.members.add(guest);
		StandInServer.state().groups.put(g.fullName(), g);
		return g;
	}

	/** A member is added by name and an 11-digit phone; a shorter phone is refused. */
	@Test
	public void addMemberNeedsAnElevenDigitPhone() throws Exception {
		cacheTeamMembers("销售一组");
		ChatActivity a = open("销售一组", "销售一组", "1", "0");
		((EditText) a.findViewById(R.id.guan_ming)).setText("钱七");
		((EditText) a.findViewById(R.id.guan_phone)).setText("1380000009");
		a.findViewById(R.id.guan_up).performClick();
		assertEquals("输入的电话格式不正确", ShadowToast.getTextOfLatestToast());

		((EditText) a.findViewById(R.id.guan_phone)).setText("13800000009");
		a.findViewById(R.id.guan_up).performClick();
		final State.Team team = StandInServer.state().teams.get("销售一组");
		assertTrue(waitFor(() -> team.members.contains("13800000009")));
		assertEquals("钱七", StandInServer.state().members.get("13800000009").name);
	}

	/** The host switches the meeting to free speech and still speaks; a long press on the attendee count reads the
	 * group's meeting state back from the server. */
	@Test
	public void meetingStateComesFromTheGroupsCommands() throws Exception {
		State.Group g = meeting("销售一组", "13800000001", "13800000002");
		cacheTeamMembers("销售一组");
		ChatActivity a = open("销售一组", g.name, "1", g.name);
		assertEquals("13800000001", a.ownerId);
		a.findViewById(R.id.meeting_free).performClick();
		((EditText) a.findViewById(R.id.chat_edit)).setText("开始讨论");
		a.findViewById(R.id.chat_send).performClick();
		final State.Member peer = StandInServer.state().members.get("13800000002");
		// both the mode's command and the host's text reach 李四
		assertTrue(waitFor(() -> peer.inbox.stream().map(m -> m.content).distinct().count() == 2));
		final SharedPreferences prefs = a.getSharedPreferences(g.name + "_13800000001", 0);
		prefs.edit().clear().commit();

		a.countText.performLongClick();
		assertTrue(waitFor(() -> "free".equals(prefs.getString("type", ""))));
		assertEquals("在线", prefs.getString("13800000001", ""));
		assertEquals("离席", prefs.getString("13800000002", ""));
	}

	/** In 李四's meeting 张三 has not the floor: his text is not sent and stays in the box. */
	@Test
	public void aTextNotAllowedInAMeetingStaysInTheBox() throws Exception {
		State.Group g = meeting("销售一组", "13800000002", "13800000001");
		cacheTeamMembers("销售一组");
		ChatActivity a = open("销售一组", g.name, "1", g.name);
		((EditText) a.findViewById(R.id.chat_edit)).setText("我有个问题");
		a.findViewById(R.id.chat_send).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("我有个问题", ((EditText) a.findViewById(R.id.chat_edit)).getText().toString());
		assertTrue(StandInServer.state().members.get("13800000002").inbox.isEmpty());
	}

	/** The 异地登陆 dialog: its OK goes back to login. */
	@Test
	public void okOnTheRemoteLoginDialogOpensLogin() {
		ChatActivity a = open("销售一组", "李四", "13800000002", "0");
		RuntimeEnvironment.getApplication()
				.sendBroadcast(new Intent("com.android.flypigeon.hasMsgUpdated").putExtra("err", "ERROR"));
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("异地登陆", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(ActivityNames.loginActivity, shadowOf(a).getNextStartedActivity().getAction());
		assertTrue(a.isFinishing());
	}
}
