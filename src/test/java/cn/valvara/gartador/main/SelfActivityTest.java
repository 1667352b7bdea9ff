package cn.valvara.gartador.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import android.view.WindowManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import cn.gartador.chat.StoragePaths;
import cn.valvara.gartador.Device;
import stubs.server.State;
import stubs.server.StandInServer;

/**
 * From WelcomeActivity (Device): my profile saved (SubmitIMSetPhoneInfoEx) and read back
 * (SubmitIMGetPhoneInfoEx); the camera's photo, cropped, uploaded by SOAP UpHeadPic becomes the head.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfActivityTest {
	private Device device;

	@Before
	public void login() throws Exception {
		StandInServer.start();
		StandInServer.reset();
		device = new Device().login("13800000001", "111111");
	}

	@After
	public void stop() {
		StandInServer.stop();
	}

	/** My profile: the icon on my own row of the first team's members. */
	SelfActivity open() throws Exception {
		device.run("row mc_list 销售一组", "rowclick member_list 0 mMember", "wait self_qian");
		return (SelfActivity) device.top();
	}

	@Test
	public void profileIsSavedAndReadBack() throws Exception {
		SelfActivity a = open();
		assertEquals("OK", a.profileFields[0]);
		// as the messages say: an age of 120 is refused, 119 and a signature and 座右铭 of 30 characters are saved
		String thirty = "天天向上好好学习".repeat(4).substring(0, 30);
		device.run("click self_sex_edit", "click woman", "click self_born", "date 1990-05-07", "dialog OK",
				"type self_old 120", "type self_qian " + thirty, "type self_ming " + thirty, "click header_btn",
				"wait 年龄必须在0~119之间", "type self_old 119", "click header_btn", "wait member_list");
		assertTrue(a.isFinishing());

		SelfActivity b = (SelfActivity) device.run("rowclick member_list 0 mMember", "wait self_qian").top();
		assertEquals("女", b.sexInput.getText().toString());
		assertEquals("1990-5-7", b.bornInput.getText().toString());
		assertEquals("金牛座", b.starView.getText().toString());
		assertEquals(thirty, b.signInput.getText().toString());
		assertEquals(thirty, b.mingInput.getText().toString());
		assertEquals("119", b.oldInput.getText().toString());
	}

	@Test
	public void croppedPictureIsUploadedBySoapAndBecomesTheHead() throws Exception {
		SelfActivity a = open();
		// the camera's photo, then the crop screen's square
		device.run("type self_old 30", "click headImage", "click photograph01", "picture", "picture");
		assertNotNull(a.picName);
		assertTrue(a.picName.endsWith(".jpg"));
		State s = StandInServer.state();
		assertNotNull(s.files.get("/headpic/" + a.picName));
		device.run("click header_btn", "wait member_list");

		assertEquals(a.picName, s.members.get("13800000001").head);
		SelfActivity b = (SelfActivity) device.run("rowclick member_list 0 mMember", "wait self_qian").top();
		assertEquals(a.picName, b.picName);
		assertEquals("49", b.avatarId);
	}

	/** Rule: a cropped picture that the server refuses keeps the head as it was, and no file named null is written. */
	@Test
	public void refusedUploadKeepsTheHead() throws Exception {
		SelfActivity a = open();
		String avatar = a.avatarId, pic = a.picName;
		// the password was changed on another phone: UpHeadPic answers ERROR|001
		StandInServer.state().members.get("13800000001").password = "222222";
		device.run("click headImage", "click photograph01", "picture", "picture");
		assertEquals(avatar, a.avatarId);
		assertEquals(pic, a.picName);
		assertTrue(!new File(StoragePaths.getHeadPicDir(), "null").exists());
	}

	/** The screen keeps its application window: from Android 4.0 a type change after the window is added throws. */
	@Test
	public void windowKeepsItsApplicationType() throws Exception {
		assertTrue(open().getWindow().getAttributes().type != WindowManager.LayoutParams.TYPE_KEYGUARD);
	}
}
