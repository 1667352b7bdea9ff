/*
 * Launcher screen that restores traffic counters from the WIFI and GPRS preference files and then
 * routes the user. On a first run, as read from the isFisrtIn flag, it goes to CustomActivity.
 * Otherwise it reads the last HardsDao record, and AppConfig's lock and sound settings choose
 * between LoginActivity and MCActivity. An exception during that read also leads to
 * CustomActivity. Each branch finishes this activity after starting the next one.
 */
package cn.valvara.gartador.welcome;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import cn.valvara.gartador.db.HardsDao;
import cn.valvara.gartador.login.LoginActivity;
import cn.valvara.gartador.main.MCActivity;
import cn.valvara.gartador.util.AppConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 启动页：初始化流量记录并跳转到对应界面
 */
public class WelcomeActivity extends Activity {
	private boolean serviceRunning;

	/**
	 * Formats today's date with year, month and day unit characters; the result is stored as TIME
	 * on the first run.
	 */
	private static String getCurrentDate() {
		return new SimpleDateFormat("yyyy年MM月dd日").format(new Date());

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// TIME holds either the placeholder default, which means it was never written, or the
		// first-run date, which is then passed to AppConfig.setFileName.
		SharedPreferences wifisp = getApplicationContext().getSharedPreferences("WIFI", MODE_PRIVATE);// 以私有模式打开WIFI配置
		Editor wifieditor = wifisp.edit();
		String wifitime = wifisp.getString("TIME", "空");
		float wifioffset = wifisp.getFloat("WIFIUSE", 0);
		if (wifitime.equals("空")) {// 如果为初次运行,获取当前时间
			wifieditor.putString("TIME", WelcomeActivity.getCurrentDate());
		} else {// 如果不是初次运行，则设置文件名
			AppConfig.setFileName(wifitime);
		}

		// A zero reading writes zero so the key exists; a nonzero reading is added to AppConfig's
		// Wi-Fi total.
		if (wifioffset == 0f) {
			wifieditor.putFloat("WIFIUSE", 0f);
		} else {
			AppConfig.addWifiTraffic(wifioffset);
		}

		// commit writes synchronously, so the values are stored before the GPRS block and the
		// routing below run.
		wifieditor.commit();

		// The same pattern applies to mobile data: the first date is stored once, and later runs
		// pass it to setLastRecord and add any nonzero GPRSUSE.
		SharedPreferences gprssp = getApplicationContext().getSharedPreferences("GPRS", MODE_PRIVATE);
		Editor gprssp_editor = gprssp.edit();
		String gprstime = gprssp.getString("TIME", "空");
		float gprsuse = gprssp.getFloat("GPRSUSE", 0);
		if (gprstime.equals("空")) {
			gprssp_editor.putString("TIME", WelcomeActivity.getCurrentDate());
		} else {
			AppConfig.setLastRecord(gprstime);
		}

		if (gprsuse == 0f) {
			gprssp_editor.putFloat("GPRSUSE", 0f);
		} else {
			AppConfig.addMobileTraffic(gprsuse);
		}
		gprssp_editor.commit();

		// 检测服务是否开启
		ActivityManager myManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// getRunningServices(30) returns at most 30 services; serviceRunning becomes true if
		// ReceiveMessage is among them.
		List<RunningServiceInfo> runningService = myManager.getRunningServices(30);
		serviceRunning = false;
		for (int i = 0; i < runningService.size(); i++) {
			if ("cn.valvara.gartador.service.ReceiveMessage".equals(runningService.get(i).service.getClassName())) {
				serviceRunning = true;
			}
		}
		SharedPreferences bootsp = this.getSharedPreferences("Gartador.valvara.cn", MODE_PRIVATE);
		Boolean isFirstIn = bootsp.getBoolean("isFisrtIn", true);
		HardsDao dao = new HardsDao(getApplicationContext());
		dao.open();
		dao.close();

		if (isFirstIn) { // 如果为第一次进入则跳至自定义列表
			Log.d("TAG", "动画跳转。");
			startActivity(new Intent(this, CustomActivity.class));
			finish();
		} else {
			Log.d("TAG", "不进入动画跳转。");

			HardsDao dao1 = null;
			try {
				dao1 = new HardsDao(getApplicationContext());
				dao1.open();
				Cursor cursor = dao1.queryAll();
				startManagingCursor(cursor);
				// With no rows there is no last row to read, so getString(3) throws and the catch
				// sends the user to CustomActivity. This read serves as that check.
				cursor.moveToLast();
				cursor.getString(3);
				stopManagingCursor(cursor);
				cursor.close();
				dao1.close();
				Log.d("T","lockflag:"+AppConfig.isLockSaved(getApplicationContext()));
				// 跳转到主界面
				if (AppConfig.isLockSaved(this.getApplicationContext())) {

					// A saved lock sends the user to LoginActivity, whatever the sound setting.
					startActivity(new Intent(getApplicationContext(), LoginActivity.class));
					finish();
				} else {
					if(AppConfig.isSound()){

						// With no saved lock and sound on, the main screen opens with mainflag set
						// to 0.
						Intent intent = new Intent(getApplicationContext(),MCActivity.class);
						intent.putExtra("mainflag", 0);
						startActivity(intent);
						Log.e("error", "MAIN3");
						finish();
					}else{
						startActivity(new Intent(getApplicationContext(), LoginActivity.class));
						finish();

					}
				}

			} catch (Exception e) {
				// dao1 is still null only if the HardsDao constructor itself threw.
				if (dao1 != null) {
					dao1.close();
				}
				startActivity(new Intent(getApplicationContext(), CustomActivity.class));
				finish();
			}
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
