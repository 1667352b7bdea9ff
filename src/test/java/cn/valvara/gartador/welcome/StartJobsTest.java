package cn.valvara.gartador.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.valvara.gartador.R;
import cn.valvara.gartador.login.LoginActivity;
import cn.valvara.gartador.main.MCActivity;
import cn.valvara.gartador.util.AppConfig;
import stubs.server.StandInServer;

/** Issue 4, jobs 1-3: from WelcomeActivity through the company lookup and the login to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
	private Application app;

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		StandInServer.reset();
		app = RuntimeEnvironment.getApplication();
		// the in-process session flag outlives a test; each test starts cold
		AppConfig.setSound(false);
	}

	/** Runs the main looper until the application starts a screen, or 8 s pass. */
	private Intent nextStarted() throws Exception {
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Intent next = shadowOf(app).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(20);
		}
		return null;
	}

	private <T extends Activity> T open(Intent intent, Class<T> cls) {
		assertNotNull("no screen started", intent);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** First run: a company phone gets its branding; the lookup returns to WelcomeActivity, then LoginActivity. */
	private LoginActivity toLogin(String phone) throws Exception {
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		CustomActivity custom = open(nextStarted(), CustomActivity.class);
		((TextView) custom.findViewById(R.id.custom_edit)).setText(phone);
		custom.findViewById(R.id.custom_ok).performClick();
		open(nextStarted(), WelcomeActivity.class);
		return open(nextStarted(), LoginActivity.class);
	}

	@Test
	public void firstRunStoresTheCompanyBranding() throws Exception {
		toLogin("13900000000");
		assertEquals("vv01", app.getSharedPreferences("Order", 0).getString("Vip", ""));
		assertEquals("瓦尔瓦拉", app.getSharedPreferences("Order", 0).getString("Name", ""));
	}

	@Test
	public void shortNumberGetsTheDefaultBranding() throws Exception {
		toLogin("139");
		assertEquals("0", app.getSharedPreferences("Order", 0).getString("Vip", ""));
	}

	@Test
	public void loginRefusesEmptyAndWrongThenOpensTheMainScreen() throws Exception {
		LoginActivity login = toLogin("13900000000");
		((TextView) login.findViewById(R.id.phoneNumber)).setText("13800000001");
		((TextView) login.findViewById(R.id.password)).setText("");
		login.findViewById(R.id.lg_login).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().contains("不能为空"));

		((TextView) login.findViewById(R.id.password)).setText("999999");
		login.findViewById(R.id.lg_login).performClick();
		String message = "";
		for (int i = 0; i < 400 && !message.contains("密码不正确"); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			message = String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
			Thread.sleep(20);
		}
		assertEquals("登录失败:密码不正确!", message);

		((TextView) login.findViewById(R.id.password)).setText("111111");
		login.findViewById(R.id.lg_login).performClick();
		Intent main = nextStarted();
		assertEquals(1, main.getIntExtra("mainflag", -1));
		MCActivity mc = open(main, MCActivity.class);
		assertTrue(text(mc.getWindow().getDecorView()).contains("销售一组"));
		assertTrue(text(mc.getWindow().getDecorView()).contains("研发组"));
	}

	private static String text(android.view.View v) {
		StringBuilder sb = new StringBuilder();
		if (v instanceof TextView) {
			sb.append(((TextView) v).getText()).append('|');
		}
		if (v instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				sb.append(text(g.getChildAt(i)));
			}
		}
		return sb.toString();
	}
}
