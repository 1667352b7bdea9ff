package cn.valvara.gartador.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.content.Context;
import android.view.View;

import cn.valvara.gartador.Device;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.CodeCipher;
import stubs.server.StandInServer;

/** The HR, sales and project-log jobs from WelcomeActivity as 张三 (13800000001) through the main screen's rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp") // the driver's screen
public class SalesRowsTest {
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

	/** Job 1: the department's staff, then a person's records. */
	@Test
	public void hrStaffListAndAPersonsRecords() throws Exception {
		device.run("row mc_list 人事记录", "click hr_unbtn", "row hr_list 李四")
				.until(() -> device.texts().contains("李四人事记录"));
		device.run("row hr_gl_list 评为优秀员工"); // a row of his records shows it (else the step fails)
	}

	/** Job 2: 李四 has filed today's figures; the department's ranking and the per-person list show them. */
	@Test
	public void salesRankingAndPerPersonList() throws Exception {
		Context c = RuntimeEnvironment.getApplication();
		ServerApi.submitSalesRecord("13800000002", "李四", "销售部", "singlesale", "UpSaleSingle", "2",
				"-" + CodeCipher.encode("30") + "-" + CodeCipher.encode("5"), c, "1001");
		ServerApi.submitSalesRecord("13800000002", "李四", "销售部", "singletask", "UpTaskSingle", "2",
				"-" + CodeCipher.encode("20") + "-" + CodeCipher.encode("10"), c, "1001");
		device.run("row mc_list 绩效记录", "click sales_unbtn", "click 本月该部门个人排名");
		salesActivity a = (salesActivity) device.top();
		// the chart, set from the fetch thread, is drawn and laid out on the main thread
		device.until(() -> String.valueOf(a.currentItems).contains("李四-5-10") && a.chartLayout.getVisibility() == View.VISIBLE
				&& !a.chartView.isLayoutRequested());
		device.run("click sales_unbtn", "click 今日该部门个人业绩").until(() -> "30,5".equals(a.extraMap.get("13800000002"))
				&& device.texts().contains("[李四] [已经上传] [销售额] [30] [回款] [5]"));
		device.run("row sales_list 李四").until(() -> !a.dataLists.isEmpty()
				&& ((String) ((java.util.List) a.dataLists.get(0)).get(0)).endsWith("-30-20"));
	}

	/** Job 3: today's figures filed, then read back in the day history. */
	@Test
	public void filedSalesReturnInTheDayHistory() throws Exception {
		device.run("row mc_list 业绩日志", "type upsale_lay1_e1 12", "type upsale_lay2_e1 8", "click upsale_b1",
				"click upsale_gl_b3", "wait 提交成功", "click upsale_b2", "click upsale_gl_b4")
				.until(() -> device.texts().contains("[今日个人业绩] [本月个人计划] [本月个人业绩] [销售额] [-] [12]"));
		assertEquals(upsaledayActivity.class, device.top().getClass());
	}

	/** Job 4: the department's projects, one opened, replied to and read by member, a new one with a member from the team. */
	@Test
	public void projectListReplyAndCreate() throws Exception {
		// the newest five replies and a mark: load more (pls_unbtn2) shows, and brings the older ones below
		device.run("row mc_list 项目日志", "click pl_unbtn2", "row pl_list 华东区域推广", "wait pls_unbtn2")
				.until(() -> device.texts().contains("张三:分工已确定\r\n加载更多..."));
		assertFalse(device.texts().contains("客户名单已整理"));
		device.run("type pls_edit 下周拜访客户", "click pls_unbtn").until(() -> device.texts().contains("张三:下周拜访客户"));
		device.run("click pls_unbtn2").until(() -> device.texts().contains("客户名单已整理"));
		device.run("click 李四"); // a member's lines only
		assertTrue(device.texts().contains("李四:客户名单已整理") && !device.texts().contains("张三:下周拜访客户"));
		device.run("back", "click pl_unbtn1", "row group_list 李四", "type editText1 新品发布", "click Enter",
				"click pl_unbtn2", "row pl_list 新品发布").until(() -> device.texts().contains("项目标题:新品发布"));
		assertTrue(device.texts().contains("[李四]"));
	}

	/** Job 4: a day picked in a project's replies keeps that day's lines only. */
	@Test
	public void projectDateFilterKeepsThatDaysLines() throws Exception {
		device.run("row mc_list 项目日志", "click pl_unbtn2", "row pl_list 华东区域推广", "click pls_unbtn2")
				.until(() -> device.texts().contains("客户名单已整理")).run("click pls_unbtn3", "date 2013-11-02", "dialog OK");
		assertEquals("2013-11-2/李四:客户名单已整理\r\n", ((PLShowActivity) device.top()).contentView.getText().toString());
	}
}
