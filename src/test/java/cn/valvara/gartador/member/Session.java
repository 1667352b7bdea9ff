package cn.valvara.gartador.member;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

/**
 * What the member screens find after a login: logs in at the stand-in server (Newlogin, as
 * LoginActivity does) and keeps the parts of the reply that LoginActivity.saveLoginInfo keeps
 * for these screens (the cached reply, the team lists, the public team, the departments).
 */
final class Session {

	private Session() {
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static String login(String phone, String password) {
		Application app = app();
		AppConfig.setLoginEnabled(true);
		// the company branding LoginActivity loads (prefs "Order", the default one here)
		AppConfig.loadAccount(app);
		AppConfig.setSysAddress("device-" + phone);
		AppConfig.setUserId(phone);
		AppConfig.setProvince(password);
		AppConfig.setUserRole(CodeCipher.encode(phone));
		AppConfig.setPhoneNumber(CodeCipher.encode(password));
		String reply = CodeCipher.decode(ServerApi.connectLogin(AppConfig.getUserRole(),
				AppConfig.getPhoneNumber(), "vv01"));
		String[] s = reply.split("\\|");
		app.getSharedPreferences("login_" + phone, 0).edit().putString("login", reply).commit();
		AppConfig.setBgPath(s[1].split("\\$\\$", -1)[0]);
		String[] teams = s[3].split("\\$\\$", -1);
		AppConfig.setCity(teams[0].replace(",", "#"));
		AppConfig.setIdenArray(teams[1].replace(",", "#"));
		AppConfig.setIdenCode(teams[2].replace(",", "#"));
		AppConfig.setNickname(teams[3], app);
		String[] company = s[4].split("\\$\\$", -1);
		AppConfig.setCompanyId(company[0], app);
		AppConfig.setPublicTeam(company[2], app);
		app.getSharedPreferences("infos_" + phone, 0).edit().putString("achi", company[4]).commit();
		return reply;
	}

	/** Runs the main looper (and lets the screens' threads work) until the condition holds, at most 8 s. */
	static boolean await(java.util.function.BooleanSupplier condition) throws InterruptedException {
		for (long end = System.currentTimeMillis() + cn.valvara.gartador.Device.PATIENCE; System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.getAsBoolean()) {
				return true;
			}
			Thread.sleep(20);
		}
		return false;
	}

	/** The next screen the application starts, waiting for it as await does. */
	static Intent nextStarted() throws InterruptedException {
		Intent[] next = new Intent[1];
		await(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
		return next[0];
	}
}
