/*
 * Map screen built on the Baidu map SDK that tracks the device position and answers address and
 * transit searches. onCreate initializes BMapManager, inflates the layout holding the MapView and
 * prepares a four-button dialog (addDialog). It also hides the search widgets and starts a
 * LocationClient whose fixes go to AddsendLocationListener and a MyLocationOverlay. The activity
 * is itself the MKSearchListener for search: address results recenter the map and replace its
 * overlays, and transit results are turned into a walk-and-ride description in routeText. The
 * package-visible fields are state shared with the listener classes, and the activity forwards its
 * lifecycle to the MapView.
 */
package cn.gartador.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.valvara.gartador.R;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.PoiOverlay;
import com.baidu.mapapi.map.TransitOverlay;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKLine;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKRoute;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRoutePlan;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddsendActivity extends Activity implements MKSearchListener {
	Intent intent;
	// 地图相关属性
	private BMapManager mapManager;
	MapView mapView;
	String address;
	String chatType;
	boolean finishFlag = true;
	boolean resetFlag = false;
	double startLatitude = 0;
	double startLongitude = 0;
	// 地图搜索
	MKSearch search;
	private LocationClient locationClient;
	private AddsendLocationListener locationListener;
	LocationData locationData;
	MyLocationOverlay locationOverlay;
	ProgressDialog progressDialog;
	GeoPoint geoPoint;
	
	AlertDialog dialog;
	AlertDialog addDialog;
	double latitude;
	double longitude;
	MapController mapController;
	private Button selfButton;
	private Button searchSelectButton;
	private Button lineSelectButton;
	EditText cityEdit;
	EditText placeEdit;
	Button searchButton;
	Button sendButton;
	/**
	 * 将距离的double转换为字符串
	 * 
	 * @param d
	 * 
	 * @return
	 */
	public static String formatDistance(double d) {
		// The pattern keeps at least one integer digit and one to three fraction digits, rounding
		// half-even. For example, 2 gives "2.0", 0.25 gives "0.25" and 1234.5678 gives "1234.568".
		// The decimal separator follows the default locale.
		DecimalFormat df = new DecimalFormat("######0.0##");
		return df.format(d);
	}
	/**
	 * 将经纬度解析为具体的地址信息
	 * 
	 * @param Latitude
	 * @param Longitude
	 * @return
	 */
	public static String reverseGeocode(Double Latitude, Double Longitude) {
		// Blocks on a network request, so it belongs off the UI thread. The query is built from
		// both coordinates and asks for zh_CN results, and the whole body is read into buffer with
		// line breaks dropped.
		Log.d("erroe", "开始转换地址");
		String address = "http://maps.google.com/maps/api/geocode/json?"
				+ "latlng=" + Longitude + "," + Latitude + "&language=zh_CN"
				+ "&sensor=false";
		HttpClient client = new DefaultHttpClient();
		HttpGet httpget = new HttpGet(address);
		String strResult = null;
		StringBuilder buffer = new StringBuilder();
		try {
			HttpResponse response = client.execute(httpget);
			HttpEntity entity = response.getEntity();
			BufferedReader in = new BufferedReader(new InputStreamReader(
					entity.getContent()));
			String line = null;
			while ((line = in.readLine()) != null) {
				buffer.append(line);
			}
			in.close();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Shutting the connection manager down in finally releases the connection whether or
			// not the read succeeded.
			client.getConnectionManager().shutdown();
		}
		Log.d("erroe", "开始解析json:" + buffer.toString());
		// Only the first entry of "results" is used, and its formatted_address is returned. A
		// failed request leaves buffer empty, and an empty results array makes get(0) fail; both
		// raise JSONException and return the fallback text below.
		try {
			JSONObject jsonObject = new JSONObject(buffer.toString());
			String array = jsonObject.getString("results");
			JSONArray jsonArray = new JSONArray(array);
			Log.d("erroe", "1:"+array);
			String add = jsonArray.get(0).toString();
			Log.d("erroe", "2:"+add);
			JSONObject jsonObject2 = new JSONObject(add);
			strResult = jsonObject2.getString("formatted_address");
			Log.d("erroe", "3:"+strResult);
		} catch (JSONException e) {
			Log.e("erroe", "json:", e);
			AppConfig.writeErrorLog("error", e.getStackTrace(),e.toString());
			strResult = "地址转换失败";
		}
		return strResult;
	}
	
	GeoPoint startPoint;
	GeoPoint endPoint;
	/**
	 * Reused across address results: it is created once, then cleared each time, so it holds only
	 * the one marker added per result.
	 */
	private ArrayList poiList;
	StringBuffer routeText;

	/**
	 * Built by CodeCipher.decodeHex when the activity is constructed; onCreate passes the result
	 * to mapManager.init.
	 */
	private String apiKey = CodeCipher.decodeHex("0034004100450046004500460046003800370039003600430042003100360033004200360032003500320033004300420031003800390042003600310039003500430033004600300030003600460046");
	/**
	 * Holds the first street address reported to onGetAddrResult, and later results leave it
	 * unchanged. onGetTransitRouteResult uses it as the starting place in routeText.
	 */
	private String resolvedAddress = null;

	@Override
	public void onAttachedToWindow() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			this.getWindow().setType(
					WindowManager.LayoutParams.TYPE_KEYGUARD);
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化地图
		mapManager = new BMapManager(getApplication());
		try {
			mapManager.init(apiKey, null);
		} catch (Exception e) {
			Log.e("error", "err",e);
			AppConfig.writeErrorLog("error", e.getStackTrace(),e.toString());
		}
		setContentView(R.layout.activity_main);
		mapView = (MapView) findViewById(R.id.mapview);
		
		sendButton = (Button) findViewById(R.id.add_send);
		placeEdit = (EditText) findViewById(R.id.add_edit);
		cityEdit = (EditText) findViewById(R.id.add_city);
		searchButton = (Button) findViewById(R.id.add_search);
		selfButton = (Button) findViewById(R.id.add_select_self);
		searchSelectButton = (Button) findViewById(R.id.add_select_search);
		lineSelectButton = (Button) findViewById(R.id.add_select_line);
		
		// The dialog is created here but not shown in this method. Each of its four buttons gets a
		// listener that holds this activity.
		LayoutInflater factory2 = LayoutInflater.from(getApplicationContext());
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final View myView2 = factory2.inflate(R.layout.add_diaitem, null);
		Button b1 = (Button) myView2.findViewById(R.id.add_b1);
		Button b2 = (Button) myView2.findViewById(R.id.add_b2);
		Button b3 = (Button) myView2.findViewById(R.id.add_b3);
		Button b4 = (Button) myView2.findViewById(R.id.add_b4);
		b1.setOnClickListener(new ShareMyLocationListener(this));
		b2.setOnClickListener(new ShareMarkedLocationListener2(this));
		b3.setOnClickListener(new RouteGuideClickListener(this));
		b4.setOnClickListener(new DismissDialogListener(this));
		builder.setView(myView2);
		addDialog = builder.create();
		
		// 设置列头显示
		Button close = (Button) findViewById(R.id.filter);
		close.setText("返回");
		close.setVisibility(View.VISIBLE);
		close.setOnClickListener(new CloseSendListener(this));
		TextView head = (TextView) findViewById(R.id.header_title);
		head.setText("位置导航");
		
		progressDialog = DialogUtil.createProgressDialog(this, "读取地址",
				"读取中...");
		try {
			progressDialog.show();
		} catch (Exception e) {
		}
		
		intent = getIntent();
		chatType = intent.getStringExtra("chat");
		// Feature use is recorded only when the "chat" extra equals "nomal".
		if(chatType.equals("nomal")){
			AppConfig.recordFeatureUse("位置导航", getApplicationContext());
		}
		// These four widgets start hidden, but their click listeners are still attached below.
		sendButton.setVisibility(View.GONE);
		cityEdit.setVisibility(View.GONE);
		placeEdit.setVisibility(View.GONE);
		searchButton.setVisibility(View.GONE);
		// 初始化百度地图的搜索功能
		search = new MKSearch();
		// Passing this activity routes results from search to the onGet callbacks of this class.
		search.init(mapManager, this);
		
		selfButton.setOnClickListener(new RefreshClickListener(this));
		searchSelectButton.setOnClickListener(new RecenterListener(this));
		lineSelectButton.setOnClickListener(new TransitSearchClickListener(this));
		searchButton.setOnClickListener(new AddsendGeocodeListener(this));
		sendButton.setOnClickListener(new ShowDialogClickListener(this));
		try {
			// 设置地图属性
			mapController = mapView.getController();
			mapView.getController().setZoom(14); // 设置地图缩放的级别
			mapView.getController().enableClick(true); // 允许控件被点击
			mapView.setBuiltInZoomControls(true); // 设置内置缩放控件
			// 定位控件(位置选择)
			locationClient = new LocationClient(this);
			locationData = new LocationData();
			// 注册位置监听器
			locationListener = new AddsendLocationListener(this);
			locationClient.registerLocationListener(locationListener);
			LocationClientOption op = new LocationClientOption();
			op.setOpenGps(true); // 打开GPS
			op.setCoorType("bd09ll"); // 设置坐标类型
			op.setScanSpan(1000); // 设置定位间隔
			locationClient.setLocOption(op); // 设置参数
			locationClient.start(); // 开始定位
			locationOverlay = new MyLocationOverlay(mapView);
			locationOverlay.setData(locationData);
			mapView.getOverlays().add(locationOverlay);
			locationOverlay.enableCompass(); // 打开指南针
			mapView.refresh(); // 刷新地图
		} catch (Exception e) {
			// Any failure while setting up the map or the location client shows a toast and
			// finishes. finish() only schedules the close, so the registration below still runs.
			Log.e("error", "e",e);
			AppConfig.writeErrorLog("error", e.getStackTrace(),e.toString());
			Toast.makeText(getApplicationContext(), "获取位置失败", Toast.LENGTH_SHORT)
			.show();
			this.finish();
		}
		
		ReceiveMessage.openActivities.put("address", this);
		this.onAttachedToWindow();
	}
	@Override
	protected void onDestroy() {
		try {
			// Cleanup runs only when mapManager is set. The location client is stopped before the
			// MapView is destroyed, and the fields are nulled even if either step throws.
			if (mapManager != null) {
				if (locationClient != null)
					locationClient.stop();
				mapView.destroy(); // 释放地图对象
				mapManager = null;
				mapView = null;
				address = null;
				System.gc();
			}
		} catch (Exception e) {
			mapManager = null;
			mapView = null;
			address = null;
		}
		super.onDestroy();
	}
	@Override
	public void onGetAddrResult(MKAddrInfo res, int error) {
		// The error code is not consulted; a non-null result alone counts as success.
		if(res!=null){
			geoPoint = res.geoPt;
			Log.d("add", "lat:"+res.geoPt.getLatitudeE6() + "     long:" + res.geoPt.getLongitudeE6());
			if(resolvedAddress==null){//如果地址还未解析
				Log.d("add", "strAddr:"+res.strAddr);
				Log.d("add", "strBusiness:"+res.strBusiness);
				resolvedAddress = res.strAddr;
			}
			
			mapController.animateTo(res.geoPt);
			
			Log.d("add", "poilist:" + res.poiList);
			if (poiList == null) {
				poiList = new ArrayList();
			}else{
				poiList.clear();
			}
			// A one-item POI overlay marks res.geoPt. Clearing the overlay list first removes
			// every other overlay, including the location overlay added in onCreate, so only this
			// marker remains.
			PoiOverlay overlay = new PoiOverlay(this, mapView);
			MKPoiInfo info = new MKPoiInfo();
			info.pt = res.geoPt;
			poiList.add(info);
			overlay.setData(poiList);
			
			List os = mapView.getOverlays();
			Log.d("add", "overlays:"+os);
			if(os!=null){
				os.clear();
				os.add(overlay);
				mapView.refreshDrawableState();
			}
		}else{
			Toast.makeText(getApplicationContext(), "查询地址有误", Toast.LENGTH_SHORT).show();
			Log.d("add", "res:" + res);
		}
	}
	@Override
	public void onGetBusDetailResult(MKBusLineResult res, int error) {
		// A successful bus-line lookup is only logged, and nothing on screen changes.
		if (error == 0 && res != null){
			Log.d("add", "busname:"+res.getBusName());
			Log.d("add", "start:"+res.getStartTime());
			Log.d("add", "end:"+res.getEndTime());
			
		} else{
			Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
		// Driving, POI, suggestion and walking results are only logged with a number tag;
		// POI-detail and share-URL results are ignored.
		Log.d("add", "2");
	}
	@Override
	public void onGetPoiDetailSearchResult(int type, int error) {
	}
	@Override
	public void onGetPoiResult(MKPoiResult res, int type, int error) {
		Log.d("add", "3");
	}
	@Override
	public void onGetShareUrlResult(MKShareUrlResult res, int type, int error) {
	}
	@Override
	public void onGetSuggestionResult(MKSuggestionResult res, int error) {
		Log.d("add", "4");
	}
	@Override
	public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {
		Log.d("add", "5");
		if ((error != 0) || (res == null)) {
			Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
			return;
		}
		res.getNumPlan();
		new TransitOverlay(this, mapView);
		// Only the first plan is read, and the log lines below describe its last ride line.
		MKTransitRoutePlan plan = res.getPlan(0);
		MKLine line = plan.getLine(plan.getNumLines() - 1);
		//公交车路线概述
		Log.d("add", "路线1"+line.getDistance());
		Log.d("add", "路线2"+line.getNumViaStops());
		Log.d("add", "路线3"+line.getTitle());
		//公交车线起点
		Log.d("add", "路线3a"+line.getGetOnStop().pt);
		Log.d("add", "路线3b"+line.getGetOnStop().name);
		//公交车线终点
		Log.d("add", "路线3c"+line.getGetOffStop().pt);
		Log.d("add", "路线3d"+line.getGetOffStop().name);
		//剩余总路线
		Log.d("add", "路线4"+plan.getDistance());
		Log.d("add", "路线5"+plan.getNumLines());
		Log.d("add", "路线6"+plan.getNumRoute());
		// For each ride line, the walk that ends at its boarding stop is appended. The first such
		// walk starts from resolvedAddress, and later ones begin with 再步行. A walk starting at a
		// line's alighting stop is appended only for the last line, as the walk to the placeEdit
		// text. Line titles are cut at their first "(".
		routeText = new StringBuffer();
		for(int i=0;i<plan.getNumLines();i++){
			MKLine current = plan.getLine(i);
			for(int j=0;j<plan.getNumRoute();j++){
				MKRoute route = plan.getRoute(j);
				if(current.getGetOnStop().pt.equals(route.getEnd())){
					if(routeText.length()>0){
						routeText.append("再步行"+route.getDistance()+"米,到"+current.getGetOnStop().name+"站乘坐"+current.getTitle().substring(0, current.getTitle().indexOf("("))+"到"+current.getGetOffStop().name+"下车,共"+current.getNumViaStops()+"个站.");
					}else{
						routeText.append("从 "+resolvedAddress);
						routeText.append(" 步行"+route.getDistance()+"米,到"+current.getGetOnStop().name+"站乘坐"+current.getTitle().substring(0, current.getTitle().indexOf("("))+"到"+current.getGetOffStop().name+"下车,共"+current.getNumViaStops()+"个站.");
					}
					
				}else if(current.getGetOffStop().pt.equals(route.getStart())){
					if(i==plan.getNumLines()-1){
						routeText.append("再步行"+route.getDistance()+"米, 到达 "+placeEdit.getText().toString());
					}
				}
			}
		}
		Log.d("add", "结果:"+routeText.toString());
		mapController.animateTo(res.getStart().pt);// 移动地图到起点
		mapView.refresh();
	}
	@Override
	public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {
		Log.d("add", "6");
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Home finishes this screen, then all registered activities.
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			this.finish();
			ReceiveMessage.exitAllActivities(this);
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onPause() {
		// The MapView is told of pause and resume, so map rendering follows the activity's
		// lifecycle.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Map state goes into the same bundle as the activity's state; it is written after the
		// superclass state and read back after it.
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
