package cn.valvara.gartador.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import stubs.server.StandInServer;
import stubs.server.State;

/**
 * The ServerApi calls of the team and temporary-group jobs (3, 4, 5) against the stand-in: what
 * AddMemberThread2/DeleteMemberThread, CreateGroupThread, AddMemberThread, ApplyJoinThread,
 * QueryGroupThread and GroupDataFetchThread send, and what they read back.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberPagesTest {

	@Before
	public void login() throws Exception {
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

	@Test
	public void managerAddsAndDeletesAMember() {
		assertTrue(CodeCipher.decode(ServerApi.modifyTeamMember("add", "销售一组", "13912345678", "小王"))
				.startsWith("OK"));
		assertTrue(StandInServer.state().teams.get("销售一组").members.contains("13912345678"));

		assertTrue(CodeCipher.decode(ServerApi.modifyTeamMember("del", "销售一组", "13800000002", "李四"))
				.startsWith("OK"));
		assertFalse(StandInServer.state().teams.get("销售一组").members.contains("13800000002"));
	}

	@Test
	public void onlyAManagerChangesTheTeam() {
		as("13800000002", "222222");
		assertFalse(CodeCipher.decode(ServerApi.modifyTeamMember("add", "销售一组", "13912345678", "小王"))
				.startsWith("OK"));
	}

	@Test
	public void temporaryGroupIsBuiltJoinedListedAndQuit() {
		assertEquals("OK|", CodeCipher.decode(ServerApi.buildGroup("销售一组", "周会", "13800000004,")));
		assertEquals("OK|13800000001,13800000004", CodeCipher.decode(ServerApi.fetchGroup("销售一组", "周会")));

		CodeCipher.decode(ServerApi.addGroup("销售一组", "周会", "13800000002,13800000003,"));
		// 13800000003 is not in the team
		assertEquals("OK|13800000001,13800000004,13800000002",
				CodeCipher.decode(ServerApi.fetchGroup("销售一组", "周会")));

		assertEquals("OK|", CodeCipher.decode(ServerApi.quitGroup("销售一组", "周会")));
		assertFalse(StandInServer.state().groups.get("周会(销售一组)").members.contains("13800000001"));
	}

	@Test
	public void meetingGroupCarriesItsOwnersPhone() {
		CodeCipher.decode(ServerApi.buildGroup2("研发组", "评审", "13800000003,"));
		State.Group g = StandInServer.state().groups.get("评审会议组13800000001(研发组)");
		assertTrue(g.members.contains("13800000003"));
	}

	@Test
	public void temporaryGroupScreenGetsTheTeamsPresenceLists() throws Exception {
		String reply = CodeCipher.decode(ServerApi.getUserInfoEx("销售一组"));
		String[] lists = reply.split("\\|")[1].split("\\$\\$");
		assertTrue(lists[0], lists[0].startsWith("13800000002(李四-游泳)[2-加油-2]"));
		assertTrue(lists[1], lists[1].startsWith("13800000004(赵六"));
	}
}
