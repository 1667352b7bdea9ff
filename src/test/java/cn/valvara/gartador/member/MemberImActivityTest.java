package cn.valvara.gartador.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import android.content.Intent;

import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import stubs.server.StandInServer;

/**
 * Job 6: a member's profile (MemberImActivity) shows the fields of SubmitIMGetPhoneInfoEx, as the
 * stand-in server answers them from its seed (stubs/server/data.txt).
 */
@RunWith(RobolectricTestRunner.class)
public class MemberImActivityTest {

	@Before
	public void login() throws Exception {
		StandInServer.start();
		StandInServer.reset();
		AppConfig.setSysAddress("device-1");
		AppConfig.setUserId("13800000001");
		AppConfig.setUserRole(CodeCipher.encode("13800000001"));
		AppConfig.setPhoneNumber(CodeCipher.encode("111111"));
	}

	@After
	public void stop() {
		StandInServer.stop();
	}

	static MemberImActivity open(String phone, String name) throws Exception {
		Intent intent = new Intent().putExtra("KEY_Phone", phone).putExtra("KEY_name", name);
		ActivityController<MemberImActivity> c = Robolectric.buildActivity(MemberImActivity.class, intent)
				.setup();
		return c.get();
	}

	@Test
	public void profileShowsTheServersFields() throws Exception {
		MemberImActivity a = open("13800000002", "李四-游泳");

		assertTrue(Session.await(() -> "加油".equals(a.qian.getText().toString())));
		assertEquals("1985-07-12", a.birthday.getText().toString());
		assertEquals("巨蟹座", a.star.getText().toString());
		assertEquals("游泳", a.most.getText().toString());
		assertEquals("业务员", a.life.getText().toString());
		assertEquals("李四", a.ming.getText().toString());
	}

	@Test
	public void unknownMemberFallsBackToNothing() throws Exception {
		MemberImActivity a = open("13899999999", "某人-x");
		assertTrue(Session.await(() -> a.infor != null));

		// ERROR|003: not shown, the error dialog offers to close the screen
		assertEquals("ERROR", a.infor[0]);
		assertEquals("", a.qian.getText().toString());
	}
}
