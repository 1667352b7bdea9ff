package cn.gartador.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Vibrator;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.OverlayItem;

import cn.valvara.gartador.Device;
import cn.valvara.gartador.R;
import cn.valvara.gartador.main.MCActivity;
import cn.valvara.gartador.model.LocationInfo;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import stubs.server.LocationPages;
import stubs.server.StandInServer;
import stubs.server.State;

/**
 * Maps and location, one test a job from WelcomeActivity as 张三 (13800000001): the
 * 位置导航 map from the office tab, sharing my location (with its address) into a chat, a member's
 * location history from the attendance records (NewLoc.asp submitLoc), indoor security from the 智能安防
 * row (SubmitIndoorLoc, SubmitSensor, a patrol point's beacon, photo upload) and personal anti-theft from
 * the 随身防窃 row (the bound beacon found and lost, with the reminders ticked); then the room list (SubmitRoomLoc) and the beacon
 * numbers' rule.
 */
@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {
	private Device device;

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		StandInServer.reset();
		AppConfig.setSyncing(false); // a fresh process: no beacon detection on
		device = new Device().login("13800000001", "111111");
		assertEquals(MCActivity.class, device.top().getClass());
	}

	@After
	public void stop() {
		StandInServer.stop();
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static String enc(String s) throws Exception {
		return URLEncoder.encode(CodeCipher.encodeOrNull(s), "gb2312");
	}

	/** 李四 punches in now on his own phone in 南京, a place with no offset in yy.db (imUpQREx.asp, as ServerApi.uploadQrCode sends it). */
	static void liSiPunchesIn() throws Exception {
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		URL u = new URL("http://im.server.example:12250/imUpQREx.asp?qr=1&p=" + enc("13800000002") + "&w=" + enc("on")
				+ "&c=" + enc("1001") + "&jw=" + enc(now + "(32.06,118.79)") + "&t=" + enc("wifi"));
		String r = new String(((HttpURLConnection) u.openConnection()).getInputStream().readAllBytes(), "gb2312");
		assertTrue(r, r.startsWith("OK"));
	}

	static String title(Activity a) {
		return ((TextView) a.findViewById(R.id.header_title)).getText().toString();
	}

	@Test
	public void officeMapShowsMyLocationFindsAnAddressAndPlansATransitRoute() throws Exception {
		device.run("location 39.9076 116.3913", "click 办公", "row morex_tree 位置导航").until(() -> device.top()
				instanceof LocationOverlayDemo && ((LocationOverlayDemo) device.top()).selfPoint != null);
		final LocationOverlayDemo d = (LocationOverlayDemo) device.top();
		assertEquals(39.9076, d.selfPoint.getLatitudeE6() / 1e6, 0.001);

		device.run("type add_city 北京", "type add_edit 王府井", "click add_search")
				.until(() -> d.selectedPoint != null && d.selectedPoint.getLatitudeE6() == 39914700);
		assertEquals(116411300, d.selectedPoint.getLongitudeE6());

		device.run("click add_select_line").until(() -> d.textBuffer.toString().contains("1路"));
		assertTrue(d.textBuffer.toString(), d.textBuffer.toString().contains("王府井下车"));
	}

	@Test
	public void myLocationSharedFromAChatIsSentWithItsAddressAndCoordinates() throws Exception {
		device.run("location 39.9076 116.3913", "row mc_list 销售一组", "row member_list 李四", "click 共享位置", "wait bmapView");
		assertEquals(LocationOverlayDemo.class, device.top().getClass());
		device.run("click add_send", "click add_b1", "wait chat_edit");
		assertEquals(ChatActivity.class, device.top().getClass());
		// 李四 receives the text with the address (the reverse geocode) and the coordinates
		State.Member peer = StandInServer.state().members.get("13800000002");
		device.until(() -> !peer.inbox.isEmpty());
		String sent = peer.inbox.get(0).content;
		assertTrue(sent, sent.startsWith("分享个人位置:中国北京市东城区东长安街天安门【"));
		assertTrue(sent, sent.matches("(?s).*q=39\\.9\\d*,116\\.3\\d*】.*"));
	}

	/** A marked place whose name holds "|" (a separator of the poll's reply) reaches 李四's phone whole. */
	@Test
	public void markedPlaceWithASeparatorInItsNameReachesThePeerWhole() throws Exception {
		device.run("location 39.9076 116.3913", "row mc_list 销售一组", "row member_list 李四", "click 共享位置",
				"type add_city 北京", "type add_edit 王府井", "click add_search")
				.until(() -> ((LocationOverlayDemo) device.top()).selectedPoint != null);
		device.run("type add_edit 王府井|东门", "click add_send", "click add_b2", "wait chat_edit", "back", "back",
				"wait mc_list", "click mc_logout", "dialog 确定", "type phoneNumber 13800000002", "type password 222222",
				"click lg_login", "wait mc_list");
		cn.valvara.gartador.main.MainScreenJobsTest.polled(device);
		device.run("click title_cimg", "rowclick pop_list 0 con_lay").until(() -> device.texts().contains("分享标注位置:王府井|东门"));
	}

	@Test
	public void attendanceRecordOpensTheMembersLocationHistory() throws Exception {
		liSiPunchesIn();
		// today has no points: the app's message
		device.run("row mc_list 考勤记录", "click 返回", "click atts_unbtn", "row atts_list 李四", "row attshow_list 0",
				"wait 无数据");
		final LTActivity a = (LTActivity) device.top();
		assertEquals("位置记录", title(a));
		assertEquals(0, a.poiList.size());

		// pick the day 2013-11-04
		device.run("click lt_t2", "date 2013-11-04", "dialog 确定").until(() -> a.poiList.size() == 3);
		assertEquals(39901300, a.poiList.get(0).pt.getLatitudeE6()); // 39.9 and the offset 0.0013 from yy.db
		List overlays = a.mapView.getOverlays();
		ItemizedOverlay points = (ItemizedOverlay) overlays.get(overlays.size() - 1);
		assertEquals(3, points.getAllItem().size());
		assertEquals("2013-11-04 18:09:23关闭软件", ((OverlayItem) points.getAllItem().get(2)).getTitle());

		// an hour window keeps only the points inside it
		device.run("click lt_t5", "row team_list 13");
		assertEquals("13", a.endHourText.getText().toString());
		assertEquals(2, a.filteredItems.size());
	}

	/** After an update, an offset table stored by an older release (version 24) still gives its offsets. */
	@Test
	public void locationHistoryKeepsItsOffsetsAfterAnUpdateFromAnOlderOffsetTable() throws Exception {
		SQLiteDatabase stored = SQLiteDatabase.openDatabase(app().getDatabasePath("yy.db").getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
		stored.setVersion(24);
		stored.close();
		liSiPunchesIn();
		device.run("row mc_list 考勤记录", "click 返回", "click atts_unbtn", "row atts_list 李四", "row attshow_list 0",
				"wait 无数据");
		final LTActivity a = (LTActivity) device.top();
		device.run("click lt_t2", "date 2013-11-04", "dialog 确定").until(() -> a.poiList.size() == 3);
		assertEquals(39901300, a.poiList.get(0).pt.getLatitudeE6()); // 39.9 and the offset 0.0013 from yy.db
	}

	@Test
	public void securityRowShowsMySensorsAndUploadsAPatrolPhoto() throws Exception {
		LocationPages.setStatus(StandInServer.state(), "温度1", "警报");
		device.run("row mc_list 智能安防").until(() -> device.top() instanceof LTActivity
				&& ((LTActivity) device.top()).pointItems != null && ((LTActivity) device.top()).pointItems.size() == 4
				&& ((LTActivity) device.top()).pointShadows != null && ((LTActivity) device.top()).pointShadows.stream().anyMatch(v -> v.getVisibility() == View.VISIBLE));
		final LTActivity a = (LTActivity) device.top();
		assertEquals("智能安防", title(a));
		assertEquals("f1", a.selectedMp);
		assertEquals(View.VISIBLE, a.mapLayout.getVisibility());
		// the four sensors of 销售部's map; the alarm one flashes
		assertEquals(4, a.pointItems.size());
		int patrol = -1;
		for (int k = 0; k < a.pointItems.size(); k++) {
			LocationInfo p = a.pointItems.get(k);
			boolean alarm = "温度".equals(p.getProvince());
			assertEquals(p.getProvince(), alarm ? View.VISIBLE : View.GONE, a.pointShadows.get(k).getVisibility());
			if ("巡视".equals(p.getProvince())) {
				patrol = k;
			}
		}

		// I switch the patrol detection on and reach patrol point R1 (its beacon names itself by the label); I tap it and take a photo
		device.run("click lt_xlay", "beacon R1,f1", "wait 更换巡视点:巡视点1");
		a.pointViews.get(patrol).performClick();
		device.run("click lt_mt_ca", "picture", "wait 发送成功");
	}

	@Test
	public void antiTheftBindsABeaconStartsStopsAndShowsTheLostPlace() throws Exception {
		device.run("row mc_list 随身防窃", "click pi_btn1", "type pi_uuid_edit E2C56DB5-DFFB-48D2-B060-D0F5A71096E0",
				"type pi_mar_edit 10", "type pi_min_edit 7", "click pi_bind");
		assertEquals("正在执行检测", ShadowToast.getTextOfLatestToast());
		assertTrue(AppConfig.isSyncing());
		assertEquals("7", app().getSharedPreferences("PI13800000001", 0).getString("min", null));
		device.run("click pi_btn2");
		assertFalse(AppConfig.isSyncing());

		// started again with the saved beacon and 无信号提醒 ticked (it ticks 震动提醒), 低信号提醒 not: the item's beacon
		// is near, weak (no reminder), then lost where the phone is: the alarm state and its reminder, vibrating,
		// then the place on the map
		device.run("location 39.9076 116.3913");
		device.run("click pi_btn1", "click pi_cblay2");
		assertEquals("E2C56DB5-DFFB-48D2-B060-D0F5A71096E0", ((TextView) device.find("pi_uuid_edit")).getText().toString());
		SharedPreferences pi = app().getSharedPreferences("PI13800000001", 0);
		device.run("click pi_bind", "beacon E2C56DB5-DFFB-48D2-B060-D0F5A71096E0 10 7")
				.until(() -> "正常".equals(pi.getString("type", null)));
		device.run("beacon E2C56DB5-DFFB-48D2-B060-D0F5A71096E0 10 7 -90").until(() -> "低信号".equals(pi.getString("type", null)));
		ShadowVibrator vibrator = shadowOf((Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE));
		assertFalse(ShadowToast.showedToast("低信号提醒"));
		assertEquals(0, vibrator.getMilliseconds());
		device.run("beacon E2C56DB5-DFFB-48D2-B060-D0F5A71096E0 10 7 lost").until(() -> "无信号".equals(pi.getString("type", null)));
		assertTrue(ShadowToast.showedToast("无信号提醒"));
		assertEquals(200, vibrator.getMilliseconds());
		assertEquals(View.GONE, device.find("pi_tip_text").getVisibility());
		assertEquals(39.9076, AppConfig.getDownX(), 1e-6);
		device.run("click pi_btn3", "wait bmapView");
		LTActivity a = (LTActivity) device.top();
		List overlays = a.mapView.getOverlays();
		OverlayItem item = (OverlayItem) ((ItemizedOverlay) overlays.get(overlays.size() - 1)).getAllItem().get(0);
		assertEquals("物品丢失信号位置", item.getTitle());
	}

	/** A company with indoor positioning: the history's 前往室内 shows the map; a room lists its patrol visits. */
	@Test
	public void roomListShowsTheDaysPatrolVisits() throws Exception {
		AppConfig.setNotifyEnabled(true);
		Intent i = new Intent(app(), LTActivity.class).putExtra("name", "李四").putExtra("phone", "13800000002")
				.putExtra("bm", "销售部").putExtra("cd", "公司").putExtra("lat", "39.9").putExtra("long", "116.4")
				.putExtra("date", "2013-11-04");
		device.launch(i, -1);
		device.run("click header_btn", "click lt_t6");
		LTActivity a = (LTActivity) device.top();
		assertEquals("会议室###R1", a.choiceList.get(0));
		device.run("row team_list 0").until(() -> a.roomEntries != null && a.roomEntries.size() == 2);
		assertEquals("80$$100$$2013-11-04 09:20:00%%-张三", a.roomEntries.get(0));
		assertEquals(View.VISIBLE, a.roomLayout.getVisibility());
	}

	/** The member picker with the server out of reach: the toast says so and the loading dialog closes. */
	@Test
	public void memberPickerWithoutTheServerClosesItsLoadingDialog() throws Exception {
		Intent i = new Intent(app(), LTActivity.class).putExtra("name", "李四").putExtra("phone", "13800000002")
				.putExtra("bm", "销售部").putExtra("cd", "公司").putExtra("lat", "39.9").putExtra("long", "116.4")
				.putExtra("date", "2013-11-04");
		device.launch(i, -1);
		LTActivity a = (LTActivity) device.top();
		StandInServer.stop();
		device.run("click lt_t1", "wait 获取成员失败");
		assertFalse(a.loadingDialog.isShowing());
	}

	@Test
	public void badBeaconNumbersAreRefused() throws Exception {
		device.run("row mc_list 随身防窃", "click pi_btn1", "type pi_mar_edit x1", "click pi_bind");
		PIActivity p = (PIActivity) device.top();
		assertEquals("Major为纯数字", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, p.optionLayout.getVisibility());
		assertFalse(AppConfig.isSyncing());
	}
}
