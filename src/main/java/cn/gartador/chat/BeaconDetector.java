package cn.gartador.chat;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.widget.Toast;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import cn.valvara.gartador.model.BeaconRecord;
import cn.valvara.gartador.security.crypto.VibrateHelper;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.StringSlices;

/**
 * The beacon detection that AppConfig.setSyncing(true) switches on (PIActivity's bind, LTActivity's
 * patrol box). It scans with the platform's Bluetooth LE scanner for the bound beacon
 * (AppConfig.getSettings, an iBeacon) and for the patrol points of my indoor maps (prefs mt_ "ret",
 * each beacon naming itself by its point's label "room,map"), and tells the screens on
 * com.android.flypigeon.hasMsgUpdated: the bound beacon found, weak or lost as PI+user "type" 正常,
 * 低信号 or 无信号 and err=pi_rush (where it was lost, the device's last fix, in AppConfig.setDownX/Y), 低信号
 * or 无信号 with a toast when its box (cb1, cb2) is ticked, vibrating when cb3 is too;
 * a patrol point reached as err=ltmtget with ltmtcome (its label) and ltmturl1 (its room), kept as
 * "come" in lockmessage_user, and the same point again as err=ltmtnonrush; no LE scanner as
 * err=ltmtrush with detection off. The first result after detection is switched off stops the scan.
 */
public final class BeaconDetector extends ScanCallback {
	private static BeaconDetector running;
	private final Context context;
	private final BluetoothLeScanner scanner;
	/** Matches the bound beacon (null when none is bound). */
	private final ScanFilter item;

	private BeaconDetector(Context context, BluetoothLeScanner scanner, ScanFilter item) {
		this.context = context;
		this.scanner = scanner;
		this.item = item;
	}

	/** Starts the detection, anew with the current beacon and patrol points when it runs already. */
	static void start(Context context) {
		if (running != null) {
			running.scanner.stopScan(running);
			running = null;
		}
		// the reports of a beacon lost (ScanSettings' callback types) need Android 6
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		BluetoothLeScanner scanner = Build.VERSION.SDK_INT < 23 || adapter == null ? null : adapter.getBluetoothLeScanner();
		if (scanner == null) {
			AppConfig.setSyncing(false);
			context.sendBroadcast(new Intent("com.android.flypigeon.hasMsgUpdated").putExtra("err", "ltmtrush"));
			return;
		}
		List<ScanFilter> filters = new ArrayList<ScanFilter>();
		BeaconRecord bound = AppConfig.getSettings();
		ScanFilter item = null;
		if (bound != null) {
			byte[] mask = new byte[22];
			Arrays.fill(mask, (byte) 0xff);
			try {
				item = new ScanFilter.Builder().setManufacturerData(0x004c, iBeacon(bound), mask).build();
				filters.add(item);
			} catch (IllegalArgumentException e) {
				// the UUID typed is not one: no beacon answers to it
			}
		}
		String indoor = context.getSharedPreferences("mt_" + AppConfig.getUserId(), Context.MODE_PRIVATE).getString("ret", "");
		String[] kinds = indoor.split("\\|", -1);
		for (String map : kinds.length > 8 ? kinds[8].split("##") : new String[0]) {
			String[] points = map.split("%%");
			for (int i = 1; i < points.length; i++) {
				filters.add(new ScanFilter.Builder().setDeviceName(StringSlices.substringBetween(points[i], "(", ")")).build());
			}
		}
		if (!filters.isEmpty()) {
			running = new BeaconDetector(context, scanner, item);
			scanner.startScan(filters, new ScanSettings.Builder().setCallbackType(
					ScanSettings.CALLBACK_TYPE_FIRST_MATCH | ScanSettings.CALLBACK_TYPE_MATCH_LOST).build(), running);
		}
	}

	/** The phone's last known fix: the GPS's, else the network's; null when it has none. */
	public static Location lastFix(Context context) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		return fix != null ? fix : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
	}

	/** The start of the bound beacon's advertisement: Apple's iBeacon type, UUID, major, minor. */
	private static byte[] iBeacon(BeaconRecord b) {
		UUID uuid = UUID.fromString(b.getUuid());
		return ByteBuffer.allocate(22).put((byte) 0x02).put((byte) 0x15).putLong(uuid.getMostSignificantBits())
				.putLong(uuid.getLeastSignificantBits()).putShort((short) b.getMajor()).putShort((short) b.getMinor()).array();
	}

	@Override
	public void onScanResult(int callbackType, ScanResult result) {
		if (!AppConfig.isSyncing()) {
			scanner.stopScan(this);
			if (running == this) {
				running = null;
			}
			return;
		}
		boolean lost = callbackType == ScanSettings.CALLBACK_TYPE_MATCH_LOST;
		if (item != null && item.matches(result)) {
			String type = lost ? "无信号" : result.getRssi() < -80 ? "低信号" : "正常";
			if (lost) {
				Location fix = lastFix(context);
				if (fix != null) {
					AppConfig.setDownX(fix.getLatitude());
					AppConfig.setDownY(fix.getLongitude());
				}
			}
			SharedPreferences pi = context.getSharedPreferences("PI" + AppConfig.getUserId(), Context.MODE_PRIVATE);
			pi.edit().putString("type", type).commit();
			// the reminders ticked in 随身防窃: cb1 低信号提醒, cb2 无信号提醒, cb3 震动提醒 with them
			if (!type.equals("正常") && pi.getBoolean(lost ? "cb2" : "cb1", false)) {
				Toast.makeText(context, type + "提醒", Toast.LENGTH_SHORT).show();
				if (pi.getBoolean("cb3", false)) {
					VibrateHelper.vibrate2(context, 200L);
				}
			}
			context.sendBroadcast(new Intent("com.android.flypigeon.hasMsgUpdated").putExtra("err", "pi_rush"));
		} else if (!lost) {
			String label = result.getScanRecord().getDeviceName();
			SharedPreferences come = context.getSharedPreferences(AppConfig.getLockMessage() + "_" + AppConfig.getUserId(), Context.MODE_PRIVATE);
			boolean again = label.equals(come.getString("come", ""));
			come.edit().putString("come", label).commit();
			Intent reached = new Intent("com.android.flypigeon.hasMsgUpdated").putExtra("err", again ? "ltmtnonrush" : "ltmtget")
					.putExtra("ltmtcome", label);
			context.sendBroadcast(again ? reached : reached.putExtra("ltmturl1", label.split(",")[0]));
		}
	}
}
