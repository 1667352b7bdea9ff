package cn.valvara.gartador.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.graphics.Rect;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.TextView;

import cn.valvara.gartador.Device;
import cn.valvara.gartador.R;
import cn.valvara.gartador.dialog.ActivityNames;
import cn.valvara.gartador.service.ReceiveMessage;
import stubs.server.StandInServer;
import stubs.server.State;

/** Jobs 1-3: a team's member list as MCActivity opens it; a member's chat and long-press menu; a manager's changes. */
@RunWith(RobolectricTestRunner.class)
public class MemberActivityTest {

	@Before
	public void login() throws Exception {
		StandInServer.start();
		StandInServer.reset();
		Session.login("13800000001", "111111");
	}

	@After
	public void stop() {
		StandInServer.stop();
	}

	/** The screen as MCActivity's team menu starts it (action ".member"). */
	static MemberActivity open(String team, boolean members) throws Exception {
		Intent intent = new Intent(ActivityNames.memberActivity).putExtra("KEY_GroupName", team)
				.putExtra("KEY_MemFlag", members);
		MemberActivity a = Robolectric.buildActivity(MemberActivity.class, intent).setup().get();
		assertTrue("no list", Session.await(() -> a.listAdapter != null));
		return a;
	}

	static int row(MemberActivity a, String phone) {
		for (int i = 0; i < a.displayList.size(); i++) {
			if (((String) a.displayList.get(i)).startsWith(phone)) {
				return i;
			}
		}
		return -1;
	}

	/** Chooses a long-press menu entry on a row, as the context menu hands it on. */
	static void choose(MemberActivity a, int position, int item) {
		View view = a.listAdapter.getView(position, null, a.memberList);
		AdapterContextMenuInfo info = new AdapterContextMenuInfo(view, position, position);
		a.onContextItemSelected(new RoboMenuItem(item) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return info;
			}
		});
	}

	@Test
	public void teamListsMembersByPresenceWithManagersMarked() throws Exception {
		MemberActivity a = open("销售一组", true);

		// 李四 online, 赵六 hidden, in that order; each tagged with the presence
		assertTrue(a.displayList.get(row(a, "13800000002")).toString().endsWith("{在线}"));
		assertTrue(a.displayList.get(row(a, "13800000004")).toString().endsWith("{隐身}"));
		assertTrue(row(a, "13800000002") < row(a, "13800000004"));
		assertEquals(3, a.displayList.size());
		// the manager (张三) is marked with "*"
		TextView manager = (TextView) a.listAdapter.getView(row(a, "13800000001"), null, a.memberList)
				.findViewById(R.id.memberPhone);
		TextView other = (TextView) a.listAdapter.getView(row(a, "13800000002"), null, a.memberList)
				.findViewById(R.id.memberPhone);
		assertTrue(manager.getText().toString(), manager.getText().toString().endsWith("*"));
		assertFalse(other.getText().toString().endsWith("*"));
	}

	@Test
	public void tapOpensTheChatAndLongPressCallsAndTexts() throws Exception {
		MemberActivity a = open("销售一组", true);
		int li = row(a, "13800000002");

		a.memberList.performItemClick(a.listAdapter.getView(li, null, a.memberList), li, li);
		Intent chat = Session.nextStarted();
		assertEquals(ActivityNames.chatActivity, chat.getAction());
		assertEquals("13800000002", chat.getStringExtra("KEY_Phone"));
		assertEquals("李四-游泳", chat.getStringExtra("KEY_Name"));
		assertEquals("销售一组", chat.getStringExtra("KEY_GroupName"));

		choose(a, li, 4);
		Intent call = Session.nextStarted();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13800000002", call.getDataString());

		choose(a, li, 5);
		assertEquals("smsto:13800000002", Session.nextStarted().getDataString());

		choose(a, li, 0);
		assertEquals("私聊记录已从数据库清空", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void managerAddsAMemberRefusingABadNumberAndDeletesOne() throws Exception {
		MemberActivity a = open("销售一组", true);

		a.nameInput.setText("小王");
		a.phoneInput.setText("12912345678");
		a.findViewById(R.id.guan_up).performClick();
		assertEquals("输入的电话格式不正确", ShadowToast.getTextOfLatestToast());

		a.phoneInput.setText("13912345678");
		a.findViewById(R.id.guan_up).performClick();
		assertTrue(Session.await(() -> StandInServer.state().teams.get("销售一组").members.contains("13912345678")));

		choose(a, row(a, "13800000002"), 1);
		assertTrue(Session.await(() -> !StandInServer.state().teams.get("销售一组").members.contains("13800000002")));
		assertTrue(Session.await(() -> row(a, "13800000002") == -1));
	}

	@Test
	public void unreadPopupOpensTheMessagesConversation() throws Exception {
		// 李四 writes to 张三; the message service fetches it
		State.Msg msg = new State.Msg();
		msg.kind = "1";
		msg.from = "13800000002";
		msg.fromName = "李四";
		msg.team = "销售一组";
		msg.target = "13800000001";
		msg.type = "0";
		msg.content = "下午开会";
		msg.imginfo = msg.head = "";
		StandInServer.state().deliver(msg, new java.util.HashSet<String>(java.util.Arrays.asList("13800000001")));
		ReceiveMessage.messageMap.clear();
		Robolectric.buildService(ReceiveMessage.class).create();
		assertTrue(Session.await(() -> ReceiveMessage.messageMap.containsKey("销售一组")));

		MemberActivity a = open("销售一组", true);
		// its count shows beside 消息, not under it
		Rect count = new Rect(), button = new Rect();
		assertTrue(a.comeView.getGlobalVisibleRect(count) && a.findViewById(R.id.title_cimg).getGlobalVisibleRect(button));
		assertEquals("1", a.comeView.getText().toString());
		assertFalse(Rect.intersects(count, button));
		a.findViewById(R.id.title_cimg).performClick();
		assertEquals(1, a.popAdapter.getCount());
		View item = a.popAdapter.getView(0, null, a.popList);
		assertEquals("销售一组的李四来了1条信息",
				((TextView) item.findViewById(R.id.con_msg)).getText().toString());
		item.findViewById(R.id.con_lay).performClick();
		Intent chat = Session.nextStarted();
		assertEquals("13800000002", chat.getStringExtra("KEY_Phone"));
		assertEquals("李四", chat.getStringExtra("KEY_Name"));
	}

	/** 王五 from WelcomeActivity to 研发组: no one of it online (he is busy, 张三 not logged in). */
	private static Device toTeam() throws Exception {
		StandInServer.reset();
		return new Device().login("13800000003", "333333").run("row mc_list 研发组", "wait 研发组(0/3)");
	}

	@Test
	public void aTeamWithNobodyOnlineCountsNoneInItsTitle() throws Exception {
		Device d = toTeam();
		assertTrue(d.texts(), d.texts().contains("[研发组(0/3)]"));
	}

	@Test
	public void longPressShowsTheMembersLogAndPreparesAFileForHimRightAfterLogin() throws Exception {
		Device d = toTeam().run("longrow member_list 赵六", "menu 查看日志", "wait 六六的日志空间");
		assertEquals("cn.gartador.weibo.wyinfoActivity", d.top().getClass().getName());
		assertTrue(d.texts(), d.texts().contains("[六六的日志空间]"));

		d.run("back", "longrow member_list 赵六", "menu 传送文件", "wait offline_getfile");
		assertEquals("赵六", ((TextView) d.find("tg_lay4_sp")).getText().toString());
		d.run("click offline_getfile");
		assertEquals("cn.valvara.gartador.friend.fileManeger", d.top().getClass().getName());
	}
}
