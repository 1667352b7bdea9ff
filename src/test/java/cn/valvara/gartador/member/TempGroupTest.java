package cn.valvara.gartador.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;

import cn.valvara.gartador.Device;
import cn.valvara.gartador.R;
import cn.valvara.gartador.dialog.ActivityNames;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import stubs.server.StandInServer;
import stubs.server.State;

/** Jobs 4 and 5: temporary groups built on GroupActivity, opened on LinShiActivity, joined on AddActivity, quit. */
@RunWith(RobolectricTestRunner.class)
public class TempGroupTest {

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

	static int index(java.util.List<String> list, String prefix) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).startsWith(prefix)) {
				return i;
			}
		}
		return -1;
	}

	/** 销售一组's group screen as MCActivity's team menu starts it, once its members are listed. */
	static GroupActivity salesTeamGroups() throws InterruptedException {
		Intent intent = new Intent().setClassName(Session.app(), GroupActivity.class.getName())
				.putExtra("KEY_GroupName", "销售一组");
		GroupActivity g = Robolectric.buildActivity(GroupActivity.class, intent).setup().get();
		assertTrue(Session.await(() -> g.adapter != null));
		return g;
	}

	@Test
	public void groupOfChosenMembersIsBuiltAndListed() throws Exception {
		GroupActivity g = salesTeamGroups();
		// members under their departments
		int li = index(g.memberNameList, "13800000002");
		assertEquals("销售部{部门}", g.memberNameList.get(li - 1));
		assertTrue(g.memberNameList.contains("行政部{部门}"));

		g.groupList.performItemClick(g.adapter.getView(li, null, g.groupList), li, li);
		g.searchEdit.setText("周");
		g.findViewById(R.id.Enter).performClick();
		assertEquals("组名必须在1到12位内", ShadowToast.getTextOfLatestToast());

		g.searchEdit.setText("周会");
		g.findViewById(R.id.Enter).performClick();
		Intent next = Session.nextStarted();
		assertEquals(MemberActivity.class.getName(), next.getComponent().getClassName());
		State.Group built = StandInServer.state().groups.get("周会(销售一组)");
		assertNotNull(built);
		assertTrue(built.members.contains("13800000002"));
		// in the main screen's team list, right after its team
		assertTrue(AppConfig.getCity(), AppConfig.getCity().contains("销售一组#周会(销售一组)#"));
	}

	@Test
	public void aGroupTheServerRefusesIsNeitherListedNorOpened() throws Exception {
		GroupActivity g = salesTeamGroups();
		String city = AppConfig.getCity();
		int li = index(g.memberNameList, "13800000002");
		g.groupList.performItemClick(g.adapter.getView(li, null, g.groupList), li, li);
		// the team has a 项目讨论 already: the server answers ERROR
		g.searchEdit.setText("项目讨论");
		g.findViewById(R.id.Enter).performClick();
		assertTrue(Session.await(() -> !g.progressDialog.isShowing()));
		assertEquals(null, org.robolectric.Shadows.shadowOf(Session.app()).getNextStartedActivity());
		assertFalse(g.isFinishing());
		assertEquals(city, AppConfig.getCity());
	}

	@Test
	public void meetingGroupOfTheWholeCompanyOpensItsChat() throws Exception {
		Intent intent = new Intent(ActivityNames.groupActivity).putExtra("KEY_GroupName", "全公司");
		GroupActivity g = Robolectric.buildActivity(GroupActivity.class, intent).setup().get();
		assertTrue(Session.await(() -> g.adapter != null));
		// the meeting box (public team only), then select all
		g.findViewById(R.id.gm_lay).performClick();
		g.allButton.performClick();
		assertTrue(Session.await(() -> !g.isAllSelected));
		g.searchEdit.setText("评审");
		g.findViewById(R.id.Enter).performClick();

		Intent chat = Session.nextStarted();
		assertEquals(ActivityNames.chatActivity, chat.getAction());
		assertEquals("评审会议组13800000001", chat.getStringExtra("KEY_Name"));
		State.Group built = StandInServer.state().groups.get("评审会议组13800000001(全公司)");
		assertTrue(built.members.containsAll(java.util.Arrays.asList("13800000002", "13800000003", "13800000004")));
	}

	@Test
	public void groupScreenListsItsMembersAndOpensAChat() throws Exception {
		// as main.JoinGroupThread starts it for 项目讨论(销售一组)
		String ids = CodeCipher.decode(ServerApi.fetchGroup("销售一组", "项目讨论")).split("\\|")[1];
		Intent intent = new Intent(Session.app(), LinShiActivity.class).putExtra("KEY_GroupName", "销售一组")
				.putExtra("KEY_MGroupIM", ids).putExtra("KEY_MGtitle", "项目讨论");
		LinShiActivity l = Robolectric.buildActivity(LinShiActivity.class, intent).setup().get();
		assertTrue(Session.await(() -> l.linShiAdapter != null));
		assertEquals(2, l.items.size());
		int li = index(l.items, "13800000002");

		l.groupList.performItemClick(l.linShiAdapter.getView(li, null, l.groupList), li, li);
		Intent chat = Session.nextStarted();
		assertEquals(ActivityNames.chatActivity, chat.getAction());
		assertEquals("13800000002", chat.getStringExtra("KEY_Phone"));
	}

	@Test
	public void membersAreAddedToAGroupAndTheGroupIsQuit() throws Exception {
		MemberActivity m = MemberActivityTest.open("销售一组", false);
		int gi = MemberActivityTest.row(m, "项目讨论");
		assertTrue(gi >= 0);

		// long press, 新增组成员
		MemberActivityTest.choose(m, gi, 1);
		Intent add = Session.nextStarted();
		assertEquals(AddActivity.class.getName(), add.getComponent().getClassName());
		AddActivity a = Robolectric.buildActivity(AddActivity.class, add).setup().get();
		assertTrue(Session.await(() -> a.memberAdapterList != null));
		int li = index(a.memberAdapterList, "13800000004");
		android.widget.ListAdapter adapter = a.groupList.getAdapter();
		a.groupList.performItemClick(adapter.getView(li, null, a.groupList), li, li);
		a.findViewById(R.id.Enter).performClick();
		assertTrue(Session.await(() -> StandInServer.state().groups.get("项目讨论(销售一组)").members
				.contains("13800000004")));

		// long press, 退出临时组
		MemberActivityTest.choose(m, gi, 2);
		assertTrue(Session.await(() -> !StandInServer.state().groups.get("项目讨论(销售一组)").members
				.contains("13800000001")));
		Intent again = Session.nextStarted();
		assertEquals(MemberActivity.class.getName(), again.getComponent().getClassName());
		assertFalse(again.getBooleanExtra("KEY_MemFlag", true));
	}

	@Test
	public void theMainListShowsAGroupJustBuiltAndDropsOneQuit() throws Exception {
		Device d = new Device().login("13800000001", "111111").run(
				"longrow mc_list 销售一组", "menu 创建临时组", "row group_list 李四", "type editText1 周会",
				"click Enter", "wait member_list", "back", "wait 周会");
		assertTrue(d.texts(), d.texts().contains("[周会]"));

		d.run("longrow mc_list 周会", "menu 退出临时组").until(() -> !d.texts().contains("[周会]"));
		assertFalse(StandInServer.state().groups.get("周会(销售一组)").members.contains("13800000001"));
		assertFalse(d.texts(), d.texts().contains("[周会]"));
		assertFalse(AppConfig.getCity().contains("周会"));
	}

	@Test
	public void addingMembersWithTheServerDownClosesTheLoadingDialog() throws Exception {
		Device d = new Device().login("13800000001", "111111").run(
				"longrow mc_list 销售一组", "menu 创建临时组", "row group_list 李四", "type editText1 周会",
				"click Enter", "wait member_list", "back", "wait 周会");
		StandInServer.stop();
		d.run("longrow mc_list 周会", "menu 新增组成员").until(() -> "连接超时".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void aGroupBuiltWithNoLoginSavedOnThePhoneOpensItsMemberScreen() throws Exception {
		Session.app().getSharedPreferences("login_13800000001", 0).edit().remove("login").commit();
		GroupActivity g = salesTeamGroups();
		int li = index(g.memberNameList, "13800000002");
		g.groupList.performItemClick(g.adapter.getView(li, null, g.groupList), li, li);
		g.searchEdit.setText("周会");
		g.findViewById(R.id.Enter).performClick();
		Intent next = Session.nextStarted();
		assertNotNull(ShadowToast.getTextOfLatestToast(), next);
		assertEquals(MemberActivity.class.getName(), next.getComponent().getClassName());
	}
}
