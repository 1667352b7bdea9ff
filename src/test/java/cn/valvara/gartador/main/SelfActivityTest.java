package cn.valvara.gartador.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.Bitmap;

import cn.valvara.gartador.R;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import stubs.server.State;
import stubs.server.StandInServer;

/**
 * Issue 16, jobs 1 and 2: my profile saved (SubmitIMSetPhoneInfoEx) and read back
 * (SubmitIMGetPhoneInfoEx); a cropped picture uploaded by SOAP UpHeadPic becomes the head.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfActivityTest {

	@Before
	public void login() throws Exception {
		StandInServer.start();
		StandInServer.reset();
		AppConfig.setSysAddress("device-1");
		AppConfig.setUserId("13800000001");
		AppConfig.setProvince("111111");
		AppConfig.setUserRole(CodeCipher.encode("13800000001"));
		AppConfig.setPhoneNumber(CodeCipher.encode("111111"));
	}

	@After
	public void stop() {
		StandInServer.stop();
	}

	static SelfActivity open() throws Exception {
		SelfActivity a = Robolectric.buildActivity(SelfActivity.class).setup().get();
		for (int i = 0; i < 100 && a.profileFields == null; i++) {
			Thread.sleep(50);
		}
		ShadowLooper.idleMainLooper();
		return a;
	}

	static void save(SelfActivity a) throws Exception {
		a.findViewById(R.id.header_btn).performClick();
		for (int i = 0; i < 100 && !a.isFinishing(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
	}

	@Test
	public void profileIsSavedAndReadBack() throws Exception {
		SelfActivity a = open();
		assertEquals("OK", a.profileFields[0]);
		a.sexInput.setText("女");
		a.bornInput.setText("1990-5-7");
		a.oldInput.setText("35");
		a.signInput.setText("天天向上");
		save(a);
		assertTrue(a.isFinishing());

		SelfActivity b = open();
		assertEquals("女", b.sexInput.getText().toString());
		assertEquals("1990-5-7", b.bornInput.getText().toString());
		assertEquals("金牛座", b.starView.getText().toString());
		assertEquals("天天向上", b.signInput.getText().toString());
	}

	@Test
	public void croppedPictureIsUploadedBySoapAndBecomesTheHead() throws Exception {
		// a device names its network ("WIFI"); Robolectric's default one has no type name
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		Shadows.shadowOf(cm).setActiveNetworkInfo(wifi);
		SelfActivity a = open();
		a.oldInput.setText("30");
		Bitmap crop = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
		a.onActivityResult(3021, Activity.RESULT_OK, new Intent().putExtra("data", crop));
		assertNotNull(a.picName);
		assertTrue(a.picName.endsWith(".jpg"));
		State s = StandInServer.state();
		assertNotNull(s.files.get("/headpic/" + a.picName));
		save(a);

		assertEquals(a.picName, s.members.get("13800000001").head);
		SelfActivity b = open();
		assertEquals(a.picName, b.picName);
		assertEquals("49", b.avatarId);
	}
}
