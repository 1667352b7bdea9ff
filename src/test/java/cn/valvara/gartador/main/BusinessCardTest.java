package cn.valvara.gartador.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;

import cn.valvara.gartador.Device;
import cn.valvara.gartador.util.AppConfig;
import stubs.server.StandInServer;

/**
 * Business cards beyond AttendanceRowsTest: the zxing scanner (testCamera) keeps a scanned card;
 * the cards are backed up (savecard) and restored (getcard).
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessCardTest {

	static final String ME = "13800000001";

	@Before
	public void login() throws Exception {
		StandInServer.start();
		StandInServer.reset();
		CustomerLogTest.login(ME, "111111", "张三", "销售部");
		AppConfig.setListText(null);
		// the in-process session flag of an earlier test: the program starts cold
	}

	@After
	public void stop() {
		StandInServer.stop();
	}

	static SharedPreferences cards() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("bc_" + ME, 0);
	}

	@Test
	public void zxingScannerKeepsAScannedCard() throws Exception {
		testCamera scanner = Robolectric.buildActivity(testCamera.class).setup().get();
		// the preview is 300x300; the scan frame (centerView) starts at 5,5 and is 290 wide
		AppConfig.setScrollPos(300);
		AppConfig.setScrollPosY(300);
		scanner.cameraIndex = 5;
		scanner.orientation = 5;
		scanner.frameWidth = 290;
		scanner.frameHeight = 290;
		String card = "BEGIN:VCARD\nN:韩梅梅\nTEL:13911112222\nEND:VCARD";
		new BarcodeScanCallback(scanner).onPreviewFrame(cn.valvara.gartador.PhoneCamera.frame(card, 300, 300), null);
		assertTrue(scanner.isFinishing());
		assertEquals("韩梅梅###", cards().getString("pl", ""));
		assertEquals(card, cards().getString("韩梅梅", ""));
	}

	@Test
	public void cardsAreBackedUpAndRestored() throws Exception {
		cards().edit().putString("pl", "韩梅梅###").putString("韩梅梅", "BEGIN:VCARD\nN:韩梅梅\nTEL:13911112222\nEND:VCARD")
				.commit();
		Device d = new Device().login(ME, "111111").run("row mc_list 智能扫描", "click bc_b2",
				"click bc_up", "dialog 确定");
		bcActivity a = (bcActivity) d.top();
		d.until(() -> !a.uploadCardProgress.isShowing());

		// the phone's cards are lost; the backup brings them back
		cards().edit().clear().commit();
		d.run("click bc_down", "dialog 确定").until(() -> !a.downloadProgress.isShowing());
		assertEquals("韩梅梅###", cards().getString("pl", ""));
		assertEquals(1, a.filteredCards.size());
		assertEquals("韩梅梅", a.filteredCards.get(0).getName());
		assertEquals("13911112222", a.filteredCards.get(0).getPhone());
	}

	/** With the server out of reach, 获取云名片 says it failed and keeps the phone's cards. */
	@Test
	public void restoringWithTheServerDownSaysSo() throws Exception {
		cards().edit().putString("pl", "韩梅梅###").putString("韩梅梅", "BEGIN:VCARD\nN:韩梅梅\nTEL:13911112222\nEND:VCARD")
				.commit();
		Device d = new Device().login(ME, "111111").run("row mc_list 智能扫描", "click bc_b2");
		bcActivity a = (bcActivity) d.top();
		StandInServer.stop();
		d.run("click bc_down", "dialog 确定").until(() -> "连接失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(a.downloadProgress.isShowing());
		assertEquals("韩梅梅###", cards().getString("pl", ""));
	}
}
