package cn.valvara.gartador.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import cn.valvara.gartador.Device;
import cn.valvara.gartador.login.LoginActivity;
import cn.valvara.gartador.main.MCActivity;
import cn.valvara.gartador.member.MemberActivity;
import stubs.server.StandInServer;

/** From WelcomeActivity through the company lookup and the login to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
	private Application app;
	private Device device;

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		StandInServer.reset();
		app = RuntimeEnvironment.getApplication();
		// the in-process session flag outlives a test; each test starts cold
		device = new Device();
	}

	@After
	public void tearDown() {
		StandInServer.stop();
	}

	/** First run: a company phone gets its branding; the lookup returns to WelcomeActivity, then LoginActivity. */
	static Device toLogin(Device device, String phone) throws Exception {
		device.start().run("type custom_edit " + phone, "click custom_ok", "wait phoneNumber");
		assertEquals(LoginActivity.class, device.top().getClass());
		return device;
	}

	@Test
	public void firstRunStoresTheCompanyBranding() throws Exception {
		toLogin(device, "13900000000");
		assertEquals("vv01", app.getSharedPreferences("Order", 0).getString("Vip", ""));
		assertEquals("瓦尔瓦拉", app.getSharedPreferences("Order", 0).getString("Name", ""));
	}

	@Test
	public void shortNumberGetsTheDefaultBranding() throws Exception {
		toLogin(device, "139");
		assertEquals("0", app.getSharedPreferences("Order", 0).getString("Vip", ""));
		// one login screen, nothing under it
		assertEquals(1, ((java.util.List<?>) ReflectionHelpers.getField(device, "stack")).size());
	}

	@Test
	public void loginRefusesEmptyAndWrongThenOpensTheMainScreen() throws Exception {
		toLogin(device, "13900000000").run("type phoneNumber 13800000001", "type password", "click lg_login");
		assertTrue(device.texts().contains("账号密码不能为空"));

		device.run("dialog 确定", "type password 999999", "click lg_login", "wait 登录失败:密码不正确!");
		assertTrue(device.texts().contains("登录失败:密码不正确!"));

		device.run("dialog 确定", "type password 111111", "click lg_login", "wait 研发组");
		assertEquals(MCActivity.class, device.top().getClass());
		assertTrue(device.texts().contains("[销售一组]"));
		assertTrue(device.texts().contains("[研发组]"));

		device.run("row mc_list 0", "wait 李四-游泳");
		assertEquals(MemberActivity.class, device.top().getClass());
		assertTrue(device.texts().contains("[李四-游泳]"));
	}

	@Test
	public void theSavedLoginIsKeptUnderANameWithoutThePassword() throws Exception {
		toLogin(device, "13900000000").run("type phoneNumber 13800000001", "type password 111111", "click lg_login", "wait 研发组");
		assertTrue(app.getSharedPreferences("login_13800000001", 0).getString("login", "").startsWith("OK|"));
		for (String name : new java.io.File(app.getDataDir(), "shared_prefs").list()) {
			assertFalse(name, name.contains("111111"));
		}
	}

	@Test
	public void aSecondAccountOnThePhoneSeesItsOwnMainScreen() throws Exception {
		// 王五 changes his password (a new login row for him) and logs out
		device.login("13800000003", "333333").run("click 设置", "click op_password", "type op_old_password 333333",
				"type op_new_password 654321", "type op_confirm_password 654321", "dialog 确定", "wait 密码修改成功", "back",
				"click mc_logout", "dialog 确定");
		device.run("type phoneNumber 13800000002", "type password 222222", "click lg_login", "wait 销售一组");
		assertEquals(MCActivity.class, device.top().getClass());
		assertTrue(device.texts().contains("[李四]"));
		assertTrue(device.texts().contains("[销售一组]"));
		assertFalse(device.texts().contains("[研发组]"));
	}
}
