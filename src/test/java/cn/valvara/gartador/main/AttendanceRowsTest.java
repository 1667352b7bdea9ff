package cn.valvara.gartador.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import cn.valvara.gartador.Device;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import stubs.server.StandInServer;

/** The attendance jobs from WelcomeActivity as 张三 (13800000001) through the main screen's rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp") // the driver's screen
public class AttendanceRowsTest {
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

	/** Job 1: on this registered phone a punch goes up and comes back in my month's records. */
	@Test
	public void punchIsUploadedAndShownInMyRecords() throws Exception {
		AttendanceTest.registerDevice();
		device.run("row mc_list 智能考勤", "click att_r2", "row att_grid 0", "wait 考勤成功");
		// today's row is in my month's records (else the step fails)
		device.run("click att_note", "row attshow_list " + new SimpleDateFormat("yyyy-M-d").format(new Date()));
	}

	/** Job 1 where the company punches with a photo (考勤拍照): the camera's photo goes up first (UpFile), then the punch. */
	@Test
	public void photoPunchUploadsThePicture() throws Exception {
		AttendanceTest.registerDevice();
		AppConfig.setVibrate(true);
		try {
			device.run("row mc_list 智能考勤", "click att_r2", "row att_grid 0", "picture", "wait 考勤成功");
			String name = ((attActivity) device.top()).imageName;
			boolean kept = false;
			for (String path : StandInServer.state().files.keySet()) {
				kept |= path.startsWith("/wf/") && path.endsWith(name);
			}
			assertTrue(kept);
		} finally {
			AppConfig.setVibrate(false);
		}
	}

	/** Job 2: my login names no office Wi-Fi list: my punch shows as a QR code, read back by the customer log's scanner. */
	@Test
	public void punchShownAsQrCodeIsReadBackByTheScanner() throws Exception {
		AttendanceTest.registerDevice();
		device.run("row mc_list 智能考勤", "row att_grid 1");
		attActivity a = (attActivity) device.top();
		// the code that the screen shows, as another phone's camera reads it
		Bitmap qr = ((BitmapDrawable) a.qrImage.getDrawable()).getBitmap();
		int size = qr.getWidth();
		int[] px = new int[size * size];
		qr.getPixels(px, 0, size, 0, 0, size, size);
		String shown = new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(
				new com.google.zxing.common.HybridBinarizer(new com.google.zxing.RGBLuminanceSource(size, size, px)))).getText();
		device.run("back", "row mc_list 客户日志", "click cl_unb1", "click cl_gl_scan", "scan " + shown, "wait cl_gl_scan");
		String[] f = CodeCipher.decode(AppConfig.getListText()).split("\\|");
		assertEquals("13800000001", f[0]);
		assertEquals("off", f[3]);
	}

	/** Job 3: after my punch, the company summary, the department's day, my month, a record's place. */
	@Test
	public void teamSummaryDayAndAMembersMonth() throws Exception {
		AttendanceTest.registerDevice();
		// a fresh process: no punch has read the place yet; the punch screen takes the phone's fix
		org.robolectric.util.ReflectionHelpers.setStaticField(AppConfig.class, "touchUpdatable", true);
		device.run("location 31.2304 121.4737");
		device.run("row mc_list 智能考勤", "click att_r2", "row att_grid 0", "wait 考勤成功", "back",
				"row mc_list 考勤记录", "wait 公司统计(单位:人)", "click atts_unbtn", "row atts_list 张三", "wait 张三本月考勤记录",
				"row attshow_list 0", "wait bmapView");
		assertEquals(cn.gartador.chat.LTActivity.class, device.top().getClass());
		assertEquals("13800000001", device.top().getIntent().getStringExtra("phone"));
		assertEquals("31.2304", device.top().getIntent().getStringExtra("lat"));
		assertEquals("121.4737", device.top().getIntent().getStringExtra("long"));
	}

	/** Job 4: a customer entered and uploaded, then listed among mine; the company's log holds 李四's too. */
	@Test
	public void customerEnteredIsUploadedAndListed() throws Exception {
		device.run("row mc_list 客户日志", "click cl_unb1", "type cl_gl_e1 李雷", "type cl_gl_e2 总监",
				"type cl_gl_e3 示例科技公司", "type cl_gl_e5 13912345678", "click cl_gl_btn", "wait 您已经成功上传资料",
				"click cl_unb2", "row cl_list 李雷", "click cl_unb3", "row cl_list 陈七");
	}

	/** Job 5: my card as a QR code; a scanned card kept, opened and sent to the customer log. */
	@Test
	public void myCardAndAScannedCardSentToTheCustomerLog() throws Exception {
		device.run("row mc_list 智能扫描", "type bc_e_title 经理", "click bc_make", "wait bc_qr", "click bc_b3",
				"scan BEGIN:VCARD\nN:韩梅梅\nTITLE:总监\nORG:示例公司\nTEL:13911112222\nEND:VCARD", "click bc_result_save",
				"row bc_list 韩梅梅", "click bc_d_cl", "wait 您已经成功上传资料", "back", "row mc_list 客户日志", "click cl_unb2",
				"row cl_list 韩梅梅");
	}

	/** Job 6: the visitors fetched, one opened, its number called. */
	@Test
	public void visitorsFetchedOneOpenedAndCalled() throws Exception {
		device.run("row mc_list 访客记录", "click header_btn", "row vis_list 周八", "click vis_d_call");
		assertTrue(device.texts().contains("电话:13600000008"));
	}
}
