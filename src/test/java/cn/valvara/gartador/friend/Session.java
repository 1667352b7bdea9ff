package cn.valvara.gartador.friend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import stubs.server.StandInServer;

/**
 * What the file tests share: a logged-in member (as LoginActivity leaves AppConfig) against a
 * fresh stand-in server, the message service bound for the screens, and waiting for the worker
 * threads' posts.
 */
final class Session {

	/** The message service the screens bind. */
	static ReceiveMessage service;

	private Session() {
	}

	/** A fresh server, member phone logged in, the service bound for bindService. */
	static void start(String phone, String password) throws Exception {
		StandInServer.start();
		StandInServer.reset();
		as(phone, password);
		ReceiveMessage.userInfo = null;
		ReceiveMessage.partnerInfo = null;
		ReceiveMessage.audioMessages.clear();
		ReceiveMessage.groupMessages.clear();
		ReceiveMessage.scanMessages.clear();
		ReceiveMessage.askMessages.clear();
		ReceiveMessage.refreshFlag = true;
		ReceiveMessage.idleFlag = true;
		ReceiveMessage.loginFlag = true;
		ReceiveMessage.failCount = 0;
		Application app = RuntimeEnvironment.getApplication();
		ReceiveMessage.popupFlag = true;
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the SD card is in
		service = Robolectric.buildService(ReceiveMessage.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ReceiveMessage.class),
				service.onBind(new Intent()));
	}

	static void stop() {
		StandInServer.stop();
	}

	static void as(String phone, String password) {
		AppConfig.setSysAddress("device-" + phone);
		AppConfig.setUserId(phone);
		AppConfig.setUserRole(CodeCipher.encode(phone));
		AppConfig.setPhoneNumber(CodeCipher.encode(password));
		AppConfig.setProvince(password);
		AppConfig.setBgPath(phone);
		AppConfig.setPublicTeam("全公司", RuntimeEnvironment.getApplication());
		AppConfig.setCompanyId("1001", RuntimeEnvironment.getApplication());
		// the teams, their types and services, as the login reply sets them
		AppConfig.setCity("销售一组#研发组");
		AppConfig.setIdenCode("1#1");
		AppConfig.setIdenArray("s3#s3");
	}

	/** Runs the main looper until cond holds (10 s at most). */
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

	/** A file of size bytes under the external storage root, as a user keeps it. */
	static File file(String name, int size) throws Exception {
		File f = new File(Environment.getExternalStorageDirectory(), name);
		f.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(f);
		byte[] b = new byte[size];
		for (int i = 0; i < size; i++) {
			b[i] = (byte) ('a' + i % 26);
		}
		out.write(b);
		out.close();
		return f;
	}
}
