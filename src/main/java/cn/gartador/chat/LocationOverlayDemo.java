/*
 * An Android activity that shows a Baidu map centred on the device. It follows the device with a
 * location client that asks for GPS fixes in bd09ll coordinates every 1000 ms and passes them to a
 * listener bound to this activity. A location overlay with a compass draws on shared LocationData,
 * and a popup overlay is handed to the map view's touch handler. Every button, including a
 * reusable share dialog, gets a listener class that holds this activity. Static helpers format
 * coordinates and turn a latitude/longitude into an address through Google's geocode JSON service.
 */
package cn.gartador.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationOverlayDemo extends Activity {

	BMapManager mapManager;
	MKSearch mkSearch;
	MapController mapController;
	LocationClient locationClient;
	Intent intent;
	String chatType;
	Button sendButton;
	EditText addressEdit;
	Button searchButton;
	EditText cityEdit;
	private Button selfSelectButton;
	private Button searchSelectButton;
	private Button lineSelectButton;

	StringBuffer textBuffer;
	AlertDialog addDialog;
	AlertDialog selfDialog;

	MapMode locationMode; // 主mapMode
	GeoPoint selfPoint; // 本人位置
	GeoPoint searchPoint; // 查询位置
	GeoPoint selectedPoint; // 选中位置
	String address;
	String cityName;

	MyLocationTapOverlay overlay;
	PopupOverlay popupOverlay;
	private View popupView;
	TextView cacheText;
	MyLocationMapView mapView;
	/**
	 * Built during field initialisation, before onCreate runs, so it can hold the activity but not
	 * any view yet.
	 */
	MKSearchListener searchListener = new SearchResultListener(this);
	Button pendingButton;
	RadioGroup.OnCheckedChangeListener checkedChangeListener;
	boolean autoLocate = true;
	boolean resumed;
	boolean flagH;
	double curLatitude;
	double curLongitude;
	boolean searching;
	double scaleX = 0.9998971199950863;
	double scaleY = 0.9998543069220863;

	/**
	 * Keeps at least one digit on each side of the point and up to three decimals, e.g. 116.40387
	 * gives "116.404" and 3.0 gives "3.0"; the separator follows the default locale.
	 */
	public static String formatCoordinate(double coordinate) {
		DecimalFormat format = new DecimalFormat("######0.0##");
		return format.format(coordinate);
	}

	/**
	 * Same as formatCoordinate but with at most two decimals and trailing zeros dropped, e.g.
	 * 116.40387 gives "116.4".
	 */
	public static String formatShortCoordinate(double coordinate) {
		DecimalFormat format = new DecimalFormat("######0.0#");
		return format.format(coordinate);
	}

	/**
	 * Stays null until onCreate creates an instance and hands it to the overlay through setData.
	 */
	LocationData locationData = null;
	/**
	 * Created with this activity at construction; onCreate registers it on locationClient before
	 * the client starts.
	 */
	public LocationUpdateListener2 locationListener = new LocationUpdateListener2(this);
	double latitude;
	double longitude;
	ArrayList list;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Created and initialised before setContentView, because the layout inflates the map view
		// that depends on the manager.
		mapManager = new BMapManager(getApplication());
		// A failed init is only logged and written to the error log; onCreate goes on to build the
		// UI.
		try {
			mapManager.init("YOUR_BAIDU_MAP_KEY", null);
		} catch (Exception e) {
			Log.e("error", "err", e);
			AppConfig.writeErrorLog("error", e.getStackTrace(), e.toString());
		}
		setContentView(R.layout.activity_locationoverlay);
		this.locationMode = MapMode.LOC;

		intent = getIntent();
		// The launching intent must carry a "chat" extra, since equals is called on it directly;
		// feature use is recorded only when the value is exactly "nomal".
		chatType = intent.getStringExtra("chat");
		if (chatType.equals("nomal"))
			AppConfig.recordFeatureUse("位置导航", getApplicationContext());
		// The share dialog is built once here and kept in addDialog, so each later show reuses the
		// same four-button view.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View myInflate = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.add_diaitem, null);
		final Button b1 = (Button) myInflate.findViewById(R.id.add_b1);
		final Button b2 = (Button) myInflate.findViewById(R.id.add_b2);
		final Button b3 = (Button) myInflate.findViewById(R.id.add_b3);
		final Button b4 = (Button) myInflate.findViewById(R.id.add_b4);

		b1.setOnClickListener(new ShareLocationListener(this));
		b2.setOnClickListener(new ShareMarkedLocationListener(this));
		b3.setOnClickListener(new RouteShareListener(this));
		b4.setOnClickListener(new DismissDialogListener2(this));

		builder.setView(myInflate);
		addDialog = builder.create();

		// The layout's bmapView must be a MyLocationMapView, or this cast throws.
		mapView = (MyLocationMapView) findViewById(R.id.bmapView);
		mapController = mapView.getController();
		mapView.getController().setZoom(14.0F);
		mapView.getController().enableClick(true);
		mapView.setBuiltInZoomControls(true);
		// The popup view is inflated once; cacheText is the text view inside it that the popup
		// shows.
		popupView = this.getLayoutInflater().inflate(R.layout.custom_text_view,
				null);
		cacheText = (TextView) popupView.findViewById(R.id.textcache);

		PopupTapListener pTapListener = new PopupTapListener(this);
		popupOverlay = new PopupOverlay(mapView, pTapListener);
		// Stored in the static field so every MyLocationMapView can hide this popup when a touch
		// ends off any item.
		MyLocationMapView.popup = popupOverlay;
		locationClient = new LocationClient(this);
		locationData = new LocationData();

		// The listener is registered before start() so that it receives the first fix.
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setServiceName("com.baidu.location.service_v2.6");
		// A 1000 ms scan span makes the client deliver a fix about every second instead of just
		// once.
		option.setScanSpan(1000);
		locationClient.setLocOption(option);
		locationClient.start();
		overlay = new MyLocationTapOverlay(this, mapView);
		overlay.setData(locationData);
		// The overlay has to be added to the map's overlay list to be drawn, and refresh() redraws
		// the map with it.
		mapView.getOverlays().add(overlay);
		overlay.enableCompass();
		mapView.refresh();

		// The header's filter button is reused as a back button.
		Button filter = (Button) findViewById(R.id.filter);
		filter.setText("返回");
		filter.setVisibility(Button.VISIBLE);
		filter.setOnClickListener(new FinishClickListener(this));
		TextView title = (TextView) findViewById(R.id.header_title);
		title.setText("位置导航");
		this.sendButton = (Button) findViewById(R.id.add_send);
		// Hidden at first; its listener opens the share dialog whenever it is shown.
		this.sendButton.setVisibility(View.GONE);
		this.addressEdit = (EditText) findViewById(R.id.add_edit);
		this.cityEdit = (EditText) findViewById(R.id.add_city);
		this.searchButton = (Button) findViewById(R.id.add_search);
		this.selfSelectButton = (Button) findViewById(R.id.add_select_self);
		this.searchSelectButton = (Button) findViewById(R.id.add_select_search);
		this.lineSelectButton = (Button) findViewById(R.id.add_select_line);
		this.selfSelectButton.setOnClickListener(new ResetViewListener(this));
		this.searchSelectButton.setOnClickListener(new LocateListener(this));
		this.lineSelectButton.setOnClickListener(new TransitSearchListener(this));
		this.searchButton.setOnClickListener(new GeocodeSearchListener(this));
		this.sendButton.setOnClickListener(new ShowDialogListener(this));
	}

	/**
	 * Blocking network call, so it must run off the main thread. The URL puts latitude first,
	 * though the parameters take longitude first. Network errors are only printed and leave the
	 * body empty, so the JSON parse below fails and the fallback text "地址转换失败" is returned.
	 */
	public static String reverseGeocode(Double longitude, Double latitude) {

		Log.d("erroe", "开始转换地址");
		String url = "http://maps.google.com/maps/api/geocode/json?latlng="
				+ latitude + "," + longitude + "&language=zh_CN&sensor=false";

		HttpClient client = new DefaultHttpClient();
		HttpGet get = new HttpGet(url);
		HttpEntity entity = null;
		String input_str = "";
		StringBuilder builder = new StringBuilder();
		BufferedReader reader = null;
		try {
			entity = client.execute(get).getEntity();
			reader = new BufferedReader(new InputStreamReader(entity
					.getContent()));

			String re = "";
			// readLine drops line breaks, so the lines are joined into one string, which is still
			// valid JSON.
			while ((re = reader.readLine()) != null) {
				builder.append(re);
			}

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Runs on both success and failure, releasing the client's connections once the body
			// is read.
			client.getConnectionManager().shutdown();
		}
		Log.d("erroe", "开始解析json:" + builder.toString());
		try {

			JSONObject json = new JSONObject(builder.toString());
			// A body with no "results" member throws JSONException here; the array is read back as
			// text and parsed again.
			String results = json.getString("results");
			JSONArray array = new JSONArray(results);
			Log.d("erroe", "1:" + results);
			// An empty results array makes get(0) throw JSONException, which also ends in the
			// fallback text.
			String o = array.get(0).toString();
			Log.d("erroe", "2:" + o);
			input_str = new JSONObject(o).getString("formatted_address");
			Log.d("erroe", "3:" + input_str);
		} catch (JSONException e) {
			Log.e("erroe", "json:", e);
			AppConfig.writeErrorLog("error", e.getStackTrace(), e.toString());
			return "地址转换失败";

		}
		return input_str;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds no items but still returns true.
		return true;
	}

	@Override
	protected void onDestroy() {
		// The location client is stopped before the map view is destroyed, so no further fixes
		// reach it.
		if (locationClient != null)
			locationClient.stop();
		mapView.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Finishes this activity and asks ReceiveMessage to close all activities; the key event
		// still goes on to super.
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			finish();
			ReceiveMessage.exitAllActivities(LocationOverlayDemo.this);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		// The map view must get the activity's lifecycle calls; pause, resume, save and restore
		// are each forwarded to it.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mapView.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}
}
