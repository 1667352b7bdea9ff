package cn.gartador.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.valvara.gartador.Device;
import cn.valvara.gartador.R;
import cn.valvara.gartador.db.JinStore;
import cn.valvara.gartador.util.AppConfig;
import stubs.server.StandInServer;

/**
 * The office jobs from WelcomeActivity (Device): the office tree (MoreExActivity) and the settings tab
 * (OptionActivity) open the screens, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class OfficeJobsTest {

	@Before
	public void start() throws Exception {
		StandInServer.start();
		StandInServer.reset();
	}

	@After
	public void stop() {
		StandInServer.stop();
	}

	/** Job 2: the office tree's 号码备份: load the phone's contacts, add one, upload (savephone), download (getphone). */
	@Test
	public void phoneBookBackup() throws Exception {
		Device d = new Device().login("13800000001", "111111").run("contact 李四 138-0000-0002", "contact 钱七 13900000007",
				"click 办公", "row morex_tree 电话号码簿备份", "click syn_load",
				"type syn_name 孙八", "type syn_phone 13600000008", "click syn_add", "click syn_upload", "wait 上传成功");
		assertEquals(3, ((ListView) d.find("syn_list")).getAdapter().getCount());
		ListView list = (ListView) d.run("back", "row morex_tree 电话号码簿备份", "click syn_down").find("syn_list");
		d.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		assertTrue(d.texts(), d.texts().contains("孙八") && d.texts().contains("13600000008"));
	}

	/** A phone number with letters is refused when adding by hand. */
	@Test
	public void phoneBookRefusesNonDigits() {
		ScheduleTest.login("13800000001", "111111");
		synActivity syn = Robolectric.buildActivity(synActivity.class).setup().get();
		((EditText) syn.findViewById(R.id.syn_name)).setText("孙八");
		((EditText) syn.findViewById(R.id.syn_phone)).setText("136abc");
		syn.findViewById(R.id.syn_add).performClick();
		assertEquals("电话号码必须为数字", ShadowToast.getTextOfLatestToast());
		assertEquals(0, syn.contactPhones.size());
	}

	/** Job 3: settings → 背景设置: a list background tile, and a theme tile. */
	@Test
	public void chooseBackground() throws Exception {
		Device d = new Device().login("13800000001", "111111").run("click 设置", "click 背景设置");
		assertEquals(MainbgActivity.class, d.top().getClass());
		d.run("row bgset 3", "click bgset_lay3");
		assertEquals("3", AppConfig.getNickname());
		assertEquals(2, AppConfig.getBgTheme(d.top().getApplicationContext()));
	}

	/** Job 4: the requests' traffic (here up to 赵六's scheduled message) shows in settings → 流量统计; 清空 clears it. */
	@Test
	public void trafficShownAndCleared() throws Exception {
		Device d = new Device().login("13800000004", "444444").run("click 办公", "row morex_tree 设置定时提醒",
				"type tg_lay4_edit1 " + ScheduleTest.day(86400000L), "type tg_lay4_edit2 9:30", "type tg_lay4_edit3 开会",
				"click tg_lay4_send", "wait 定时成功");
		// the service's next poll keeps the traffic counted where 流量统计 reads it
		Context app = RuntimeEnvironment.getApplication();
		d.until(() -> app.getSharedPreferences("GPRS", 0).getFloat("GPRSUSE", 0) + app.getSharedPreferences("WIFI", 0)
				.getFloat("WIFIUSE", 0) > 0).run("back", "click 设置", "click 流量统计");
		assertEquals(liuActivity.class, d.top().getClass());
		assertFalse(d.texts(), d.texts().contains("[GPRS流量] [0.0K] [WIFI流量] [0.0K]"));
		d.run("click 清空");
		assertTrue(d.texts(), d.texts().contains("[GPRS流量] [0.0K] [WIFI流量] [0.0K]"));
	}

	/** Job 5: settings → 关于我们: the version, checked against the server's (SubmitIMGetVersion). */
	@Test
	public void aboutVersionCheck() throws Exception {
		Device d = new Device().login("13800000001", "111111").run("click 设置", "click 关于我们", "wait v5.018(最新版本)");
		assertEquals("v5.018(最新版本)", ((TextView) d.find("au_tip")).getText().toString());
	}

	/** Job 6: settings → 客服中心: the customer-service conversations; one deleted from its context menu. */
	@Test
	public void customerServiceDelete() throws Exception {
		Device d = new Device().login("13800000001", "111111");
		// what opening a "[客服在线]" message keeps (main MessageItemClickListener)
		JinStore store = new JinStore(RuntimeEnvironment.getApplication());
		store.open();
		store.saveRecord("JustForSystem", "13900000000", "0", "无", "客服", "客服小王");
		store.close();
		d.run("click 设置", "click 客服中心");
		assertTrue(d.texts(), d.texts().contains("[客服]客服小王"));
		d.run("longrow customer_list 0", "menu 删除客服消息")
				.until(() -> ((ListView) d.find("customer_list")).getAdapter().getCount() == 0).run("back", "click 客服中心");
		assertEquals(CustomerActivity.class, d.top().getClass());
		assertEquals(0, ((ListView) d.find("customer_list")).getAdapter().getCount());
	}

	/** Job 7: settings → 贵宾账号: a VIP account logs in (SubmitVipLogin) and adds a sub-team (SubmitVipAddTeam). */
	@Test
	public void vipAddsTeam() throws Exception {
		Device d = new Device().login("13800000001", "111111").run("click 设置", "click 贵宾账号", "type at_vip vip1001",
				"type at_ps 888888", "click at_login", "wait 本贵宾账号含2个团队");
		assertTrue(d.texts(), d.texts().contains("[本贵宾账号含2个团队]") && d.texts().contains("[可分配条数为500]"));
		d.run("type at_edit1 市场组", "type at_edit2 王五", "type at_edit3 13800000003", "type at_edit4 123456",
				"type at_edit5 123456", "type at_edit6 100", "click at_add",
				"wait 添加成功:请通知您设置的管理员及时添加成员");
		assertTrue(StandInServer.state().teams.containsKey("市场组"));
		assertEquals("123456", StandInServer.state().teams.get("市场组").password);
	}

	/** Job 7: settings → 建立团队: the name is checked (checkname), members picked from the phone's contacts, the team made. */
	@Test
	public void teamFromContacts() throws Exception {
		Device d = new Device().login("13800000001", "111111").run("contact 李四 138-0000-0002", "contact 钱七 13900000007",
				"click 设置", "click 建立团队", "type aat_input 研发组",
				"click aat_add", "wait 团队名已经被使用");
		assertEquals("团队名已经被使用", ((TextView) d.find("aat_status")).getText().toString());
		d.run("type aat_input 羽毛球队", "click aat_add", "row aat_list 0", "click aat_ok");
		assertEquals("已选择1位成员", ((TextView) d.find("aat_status")).getText().toString());
		d.run("click aat_add", "wait op_password");
		assertEquals(OptionActivity.class, d.top().getClass());
		assertTrue(StandInServer.state().teams.get("羽毛球队").members.contains("13800000002"));
	}

	/**
	 * Job 8: a blogger's space (office tree 企业日志 → a blog → its author, a tap on the head) shows the month grid: weekday
	 * headers, then the days with their lunar dates. Settings → 农历转换 converts a date.
	 */
	@Test
	public void calendarFromBloggerSpace() throws Exception {
		Device d = new Device().login("13800000002", "222222").run("click 办公", "row morex_tree 工作日志、评点交流",
				"row wy_new_list1 1", "click wy_show_head", "click wy_info_head");
		android.widget.ViewFlipper flipper = (android.widget.ViewFlipper) d.find("flipper");
		CalendarAdapter grid = (CalendarAdapter) ((android.widget.GridView) flipper.getChildAt(0)).getAdapter();
		assertTrue(grid.getDayLabel(0).startsWith("周日."));
		assertTrue(grid.getDayLabel(grid.getLeadingCount()).startsWith("1."));
		java.util.Calendar now = java.util.Calendar.getInstance();
		assertTrue(d.texts(), d.texts().contains(now.get(java.util.Calendar.YEAR) + "年"
				+ (now.get(java.util.Calendar.MONTH) + 1) + "月"));
		// back closes the calendar, then the space (the blog closed when it opened); the log asks before it closes
		d.run("back", "back", "back", "dialog 确定", "click 设置", "click 农历转换", "click cc_convert");
		assertTrue(((TextView) d.find("cc_result")).getText().length() > 0);
	}

	/** Job 8: the month grid: 7 weekday headers, then the days from the month's first weekday. */
	@Test
	public void calendarMonthGrid() {
		CalendarAdapter grid = new CalendarAdapter(RuntimeEnvironment.getApplication(),
				RuntimeEnvironment.getApplication().getResources(), 0, 2024, 5, 1);
		// 1 May 2024 was a Wednesday
		assertEquals(10, grid.getLeadingCount());
		assertTrue(grid.getDayLabel(10).startsWith("1."));
		assertTrue(grid.getDayLabel(9).startsWith("30."));
		assertTrue(grid.getDayLabel(40).startsWith("31."));
		assertEquals("甲辰", grid.getGanziYear());
	}
}
