package cn.valvara.gartador.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.valvara.gartador.R;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import stubs.server.StandInServer;

/**
 * Sales beyond SalesRowsTest: the sales demo's sample data, filed figures in the trend chart, a
 * non-number refused; against the stand-in NewSales.asp / newsum.asp pages.
 */
@RunWith(RobolectricTestRunner.class)
public class SalesJobsTest {

	static final String ACHI = "销售部,研发部,行政部%%销售额(万),回款(万)%%2%%销售部,研发部,行政部";

	@Before
	public void login() throws Exception {
		StandInServer.start();
		StandInServer.reset();
		AppConfig.setSysAddress("device-1");
		AppConfig.setUserId("13800000001");
		AppConfig.setProvince("111111");
		AppConfig.setUserRole(CodeCipher.encode("13800000001"));
		AppConfig.setPhoneNumber(CodeCipher.encode("111111"));
		AppConfig.setBgPath("张三");
		AppConfig.setHeadText("0");
		AppConfig.setMember(new cn.valvara.gartador.model.ChannelInfo("0", "掌上社区", "无"));
		org.robolectric.shadows.ShadowLog.stream = System.out;
		Context c = RuntimeEnvironment.getApplication();
		c.getSharedPreferences("comid_13800000001", 0).edit().putString("comid", "1001").putString("bm", "销售部")
				.putString("lv", "2").putString("publicteam", "全公司").commit();
		c.getSharedPreferences("infos_13800000001", 0).edit().putString("achi", ACHI).commit();
	}

	@After
	public void stop() {
		StandInServer.stop();
	}

	static void waitFor(BooleanSupplier done) throws Exception {
		for (long end = System.currentTimeMillis() + cn.valvara.gartador.Device.PATIENCE; System.currentTimeMillis() < end
				&& !done.getAsBoolean();) {
			Thread.sleep(25);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(done.getAsBoolean());
	}

	static String enc(String s) {
		return CodeCipher.encode(s);
	}

	@Test
	public void salesDemoShowsItsSampleData() throws Exception {
		salesActivity a = Robolectric.buildActivity(salesActivity.class).setup().get();
		a.findViewById(R.id.header_btn).performClick(); // 演示
		Intent demo = Shadows.shadowOf(a).getNextStartedActivity();
		assertEquals("sales", demo.getStringExtra("type"));
		cn.valvara.gartador.welcome.DemoActivity d = Robolectric
				.buildActivity(cn.valvara.gartador.welcome.DemoActivity.class, demo).setup().get();
		// the demo's steps follow each other on the phone's clock, which runs on while its threads (the sample data's
		// load) do their work
		android.widget.ListView list = (android.widget.ListView) d.findViewById(R.id.sales_list);
		demo(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		assertEquals("今日业绩", ((TextView) d.findViewById(R.id.sales_lay1_tip)).getText().toString());
		demo(() -> d.isFinishing());
	}

	@Test
	public void salesDemoWithoutAchievementSettingRunsAndCloses() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("infos_13800000001", 0).edit().remove("achi").commit();
		Intent demo = new Intent(RuntimeEnvironment.getApplication(), cn.valvara.gartador.welcome.DemoActivity.class)
				.putExtra("type", "sales");
		cn.valvara.gartador.welcome.DemoActivity d = Robolectric
				.buildActivity(cn.valvara.gartador.welcome.DemoActivity.class, demo).setup().get();
		assertEquals("绩效记录", ((TextView) d.findViewById(R.id.header_title)).getText().toString());
		// it closes at the step that loads the sample data, and no later step runs on
		demo(() -> d.isFinishing() && Shadows.shadowOf(android.os.Looper.getMainLooper()).getNextScheduledTaskTime().isZero());
	}

	/** The demo runs on until done holds, its clock two steps to one of the wall clock's. */
	static void demo(BooleanSupplier done) throws Exception {
		for (long end = System.currentTimeMillis() + cn.valvara.gartador.Device.PATIENCE; System.currentTimeMillis() < end
				&& !done.getAsBoolean();) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void filedSalesReturnInTheTrendChart() throws Exception {
		upsaleActivity a = Robolectric.buildActivity(upsaleActivity.class).setup().get();
		assertEquals(2, a.rowNames.length);
		a.editTexts[0].setText("12");
		a.editTexts[1].setText("8");
		a.findViewById(R.id.upsale_b1).performClick();
		assertEquals(0, a.mode);
		a.findViewById(R.id.upsale_gl_b3).performClick(); // 今日个人业绩
		Context c = RuntimeEnvironment.getApplication();
		waitFor(() -> c.getSharedPreferences("UpSaleSingle_singlesale_13800000001", 0).getString("date_log", "")
				.contains(upsaleActivity.currentDate()));
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

		// the server has it: today's list of the department
		String list = CodeCipher.decode(ServerApi.submitSalesRecord("13800000001", "张三", "销售部", "singlesale",
				"GetDepartSingleSales", "2", "", c, "1001"));
		assertTrue(list, list.contains("13800000001~~12,8$$"));

		// 查看个人业绩趋势 draws the figures from the local history
		a.findViewById(R.id.upsale_b2).performClick();
		a.findViewById(R.id.upsale_gl_b3).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(String.valueOf(a.salesGroups.get(0)), ((java.util.List) a.salesGroups.get(0)).get(0).toString().endsWith("-12-0"));
		// the chart leaves the header's 返回 uncovered, to close it with
		Rect back = new Rect(), chart = new Rect();
		assertTrue(a.imageLayout.getGlobalVisibleRect(chart) && a.findViewById(R.id.filter).getGlobalVisibleRect(back));
		assertFalse(Rect.intersects(back, chart));

	}

	@Test
	public void aNonNumberIsRefusedAndNotKept() throws Exception {
		upsaleActivity a = Robolectric.buildActivity(upsaleActivity.class).setup().get();
		a.editTexts[0].setText("十二");
		a.editTexts[1].setText("8");
		a.findViewById(R.id.upsale_b1).performClick();
		a.findViewById(R.id.upsale_gl_b3).performClick();
		waitFor(() -> "连接失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", RuntimeEnvironment.getApplication()
				.getSharedPreferences("UpSaleSingle_singlesale_13800000001", 0).getString("date_log", ""));
	}
}
