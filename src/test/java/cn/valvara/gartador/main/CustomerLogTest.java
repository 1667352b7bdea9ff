package cn.valvara.gartador.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Hashtable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import cn.valvara.gartador.R;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import stubs.server.StandInServer;

/**
 * Issue 14, job 4 beyond AttendanceRowsTest: a scanned vCard (CameraTestActivity through the ZBar
 * stand-in) fills the customer log's form; another person's log is read-only.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerLogTest {

	static final String ME = "13800000001";

	@Before
	public void login() throws Exception {
		StandInServer.start();
		StandInServer.reset();
		login(ME, "111111", "张三", "销售部");
	}

	static void login(String phone, String pwd, String name, String dept) {
		AppConfig.setLoginEnabled(true);
		AppConfig.setSysAddress("device-1");
		AppConfig.setUserId(phone);
		AppConfig.setProvince(pwd);
		AppConfig.setUserRole(CodeCipher.encode(phone));
		AppConfig.setPhoneNumber(CodeCipher.encode(pwd));
		AppConfig.setBgPath(name);
		RuntimeEnvironment.getApplication().getSharedPreferences("comid_" + phone, 0).edit()
				.putString("comid", "1001").putString("bm", dept).commit();
	}

	@After
	public void stop() {
		StandInServer.stop();
	}

	/** Runs the main looper until the condition holds (worker threads post their results). */
	static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 300 && !done.call(); i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		ShadowLooper.idleMainLooper();
	}

	static String row(ListAdapter adapter, int i, int id) {
		View v = adapter.getView(i, null, null);
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** A frame of the camera preview showing this text as a QR code, as Y800 (grey) bytes. */
	static byte[] frame(String text, int size) throws Exception {
		Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
		hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
		BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
		byte[] y = new byte[size * size * 3 / 2];
		for (int r = 0; r < size; r++) {
			for (int c = 0; c < size; c++) {
				y[r * size + c] = (byte) (m.get(c, r) ? 0 : 255);
			}
		}
		return y;
	}

	/** Opens the scanner as the app starts it and shows it a frame. */
	static CameraTestActivity scan(Intent started, byte[] frame, int size) {
		((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
				.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		assertNotNull("no screen started", started);
		assertEquals(CameraTestActivity.class.getName(), started.getComponent().getClassName());
		CameraTestActivity scanner = Robolectric.buildActivity(CameraTestActivity.class, started).setup().get();
		Camera camera = scanner.mCamera;
		Camera.Parameters p = camera.getParameters();
		p.setPreviewSize(size, size);
		camera.setParameters(p);
		scanner.previewCb.onPreviewFrame(frame, camera);
		return scanner;
	}

	@Test
	public void scannedVCardFillsTheForm() throws Exception {
		ActivityController<CLActivity> c = Robolectric.buildActivity(CLActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), CLActivity.class).putExtra("phone", ME)).setup();
		CLActivity a = c.get();
		a.findViewById(R.id.cl_unb1).performClick();
		a.findViewById(R.id.cl_gl_scan).performClick();
		String card = "BEGIN:VCARD\nVERSION:3.0\nFN:韩梅梅\nTEL:13911112222\nORG:示例公司\nTITLE:总监\nEMAIL:han@mail.example\nEND:VCARD";
		CameraTestActivity scanner = scan(shadowOf(a).getNextStartedActivity(), frame(card, 300), 300);
		assertTrue(scanner.isFinishing());
		assertEquals(card, AppConfig.getListText());

		c.pause().stop().restart().resume();
		assertEquals("韩梅梅", a.n.getText().toString());
		assertEquals("13911112222", a.ad1.getText().toString());
		assertEquals("示例公司", a.c.getText().toString());
		assertEquals("总监", a.p.getText().toString());
		assertEquals("han@mail.example", a.ad3.getText().toString());
	}

	@Test
	public void anotherPersonsLogIsReadOnly() throws Exception {
		CLActivity a = Robolectric.buildActivity(CLActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), CLActivity.class).putExtra("phone", "13800000002")
						.putExtra("name", "李四").putExtra("bm", "销售部")).setup().get();
		assertEquals("李四客户资料", ((TextView) a.findViewById(R.id.header_title)).getText().toString());
		assertEquals(View.GONE, a.findViewById(R.id.cl_unlay1).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.cl_gl_btn).getVisibility());
	}
}
