package cn.gartador.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.valvara.gartador.Device;
import cn.valvara.gartador.R;
import cn.valvara.gartador.main.MainScreenJobsTest;
import cn.valvara.gartador.util.AppConfig;
import stubs.server.StandInServer;

/**
 * The main screen's 网站 tab (WeiboActivity) as 张三 (13800000001): the company page on a tap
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
		device = new Device().login("13800000001", "111111");
		device.run("click 网站", "wait weibo_cover");
		site = (WeiboActivity) device.top();
	}

	@After
	public void tearDown() {
		StandInServer.stop();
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
		MainScreenJobsTest.liSiSends("下午三点开会");
		device.until(() -> "1".equals(site.badgeText.getText().toString()));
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
		device.run("click weibo_e6gps");
		assertEquals(main, device.outside.get(device.outside.size() - 1).getComponent());
	}

	@Test
	public void aMissingOutsideAppIsOfferedForDownload() throws Exception {
		device.run("click weibo_ikamobile");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("检测到您没有下载商旅易,是否下载", shadowOf(dialog).getMessage().toString());
		device.run("dialog 确定");
		Intent started = device.outside.get(device.outside.size() - 1);
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("market://details?id=com.ikamobile.sme", started.getDataString());
	}
}
