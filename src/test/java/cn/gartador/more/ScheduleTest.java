package cn.gartador.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import cn.valvara.gartador.R;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import stubs.server.StandInServer;

/**
 * Scheduled messages (企业闹钟) from WelcomeActivity through the office tree (tgActivity), then
 * the rules of the team version ctgActivity, opened as the office menu opens it (ordername, team), against the
 * stand-in's timer pages.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

	@Before
	public void start() throws Exception {
		StandInServer.start();
		StandInServer.reset();
	}

	@After
	public void stop() {
		StandInServer.stop();
	}

	/** What LoginActivity keeps of a login that these screens read. */
	static void login(String phone, String password) {
		AppConfig.setLoginEnabled(true);
		AppConfig.setSysAddress("device-" + phone);
		AppConfig.setUserId(phone);
		AppConfig.setProvince(password);
		AppConfig.setUserRole(CodeCipher.encode(phone));
		AppConfig.setPhoneNumber(CodeCipher.encode(password));
		String[] s = CodeCipher.decode(ServerApi.connectLogin(AppConfig.getUserRole(), AppConfig.getPhoneNumber(), "vv01"))
				.split("\\|");
		AppConfig.setBgPath(s[1].split("\\$\\$", -1)[0]);
		AppConfig.setHeadText(s[1].split("\\$\\$", -1)[1]);
		String[] teams = s[3].split("\\$\\$", -1);
		AppConfig.setCity(teams[0].replace(",", "#"));
		AppConfig.setIdenArray(teams[1].replace(",", "#"));
		AppConfig.setIdenCode(teams[2].replace(",", "#"));
		String[] company = s[4].split("\\$\\$", -1);
		AppConfig.setCompanyId(company[0], RuntimeEnvironment.getApplication());
		AppConfig.setPublicTeam(company[2], RuntimeEnvironment.getApplication());
		RuntimeEnvironment.getApplication().getSharedPreferences("infos_" + phone, 0).edit().putString("achi", company[4]).commit();
	}

	static void await(Callable<Boolean> cond) throws Exception {
		for (long end = System.currentTimeMillis() + cn.valvara.gartador.Device.PATIENCE; System.currentTimeMillis() < end;) {
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			if (cond.call()) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}

	static ctgActivity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ctgActivity.class);
		intent.putExtra("ordername", "企业闹钟");
		intent.putExtra("team", "销售一组");
		return Robolectric.buildActivity(ctgActivity.class, intent).setup().get();
	}

	static String day(long offset) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset));
	}

	/**
	 * Job 1 from WelcomeActivity: 赵六 (in no public team) opens the office tree's 企业闹钟 as tgActivity: a team
	 * message for tomorrow, seen in my list (tab 3), deleted there.
	 */
	@Test
	public void scheduleListAndDelete() throws Exception {
		cn.valvara.gartador.Device d = new cn.valvara.gartador.Device().login("13800000004", "444444").run("click 办公",
				"row morex_tree 设置定时提醒", "type tg_lay4_edit1 " + day(86400000L), "type tg_lay4_edit2 9:30",
				"type tg_lay4_edit3 开会", "click tg_lay4_send", "wait 定时成功");
		assertEquals(tgActivity.class, d.top().getClass());
		ListView list = (ListView) d.run("click tg_lay2_b2").find("tg_lay5_list");
		d.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		assertTrue(WorkflowTest.texts(list.getAdapter().getView(0, null, list)).contains("[" + day(86400000L) + " 9:30:00][开会]"));
		d.run("rowclick tg_lay5_list 0 tg_item_b1").until(() -> list.getAdapter().getCount() == 0);
	}

	/** Empty text is refused on the screen; a past time is refused by the server. */
	@Test
	public void emptyTextAndPastTimeRefused() throws Exception {
		login("13800000001", "111111");
		ctgActivity a = open();
		a.dateEdit.setText(day(86400000L));
		a.timeEdit.setText("9:30");
		a.findViewById(R.id.tg_lay4_send).performClick();
		assertEquals("信息不完整,请确认无误再发送", ShadowToast.getTextOfLatestToast());

		a.dateEdit.setText(day(-86400000L));
		a.contentEdit.setText("开会");
		a.findViewById(R.id.tg_lay4_send).performClick();
		await(() -> "上传失败,请重试".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** A member list the server refuses (a password just changed elsewhere) is fetched again on the next visit. */
	@Test
	public void refusedMemberListIsFetchedAgain() throws Exception {
		login("13800000001", "111111");
		AppConfig.setPhoneNumber(CodeCipher.encode("654321"));
		ctgActivity a = open();
		a.findViewById(R.id.tg_lay2_b3).performClick();
		await(() -> "获取成员列表超时".equals(ShadowToast.getTextOfLatestToast()));

		AppConfig.setPhoneNumber(CodeCipher.encode("111111"));
		ctgActivity b = open();
		b.findViewById(R.id.tg_lay2_b3).performClick();
		await(() -> b.logBuffer != null);
	}

	/** To a checked member (李四): at its time the message is in 李四's inbox, which the poll hands out. */
	@Test
	public void checkedMemberGetsItAtItsTime() throws Exception {
		login("13800000001", "111111");
		ctgActivity a = open();
		a.findViewById(R.id.tg_lay2_b3).performClick();
		await(() -> a.logBuffer != null);
		a.spinnerText.performClick();
		android.app.AlertDialog picker = a.hintDialog;
		ListView members = (ListView) a.popupView.findViewById(R.id.team_list);
		int li = -1;
		for (int i = 0; i < a.listItems.size(); i++) {
			if (((String) a.listItems.get(i)).startsWith("13800000002(")) {
				li = i;
			}
		}
		members.performItemClick(members.getAdapter().getView(li, null, members), li, li);
		picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("李四", a.spinnerText.getText().toString());

		java.util.Calendar due = java.util.Calendar.getInstance();
		due.add(java.util.Calendar.MINUTE, due.get(java.util.Calendar.SECOND) > 50 ? 2 : 1);
		a.dateEdit.setText(new SimpleDateFormat("yyyy-MM-dd").format(due.getTime()));
		a.timeEdit.setText(new SimpleDateFormat("H:mm").format(due.getTime()));
		a.contentEdit.setText("交计划");
		a.findViewById(R.id.tg_lay4_send).performClick();
		await(() -> "定时成功".equals(ShadowToast.getTextOfLatestToast()));
		java.util.List<stubs.server.State.Msg> inbox = StandInServer.state().members.get("13800000002").inbox;
		assertEquals(0, inbox.size());
		for (int i = 0; i < 150 && inbox.isEmpty(); i++) {
			Thread.sleep(1000);
		}
		assertEquals("交计划", inbox.get(0).content);
		assertEquals("13800000001", inbox.get(0).from);
	}
}
