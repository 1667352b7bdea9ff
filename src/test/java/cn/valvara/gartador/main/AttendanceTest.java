package cn.valvara.gartador.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import stubs.server.StandInServer;

/**
 * The punch on attActivity beyond AttendanceRowsTest: a device not registered to the user is
 * refused; a punch in reach of the office Wi-Fi.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {

	static final String ME = "13800000001";

	@Before
	public void login() throws Exception {
		StandInServer.start();
		StandInServer.reset();
		CustomerLogTest.login(ME, "111111", "张三", "销售部");
		AppConfig.setListText(null);
		// statics an earlier login (LoginActivity) may have left: the office Wi-Fi list and photo punches
		AppConfig.setFolderName(null);
		AppConfig.setVibrate(false);
	}

	@After
	public void stop() {
		StandInServer.stop();
	}

	static void registerDevice() {
		RuntimeEnvironment.getApplication().getSharedPreferences("Phone_hid", 0).edit().putString("hid", ME).commit();
	}

	static attActivity open() {
		return Robolectric.buildActivity(attActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), attActivity.class)).setup().get();
	}

	static void tap(attActivity a, int position) {
		GridView grid = (GridView) a.findViewById(R.id.att_grid);
		grid.performItemClick(grid.getChildAt(position), position, position);
	}

	/** Job 1 by Wi-Fi: 李四, in reach of the office Wi-Fi that his login names, punches. */
	@Test
	public void punchInReachOfTheOfficeWifiIsUploaded() throws Exception {
		cn.valvara.gartador.Device device = new cn.valvara.gartador.Device().login("13800000002", "222222");
		RuntimeEnvironment.getApplication().getSharedPreferences("Phone_hid", 0).edit().putString("hid", "13800000002").commit();
		android.net.wifi.ScanResult office = new android.net.wifi.ScanResult();
		office.BSSID = "00:1a:2b:3c:4d:5e";
		org.robolectric.Shadows.shadowOf((android.net.wifi.WifiManager) RuntimeEnvironment.getApplication().getSystemService("wifi"))
				.setScanResults(java.util.Collections.singletonList(office));
		device.run("row mc_list 智能考勤", "row att_grid 0", "wait 考勤成功");
	}

	@Test
	public void unregisteredDeviceIsRefused() throws Exception {
		final attActivity a = open();
		a.findViewById(R.id.att_r2).performClick();
		tap(a, 0);
		assertEquals("对不起,你不能用此手机考勤", ShadowToast.getTextOfLatestToast());

		a.findViewById(R.id.att_note).performClick();
		CustomerLogTest.waitFor(() -> "无记录".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("无记录", ShadowToast.getTextOfLatestToast());
	}

}
