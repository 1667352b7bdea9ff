package cn.gartador.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.valvara.gartador.Device;
import cn.valvara.gartador.R;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import stubs.server.StandInServer;

/**
 * Issue 4: the main screen's 网站 tab (WeiboActivity) as 张三 (13800000001): the company page on a tap
 * of the cover, the title popup of unread messages, and the two outside apps it starts.
 */
@RunWith(RobolectricTestRunner.class)
public class SiteTabTest {
	private Device device;
	private WeiboActivity site;

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		StandInServer.reset();
		AppConfig.setSound(false);
		device = new Device().login("13800000001", "111111");
		device.run("click 网站", "wait 500");
		site = (WeiboActivity) device.top();
	}

	@After
	public void tearDown() {
		StandInServer.stop();
	}

	/** 李四 sends text to 张三 from his own phone, through the stand-in's send page. */
	static void liSiSends(String text) throws Exception {
		String[] fields = { "13800000002", "222222", "13800000001", "0", "李四", "销售一组", "", text, "", "", "", "",
				"device-li" };
		StringBuilder value = new StringBuilder();
		for (int i = 0; i < fields.length; i++) {
			value.append(i == 0 ? "" : "-").append(CodeCipher.encodeOrNull(fields[i]));
		}
		HttpURLConnection c = (HttpURLConnection) new URL("http://im.server.example:12250/Encrysend.asp").openConnection();
		c.setDoOutput(true);
		OutputStream out = c.getOutputStream();
		out.write(("SubmitIMSendSingleMsgExEx=" + URLEncoder.encode(value.toString(), "gb2312")).getBytes("US-ASCII"));
		out.close();
		String r = CodeCipher.decode(new String(c.getInputStream().readAllBytes(), "gb2312"));
		assertTrue(r, r.startsWith("OK"));
	}

	@Test
	public void aTapOnTheCoverLoadsTheCompanySite() throws Exception {
		assertEquals("企业网站", ((TextView) site.findViewById(R.id.header_title)).getText().toString());
		device.run("click weibo_cover");
		assertEquals(View.GONE, site.coverView.getVisibility());
		String url = shadowOf((WebView) site.findViewById(R.id.webview_weibo)).getLastLoadedUrl();
		assertTrue(url, url.startsWith("http://site.example:12250/comSite.asp?phone=" + AppConfig.getUserRole() + "&order="));
	}

	@Test
	public void theTitlePopupListsTheUnreadMessagesAndCloses() throws Exception {
		liSiSends("下午三点开会");
		device.settle(6000);
		assertEquals("1", site.badgeText.getText().toString());
		device.run("click title_cimg");
		assertTrue(site.popupWindow.isShowing());
		assertEquals(1, site.popAdapter.getCount());
		String row = ((TextView) site.popAdapter.getView(0, null, new FrameLayout(site)).findViewById(R.id.con_msg))
				.getText().toString();
		assertTrue(row, row.endsWith("来了1条信息"));
		device.run("click pop_cancel");
		assertNull(site.popupWindow);
		assertNull(site.popAdapter);
		device.run("click title_cimg");
		assertTrue(site.popupWindow.isShowing());
	}

	@Test
	public void anInstalledOutsideAppIsLaunchedByItsButton() throws Exception {
		ComponentName main = new ComponentName("com.e6gps.v6", "com.e6gps.v6.MainActivity");
		shadowOf(site.getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(site.getPackageManager()).addIntentFilterForActivity(main, filter);
		device.find("weibo_e6gps").performClick();
		Intent started = shadowOf(site).getNextStartedActivity();
		assertEquals(main, started.getComponent());
	}

	@Test
	public void aMissingOutsideAppIsOfferedForDownload() throws Exception {
		device.find("weibo_ikamobile").performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("检测到您没有下载商旅易,是否下载", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(site).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("market://details?id=com.ikamobile.sme", started.getDataString());
	}
}
