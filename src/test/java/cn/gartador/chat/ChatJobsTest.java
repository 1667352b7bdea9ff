package cn.gartador.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;

import cn.valvara.gartador.R;
import cn.valvara.gartador.db.CollectDbHelper;
import cn.valvara.gartador.db.MessageStore;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;
import stubs.server.StandInServer;
import stubs.server.State;

/** The conversation's other jobs: history, a photo, long-press, group menu, call. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

	ReceiveMessage service;

	@Before
	public void login() throws Exception {
		StandInServer.start();
		StandInServer.reset();
		ChatTextTest.as("13800000001", "111111");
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
		AppConfig.putCacheItem(team, cn.valvara.gartador.util.CodeCipher.decode(cn.valvara.gartador.net.ServerApi.getUser(team)));
	}

	/** Job 1: the last ten messages show; "more" adds the older ones. */
	@Test
	public void historyShowsTheLastTenAndMoreLoadsOlder() throws Exception {
		MessageStore db = new MessageStore(RuntimeEnvironment.getApplication());
		db.open();
		for (int i = 0; i < 15; i++) {
			db.insertGroupMessage("第" + i + "条", "13800000002(李四)", "销售一组", "13800000002", "1", "1", "第" + i + "条", 0L,
					"2026-12-16 08:" + (10 + i) + ":00", "0", "id" + i, 0, "");
		}
		db.close();
		ChatActivity a = open("销售一组", "李四", "13800000002", "0");
		assertEquals(10, a.fileItems.size());
		assertEquals("第14条", ((WorkflowNotice) a.fileItems.get(9)).getRemark());

		a.findViewById(R.id.chat_more).performClick();
		assertTrue(ChatTextTest.waitFor(() -> a.fileItems.size() == 15));
		assertEquals("第0条", ((WorkflowNotice) a.fileItems.get(0)).getRemark());
	}

	/** Job 3: a gallery photo is stored, uploaded (UpFile) and its address sent to the peer. */
	@Test
	public void galleryPhotoIsUploadedAndSent() throws Exception {
		ChatActivity a = open("销售一组", "李四", "13800000002", "0");
		a.findViewById(R.id.picture1).performClick();
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());

		File photo = new File(a.getCacheDir(), "p.jpg");
		FileOutputStream out = new FileOutputStream(photo);
		out.write(new byte[] { (byte) 0xff, (byte) 0xd8, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12 });
		out.close();
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

		final State.Member peer = StandInServer.state().members.get("13800000002");
		assertTrue(ChatTextTest.waitFor(() -> peer.inbox.size() == 1));
		String url = peer.inbox.get(0).content;
		assertTrue(url, url.startsWith("http://files.example:1986/") && url.endsWith(".jpg"));
		assertEquals(14, StandInServer.state().files.get(url.substring("http://files.example:1986".length())).length);
		assertEquals(10, ((WorkflowNotice) a.fileItems.get(0)).getIndex());
	}

	/** Job 3: "随手涂鸦" opens TuyaActivity; the drawing it sends back is uploaded and sent. */
	@Test
	public void doodleIsSent() throws Exception {
		ChatActivity a = open("销售一组", "李四", "13800000002", "0");
		assertEquals("随手涂鸦", ((android.widget.TextView) a.findViewById(R.id.chat_mr5)).getText().toString());
		a.findViewById(R.id.chat_mr5).performClick();
		org.robolectric.shadows.ShadowActivity.IntentForResult draw = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(TuyaActivity.class.getName(), draw.intent.getComponent().getClassName());

		TuyaActivity tuya = Robolectric.buildActivity(TuyaActivity.class, draw.intent).setup().get();
		ShadowLooper.idleMainLooper();
		tuya.findViewById(R.id.header_btn).performClick();
		assertTrue(tuya.isFinishing());
		shadowOf(a).receiveResult(draw.intent, shadowOf(tuya).getResultCode(), shadowOf(tuya).getResultIntent());

		final State.Member peer = StandInServer.state().members.get("13800000002");
		assertTrue(ChatTextTest.waitFor(() -> peer.inbox.size() == 1));
		assertTrue(peer.inbox.get(0).content.endsWith(".jpg"));
	}

	/** Job 5: long-press a message, copy it, then add it to the favourites. */
	@Test
	public void longPressCopiesAndAddsToFavourites() throws Exception {
		MessageStore db = new MessageStore(RuntimeEnvironment.getApplication());
		db.open();
		db.insertGroupMessage("明天开会{汗}", "13800000002(李四)", "销售一组", "13800000002", "1", "1", "明天开会{汗}", 0L,
				"2026-12-16 08:00:00", "0", "id1", 0, "");
		db.close();
		ChatActivity a = open("销售一组", "李四", "13800000002", "0");
		ListView list = (ListView) a.findViewById(R.id.chat_list);
		list.getOnItemLongClickListener().onItemLongClick(list, list, 0, 0);
		a.copyPopup.getContentView().findViewById(R.id.pop_copy_b1).performClick();
		ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("明天开会{汗}", cm.getPrimaryClip().getItemAt(0).getText().toString());

		list.getOnItemLongClickListener().onItemLongClick(list, list, 0, 0);
		a.copyPopup.getContentView().findViewById(R.id.pop_copy_b2).performClick();
		Cursor c = new CollectDbHelper(a).queryCollects();
		assertTrue(c.moveToFirst());
		boolean found = false;
		do {
			for (int i = 0; i < c.getColumnCount(); i++)
				found |= "明天开会{汗}".equals(c.getString(i));
		} while (c.moveToNext());
		c.close();
		assertTrue(found);
	}

	/** Job 6: the temporary group's menu page, "退出本组": the server drops the member. */
	@Test
	public void quitGroupLeavesItOnTheServer() throws Exception {
		ChatActivity a = open("销售一组", "项目讨论", "1", "项目讨论");
		a.pageIndex = 1;
		a.switchMoodSceneryIcon(1);
		assertEquals("退出本组", ((android.widget.TextView) a.findViewById(R.id.chat_mr5)).getText().toString());
		a.findViewById(R.id.chat_mr5).performClick();
		final State.Group g = StandInServer.state().groups.get("项目讨论(销售一组)");
		assertTrue(ChatTextTest.waitFor(() -> !g.members.contains("13800000001")));
		assertTrue(g.members.contains("13800000002"));
	}

	/** Job 6: add a member to the team by name and 11-digit phone from the team chat. */
	@Test
	public void addMemberByNameAndPhone() throws Exception {
		cacheTeamMembers("销售一组");
		ChatActivity a = open("销售一组", "销售一组", "1", "0");
		((android.widget.EditText) a.findViewById(R.id.guan_ming)).setText("钱七");
		((android.widget.EditText) a.findViewById(R.id.guan_phone)).setText("1380000009");
		a.findViewById(R.id.guan_up).performClick();
		assertEquals("输入的电话格式不正确", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

		((android.widget.EditText) a.findViewById(R.id.guan_phone)).setText("13800000009");
		a.findViewById(R.id.guan_up).performClick();
		final State.Team team = StandInServer.state().teams.get("销售一组");
		assertTrue(ChatTextTest.waitFor(() -> team.members.contains("13800000009")));
		assertEquals("钱七", StandInServer.state().members.get("13800000009").name);
		assertTrue(a.memberDisplayList.get(a.memberDisplayList.size() - 1).startsWith("13800000009(钱七"));
	}

	/** Job 6: the host switches the meeting to free speech; a long press on the attendee count reads
	 * the group's meeting state back from the server. */
	@Test
	public void meetingStateComesFromTheGroupsCommands() throws Exception {
		State.Group g = new State.Group();
		g.name = "周会会议组13800000001";
		g.team = "销售一组";
		g.owner = "13800000001";
		g.members.add("13800000001");
		g.members.add("13800000002");
		StandInServer.state().groups.put(g.fullName(), g);
		cacheTeamMembers("销售一组");
		ChatActivity a = open("销售一组", g.name, "1", g.name);
		assertEquals("13800000001", a.ownerId);
		a.findViewById(R.id.meeting_free).performClick();
		final State.Member peer = StandInServer.state().members.get("13800000002");
		assertTrue(ChatTextTest.waitFor(() -> peer.inbox.size() == 1));
		final SharedPreferences prefs = a.getSharedPreferences(g.name + "_13800000001", 0);
		prefs.edit().clear().commit();

		a.countText.performLongClick();
		assertTrue(ChatTextTest.waitFor(() -> "free".equals(prefs.getString("type", ""))));
		assertEquals("在线", prefs.getString("13800000001", ""));
		assertEquals("离席", prefs.getString("13800000002", ""));
	}

	/** Job 7: the call button asks, then dials the peer. */
	@Test
	public void callAsksThenDialsThePeer() throws Exception {
		ChatActivity a = open("销售一组", "李四", "13800000002", "0");
		a.findViewById(R.id.chat_call).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertNotNull(dialog);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		Intent call = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13800000002", call.getDataString());
		assertFalse(a.isFinishing());
	}
}
