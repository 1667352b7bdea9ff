package cn.valvara.gartador.main;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import cn.valvara.gartador.Device;
import cn.valvara.gartador.R;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import stubs.server.StandInServer;

/**
 * The customer log beyond AttendanceRowsTest: a scanned vCard (CameraTestActivity through the ZBar
 * stand-in, its beep played) fills the customer log's form; another person's log is read-only.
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
		for (long end = System.currentTimeMillis() + Device.PATIENCE; System.currentTimeMillis() < end && !done.call();) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		ShadowLooper.idleMainLooper();
	}

	static String row(ListAdapter adapter, int i, int id) {
		View v = adapter.getView(i, null, null);
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** 客户日志 from WelcomeActivity: the new customer's form, its 扫描 shown a vCard: the form takes the card's fields. */
	@Test
	public void scannedVCardFillsTheForm() throws Exception {
		String card = "BEGIN:VCARD\nVERSION:3.0\nFN:韩梅梅\nTEL:13911112222\nORG:示例公司\nTITLE:总监\nEMAIL:han@mail.example\nEND:VCARD";
		Device d = new Device().login(ME, "111111").run("row mc_list 客户日志", "click cl_unb1", "click cl_gl_scan",
				"scan " + card, "wait cl_gl_scan");
		CLActivity a = (CLActivity) d.top();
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
