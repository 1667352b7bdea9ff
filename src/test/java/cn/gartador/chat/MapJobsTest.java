package cn.gartador.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.OverlayItem;

import cn.valvara.gartador.R;
import cn.valvara.gartador.model.LocationInfo;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import stubs.server.LocationPages;
import stubs.server.StandInServer;

/**
 * Issue 6 (maps and location), one test a job: the 位置导航 map (my location, address search,
 * transit route), sharing my location back to a chat, a member's location history (NewLoc.asp
 * submitLoc), indoor security (SubmitIndoorLoc, SubmitSensor, SubmitRoomLoc, photo upload) and the
 * personal anti-theft beacon.
 */
@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {

	static final String ME = "13800000001";
	static final String MEMBER = "13800000002";

	@Before
	public void login() throws Exception {
		StandInServer.start();
		StandInServer.reset();
		AppConfig.setLoginEnabled(true);
		AppConfig.setSysAddress("device-1");
		AppConfig.setUserId(ME);
		AppConfig.setProvince("111111");
		AppConfig.setUserRole(CodeCipher.encode(ME));
		AppConfig.setPhoneNumber(CodeCipher.encode("111111"));
		AppConfig.setBgPath("张三");
		app().getSharedPreferences("comid_" + ME, 0).edit().putString("comid", "1001").putString("bm", "销售部").commit();
	}

	@After
	public void stop() {
		StandInServer.stop();
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The device's GPS reports a fix near 天安门. */
	static void gpsFix() {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(39.9076);
		fix.setLongitude(116.3913);
		fix.setAccuracy(20f);
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
	}

	static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 400 && !done.call(); i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		ShadowLooper.idleMainLooper();
	}

	static LocationOverlayDemo openMap(String chat) {
		gpsFix();
		LocationOverlayDemo d = Robolectric.buildActivity(LocationOverlayDemo.class,
				new Intent(app(), LocationOverlayDemo.class).putExtra("chat", chat)).setup().get();
		ShadowLooper.idleMainLooper();
		return d;
	}

	@Test
	public void mapShowsMyLocationFindsAnAddressAndPlansATransitRoute() throws Exception {
		final LocationOverlayDemo d = openMap("nomal");
		assertNotNull(d.selfPoint);
		assertEquals(39.9076, d.selfPoint.getLatitudeE6() / 1e6, 0.001);

		d.cityEdit.setText("北京");
		d.addressEdit.setText("王府井");
		d.searchButton.performClick();
		waitFor(() -> d.selectedPoint != null);
		assertEquals(39914700, d.selectedPoint.getLatitudeE6());
		assertEquals(116411300, d.selectedPoint.getLongitudeE6());

		d.findViewById(R.id.add_select_line).performClick();
		waitFor(() -> d.textBuffer != null);
		assertTrue(d.textBuffer.toString(), d.textBuffer.toString().contains("1路"));
		assertTrue(d.textBuffer.toString(), d.textBuffer.toString().contains("王府井下车"));
	}

	@Test
	public void mySharedLocationGoesBackToTheChat() throws Exception {
		final LocationOverlayDemo d = openMap("chat");
		assertEquals(View.VISIBLE, d.sendButton.getVisibility());
		d.sendButton.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.add_b1).performClick();
		assertTrue(d.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
		Intent back = shadowOf(d).getResultIntent();
		assertEquals("分享个人位置", back.getStringExtra("type"));
		assertEquals(116.39, back.getDoubleExtra("long", 0), 0.05);
		assertEquals(39.90, back.getDoubleExtra("lat", 0), 0.05);
		assertNotNull(back.getStringExtra("address"));
	}

	/** LTActivity as the attendance records (RecordItemClickListener) start it. */
	static LTActivity openHistory(String date) {
		Intent i = new Intent(app(), LTActivity.class).putExtra("name", "李四").putExtra("phone", MEMBER)
				.putExtra("bm", "销售部").putExtra("cd", "公司").putExtra("lat", "39.9").putExtra("long", "116.4")
				.putExtra("date", date);
		return Robolectric.buildActivity(LTActivity.class, i).setup().get();
	}

	@Test
	public void memberLocationHistoryShowsTheDaysPoints() throws Exception {
		final LTActivity a = openHistory("2013-11-04");
		assertEquals("位置记录", ((android.widget.TextView) a.findViewById(R.id.header_title)).getText().toString());
		waitFor(() -> a.filteredItems != null);
		assertEquals(3, a.poiList.size());
		assertEquals(39901300, a.poiList.get(0).pt.getLatitudeE6()); // 39.9 and the offset 0.0013 from yy.db
		assertEquals("2013-11-04 08:27:33", a.poiList.get(0).name);
		List overlays = a.mapView.getOverlays();
		ItemizedOverlay points = (ItemizedOverlay) overlays.get(overlays.size() - 1);
		assertEquals(3, points.getAllItem().size());
		assertEquals("2013-11-04 18:09:23关闭软件", ((OverlayItem) points.getAllItem().get(2)).getTitle());

		// an hour window keeps only the points inside it
		a.mode = 4;
		LTActivity.showChoiceDialog(a);
		ListView hours = (ListView) a.pickerView.findViewById(R.id.team_list);
		hours.performItemClick(null, 13, 13);
		assertEquals("13", a.endHourText.getText().toString());
		assertEquals(2, a.filteredItems.size());
	}

	@Test
	public void dayWithoutPointsShowsTheMessage() throws Exception {
		final LTActivity a = openHistory("2013-11-05");
		waitFor(() -> a.poiList != null);
		assertEquals(0, a.poiList.size());
		assertEquals("无数据", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void indoorSecurityShowsRoomsSensorsAndUploadsAPhoto() throws Exception {
		LocationPages.setStatus(StandInServer.state(), "温度1", "警报");
		Intent i = new Intent(app(), LTActivity.class).putExtra("type", "巡视").putExtra("phone", MEMBER)
				.putExtra("name", "李四").putExtra("date", "2013-11-04");
		final LTActivity a = Robolectric.buildActivity(LTActivity.class, i).setup().get();
		assertEquals("智能安防", ((android.widget.TextView) a.findViewById(R.id.header_title)).getText().toString());
		waitFor(() -> a.sensorStatusMap != null && a.pointShadows != null);
		assertEquals("f1", a.selectedMp);
		assertEquals(View.VISIBLE, a.mapLayout.getVisibility());
		// four sensors and the member's indoor fix
		assertEquals(5, a.pointItems.size());
		for (int k = 0; k < a.pointItems.size(); k++) {
			LocationInfo p = a.pointItems.get(k);
			boolean alarm = "温度".equals(p.getProvince());
			assertEquals(p.getProvince(), alarm ? View.VISIBLE : View.GONE, a.pointShadows.get(k).getVisibility());
		}

		// the room list: patrol visits of R1 on that day
		a.statusText.performClick();
		ListView rooms = (ListView) a.pickerView.findViewById(R.id.team_list);
		assertEquals("会议室###R1", a.choiceList.get(0));
		rooms.performItemClick(null, 0, 0);
		waitFor(() -> a.roomEntries != null);
		assertEquals(2, a.roomEntries.size());
		assertEquals("80$$100$$2013-11-04 09:20:00%%-张三", a.roomEntries.get(0));
		assertEquals(View.VISIBLE, a.roomLayout.getVisibility());

		// a patrol point reached (the beacon service's broadcast), then a photo taken and uploaded
		app().sendBroadcast(new Intent("com.android.flypigeon.hasMsgUpdated").putExtra("err", "ltmtget")
				.putExtra("ltmtcome", "R1,f1"));
		waitFor(() -> "R1,f1".equals(a.statusCode));
		Robolectric.buildContentProvider(cn.valvara.gartador.main.AttendanceTest.MediaProvider.class).create("media");
		a.findViewById(R.id.ltmt_sel_photo).performClick();
		Intent camera = shadowOf(a).getNextStartedActivity();
		assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
		File shot = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camer1a/" + a.imgName);
		FileOutputStream out = new FileOutputStream(shot);
		out.write(new byte[] { (byte) 0xff, (byte) 0xd8, 1, 2, 3, (byte) 0xff, (byte) 0xd9 });
		out.close();
		shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
		waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void antiTheftBindsABeaconStartsStopsAndShowsTheLostPlace() throws Exception {
		final PIActivity p = Robolectric.buildActivity(PIActivity.class).setup().get();
		p.findViewById(R.id.pi_btn1).performClick();
		assertEquals(View.VISIBLE, p.optionLayout.getVisibility());
		p.uuidEdit.setText("E2C56DB5-DFFB-48D2-B060-D0F5A71096E0");
		p.marEdit.setText("10");
		p.minEdit.setText("7");
		p.findViewById(R.id.pi_bind).performClick();
		assertEquals("正在执行检测", ShadowToast.getTextOfLatestToast());
		assertTrue(AppConfig.isSyncing());
		assertEquals(View.GONE, p.optionLayout.getVisibility());
		assertEquals("7", app().getSharedPreferences("PI" + ME, 0).getString("min", null));

		p.findViewById(R.id.pi_btn2).performClick();
		assertFalse(AppConfig.isSyncing());

		// the detection service kept where the item's signal was lost
		AppConfig.setDownX(32.04);
		AppConfig.setDownY(118.78);
		p.findViewById(R.id.pi_btn3).performClick();
		Intent lost = shadowOf(p).getNextStartedActivity();
		assertEquals("防窃", lost.getStringExtra("type"));
		LTActivity a = Robolectric.buildActivity(LTActivity.class, lost).setup().get();
		List overlays = a.mapView.getOverlays();
		OverlayItem item = (OverlayItem) ((ItemizedOverlay) overlays.get(overlays.size() - 1)).getAllItem().get(0);
		assertEquals("物品丢失信号位置", item.getTitle());
	}

	@Test
	public void badBeaconNumbersAreRefused() throws Exception {
		final PIActivity p = Robolectric.buildActivity(PIActivity.class).setup().get();
		p.findViewById(R.id.pi_btn1).performClick();
		p.marEdit.setText("x1");
		p.findViewById(R.id.pi_bind).performClick();
		assertEquals("Major为纯数字", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, p.optionLayout.getVisibility());
		assertFalse(AppConfig.isSyncing());
	}
}
