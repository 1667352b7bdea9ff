/*
 * Runs one screen in several modes, chosen by the "type" intent extra. With no type it shows a
 * member's outdoor location records on a map for a chosen date and hour range, shifting the passed
 * coordinates by an offset from OffsetStore. With "防窃" it marks a single lost-item position. With
 * any other type it hides the map and draws an indoor floor-plan image with sensor and member
 * points that can be zoomed, dragged and filtered. Worker threads and listener classes receive
 * this activity and call its static and package-level methods, and those methods post UI changes
 * back through `handler`. The parsed indoor data lives in shared fields: map size, `mtMap`,
 * `pointItems` and the key maps. The upload dialog reads its progress from SharedPreferences keys
 * "maxsize", "minsize" and "name".
 */
package cn.gartador.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;

import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.util.StringSlices;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.db.OffsetStore;
import cn.valvara.gartador.model.LocationInfo;
import cn.valvara.gartador.model.LocationRecord;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.net.ServiceClient;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the shared state holder for many small helper classes (listeners, threads, runnables),
 * each constructed with `this`, so most fields are package-private rather than private.
 */
public class LTActivity extends Activity{
	
	ScrollView nowScroll;//内容的scrollview
	RelativeLayout videoLayout;
	ImageView videoImage;
	private TextView titleText;//标题
	/**
	 * null selects the location-record mode, "防窃" the lost-item marker, "巡视" the indoor patrol
	 * view with the check image, and any other value the indoor view that reads "ltmtselmp" and
	 * "ltmtstr" from the intent.
	 */
	String type;//从哪里进来的
	
	
	private Intent intent;//传入参数
	String phone;
	/**
	 * Starts as today's date in onCreate, is then overwritten by the "date" extra (possibly to
	 * null), and is cleared again when no member name is known, so startMemberLoad is skipped.
	 */
	String dateText;
	String department;
	String memberName;
	
	
	
	RelativeLayout selectLayout;//拍摄 图片 视频 选择布局
	private Button selectPhotoButton;//拍摄 按钮
	private Button selectPicButton;//图片 按钮
	private Button selectVideoButton;//视频 按钮
	private Button selectCancelButton;//取消 按钮
	
	private RelativeLayout barLayout;//时间布局
	TextView nameText;//名字组件
	TextView dateView;//当前日期组件,
	TextView startHourText;//开始时间组件
	TextView endHourText;//结束时间组件
	TextView statusText;//结束状态组件
	RelativeLayout xLayout;
	TextView nowText;
	ImageView checkImage;
	
	RelativeLayout infoLayout;
	ImageView caImage;//抓拍照图片
	TextView nameView;
	TextView nowView;
	TextView now2View;
	TextView contentText;
	
	String filterKey;//需要过滤的类型
	AlertDialog.Builder dialogBuilder;//弹出对话框构造
	ProgressDialog locatingDialog;//加载提示框
	ProgressDialog loadingDialog;//加载提示器
	SimpleDateFormat dateTimeFormat;
	DatePicker datePicker;
	
	private ProgressBar progressBar;
	private TextView percentText;
	private TextView uploadText;
	AlertDialog uploadDialog;
	/**
	 * Read back from preferences by updateUploadProgress; the percentage shown is 100 * minSize /
	 * maxSize.
	 */
	private long maxSize;
	private long minSize;
	ChatMessageReceiver2 msgReceiver;
	
	RelativeLayout mapLayout;//地图模式图片布局
	Button headerButton;//右上方按钮
	ImageView mtImageView;//地图模式图片
	int[] drawableIds = new int[]{
		R.drawable.m000,
		R.drawable.m001,
		R.drawable.m002,
		R.drawable.m003,
		R.drawable.m004,
		R.drawable.m005,
		R.drawable.m006,
		R.drawable.m007,
		R.drawable.m008,
		R.drawable.m009,
		R.drawable.m010,
		R.drawable.m011,
		R.drawable.m012,
		R.drawable.m013,
		R.drawable.m014,
		R.drawable.m015,
		R.drawable.m016,
		R.drawable.m017,
		R.drawable.m018,
		R.drawable.m019,
		R.drawable.m020,
		R.drawable.m021,
		R.drawable.m022,
		R.drawable.m023,
		R.drawable.m024,
		R.drawable.m025,
		R.drawable.m026,
		R.drawable.m027,
		R.drawable.m028,
		R.drawable.m029,
		R.drawable.m030,
		R.drawable.m031,
		R.drawable.m032,
		R.drawable.m033,
		R.drawable.m034,
		R.drawable.m035,
		R.drawable.m036,
		R.drawable.m037,
		R.drawable.m038,
		R.drawable.m039,
		R.drawable.m040,
		R.drawable.m041,
		R.drawable.m042,
		R.drawable.m043,
		R.drawable.m044,
		R.drawable.m045,
		R.drawable.m046,
		R.drawable.m047,
		R.drawable.m048,
		R.drawable.m049};//R文件中地图模式的图片ID集合
	/**
	 * Filled by loadIndoorMap from the point list whose index matches the selected map, pairing
	 * the i-th x with the i-th y; mode 5 of showChoiceDialog lists these strings directly.
	 */
	ArrayList<String> mtMap;//当前地图的坐标集合(x###y)
	/**
	 * Recomputed in onCreate as one fifteenth of the shorter screen side, e.g. a 1080x1920 screen
	 * gives 72; setViewPosition uses it as both width and height of every point view.
	 */
	private int sizeUnit = 30;//坐标点图标大小
	ScrollView mtScroll;//地图上传和选择的父布局
	/**
	 * Built lazily in showChoiceDialog mode 5 from the cached "memberex" string, keyed by the name
	 * part before "（" or by the whole name when that part is empty.
	 */
	HashMap<String, String> memberMap;//成员信息map<成员名, 成员信息>
	
	String selectedMp;//选择的地图(具体的name)
	/**
	 * May arrive through the "ltmtselmp" extra; loadIndoorMap uses it to pick a map by name and
	 * then sets it to the map it actually selected.
	 */
	String selectedMpTag;//选择的地图(英文的tag)
	private Button selectSelfButton;//当前位置模式按钮
	private Button selectSearchButton;//搜索模式按钮
	private Button selectLineButton;//路线模式按钮
	
	LocationClient locationClient;
	LocationData locationData = null;//位置注册数据
	
	public LocationUpdateListener locListener = new LocationUpdateListener(this);
	MyLocationPopupOverlay locOverlay = null;//用于放置我的位置
	
	
	PopupOverlay popupOverlay = null;//弹出覆盖的框图
	
	TextView cacheText = null;
	private View customView = null;
	MyLocationMapView2 mapView = null;
	MapController mapController = null;
	//地图相关----------------------------
	boolean flag = false;
	RadioGroup.OnCheckedChangeListener checkListener = null;
	Button actionButton = null;
	boolean loading = false, firstLoad = true;
	private String searchKey = null;
	private boolean searching = false;
	double currentLat = 0, currentLng = 0;
	/**
	 * Selects the dialog built by showChoiceDialog: 1 loads members, 2 shows a date picker, 5
	 * lists rooms, 6 builds the sensor filter, and any other value lists hours 0 to 24.
	 */
	int mode = 0;//当前选择对话框的类型
	Handler handler = new Handler();//后台界面刷新
	
	
	/**
	 * When false, showReloginDialog finishes the activity instead of showing its dialog.
	 */
	boolean reloginEnabled = true;//是否允许重登标志
	
	BMapManager mapManager;
	String searchText;
	String[] optionItems;
	GeoPoint firstPoint;
	GeoPoint secondPoint;
	GeoPoint thirdPoint;
	String roomName;
	String rmFileName;
	String roomKey;
	String roomValue;
	String resultText;
	HashMap infoMap;
	
	/**
	 * mapView is assigned in onCreate, which always runs before this callback, so the map view can
	 * restore its own saved state here.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mapView.onRestoreInstanceState(savedInstanceState);
	}
	
	/**
	 * The map manager is created and initialised before setContentView, so it exists before the
	 * layout holding the map view is inflated. onCreate then wires up location, search, views and
	 * listeners, and finally branches on the intent's "type" extra.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		firstLoad = true;
		mapManager = new BMapManager(getApplication());
		try{
			// An init failure is only logged and written to the error log; the activity keeps
			// going and the map may not work.
			mapManager.init("YOUR_BAIDU_MAP_KEY", null);
		}catch(Exception e){
			Log.e("error", "err", e);
			AppConfig.writeErrorLog("error", e.getStackTrace(), e.toString());
		}
		setContentView(R.layout.lt_lay);
		filterKey = "隐藏全部";
		int width = this.getWindowManager().getDefaultDisplay().getWidth();
		int height = this.getWindowManager().getDefaultDisplay().getHeight();
		screenWidth = width;
		screenHeight = height;
		// Whichever screen side is shorter sets the point size, e.g. landscape 1920x1080 uses 1080
		// / 15 = 72.
		if(width > height){
			sizeUnit = height / 15;
		}else{
			sizeUnit = width / 15;
		}
		locMode = LocationMode.LOC;
		dateText = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		locatingDialog = DialogUtil.createProgressDialog(this, "获取位置", "正在获取位置,请稍后...");
		loadingDialog = DialogUtil.createProgressDialog(this, "读取中", "读取中...");
		dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		mapView = (MyLocationMapView2) findViewById(R.id.bmapView);
		mapController = mapView.getController();
		mapView.getController().setZoom(14.0F);
		mapView.getController().enableClick(true);
		mapView.setBuiltInZoomControls(true);
		customView = getLayoutInflater().inflate(R.layout.custom_text_view, null);
		cacheText = (TextView) customView.findViewById(R.id.textcache);
		MapPopupClickListener popupListener = new MapPopupClickListener(this);
		popupOverlay = new PopupOverlay(mapView, popupListener);
		// The overlay is published through a static field of the map view class so the view can
		// reach the popup without a reference to this activity.
		MyLocationMapView2.popup = popupOverlay;
		locationClient = new LocationClient(this);
		locationData = new LocationData();
		locationClient.registerLocationListener(locListener);
		// Requests GPS fixes in bd09ll coordinates every 1000 ms and delivers them to locListener,
		// which was registered just above.
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setServiceName("com.baidu.location.service_v2.6");
		option.setScanSpan(1000);
		locationClient.setLocOption(option);
		locationClient.start();
		// searchListener is a field initializer, so it already exists when the search is
		// initialised here.
		poiSearch = new MKSearch();
		poiSearch.init(mapManager, searchListener);
		// The own-location overlay is added first and sits at index 0; later code replaces the
		// record overlay at index 1, which relies on this order.
		locOverlay = new MyLocationPopupOverlay(this, mapView);
		locOverlay.setData(locationData);
		mapView.getOverlays().add(locOverlay);
		locOverlay.enableCompass();
		mapView.refresh();
		// The layout's "filter" button is reused as a back button.
		Button backButton = (Button) findViewById(R.id.filter);
		backButton.setText("返回");
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new BackClickListener(this));
		titleText = (TextView) findViewById(R.id.header_title);
		addSendButton = (Button) findViewById(R.id.add_send);
		addSendButton.setVisibility(View.GONE);
		addEditText = (EditText) findViewById(R.id.add_edit);
		cityInput = (EditText) findViewById(R.id.add_city);
		addSearchButton = (Button) findViewById(R.id.add_search);
		selectSelfButton = (Button) findViewById(R.id.add_select_self);
		selectSearchButton = (Button) findViewById(R.id.add_select_search);
		selectLineButton = (Button) findViewById(R.id.add_select_line);
		barLayout = (RelativeLayout) findViewById(R.id.lt_bar_lay1);
		nameText = (TextView) findViewById(R.id.lt_t1);
		dateView = (TextView) findViewById(R.id.lt_t2);
		startHourText = (TextView) findViewById(R.id.lt_t3);
		t4Text = (TextView) findViewById(R.id.lt_t4);
		endHourText = (TextView) findViewById(R.id.lt_t5);
		statusText = (TextView) findViewById(R.id.lt_t6);
		xLayout = (RelativeLayout) findViewById(R.id.lt_xlay);
		nowText = (TextView) findViewById(R.id.lt_t7);
		checkImage = (ImageView) findViewById(R.id.lt_t8);
		if(AppConfig.isTipsEnabled()){
			checkImage.setImageResource(R.drawable.checked);
		}else{
			checkImage.setImageResource(R.drawable.nocheck);
		}
		mtScroll = (ScrollView) findViewById(R.id.lt_mt_sc);
		// Measures the room scroll area at 70% of the screen in each direction before it is laid
		// out.
		mtScroll.measure((int)(width * 0.7), (int)(height * 0.7));
		roomLayout = (RelativeLayout) findViewById(R.id.lt_room_lay);
		roomTip = (TextView) findViewById(R.id.lt_room_tip);
		roomList = (ListView) findViewById(R.id.lt_room_list);
		selectLayout = (RelativeLayout) findViewById(R.id.ltmt_sel_lay);
		selectPhotoButton = (Button) findViewById(R.id.ltmt_sel_photo);
		selectPicButton = (Button) findViewById(R.id.ltmt_sel_pic);
		selectVideoButton = (Button) findViewById(R.id.ltmt_sel_video);
		selectCancelButton = (Button) findViewById(R.id.ltmt_sel_cancel);
		selectPhotoButton.setOnClickListener(new CaptureImageClickListener(this));
		selectPicButton.setOnClickListener(new PicClickListener(this));
		selectVideoButton.setOnClickListener(new VideoButtonListener(this));
		selectCancelButton.setOnClickListener(new HidePanelListener(this));
		selectLayout.setOnClickListener(new HidePanelListenerAlt(this));
		centerLayout = (RelativeLayout) findViewById(R.id.lt_mt_cen);
		infoLayout = (RelativeLayout) findViewById(R.id.lt_mt_infolay);
		caImage = (ImageView) findViewById(R.id.lt_mt_ca);
		caImage.setOnClickListener(new CaptureImageClickListener(this));
		nameView = (TextView) findViewById(R.id.lt_mt_name);
		nameView.setOnClickListener(new ShowPanelListener(this));
		nowView = (TextView) findViewById(R.id.lt_mt_now);
		videoLayout = (RelativeLayout) findViewById(R.id.lt_mt_videolay);
		videoImage = (ImageView) findViewById(R.id.lt_mt_video);
		nowScroll = (ScrollView) findViewById(R.id.lt_mt_now2lay);
		now2View = (TextView) findViewById(R.id.lt_mt_now2);
		contentText = (TextView) findViewById(R.id.lt_mt_ct);
		videoLayout.setOnClickListener(new LinkClickListener(this));
		centerLayout.setOnClickListener(new HideViewListener(this));
		roomLayout.setOnClickListener(new NoOpClickListener2(this));
		mapLayout = (RelativeLayout) findViewById(R.id.mt_map);
		mtImageView = (ImageView) findViewById(R.id.mt_img);
		mtImageView.setOnTouchListener(new MapTouchListener(this));
		headerButton = (Button) findViewById(R.id.header_btn);
		headerButton.setText("前往室内");
		if(AppConfig.isNotifyEnabled()){
			headerButton.setVisibility(View.VISIBLE);
		}else{
			headerButton.setVisibility(View.GONE);
		}
		headerButton.setOnClickListener(new ToggleSearchListener(this));
		// With no type, the caller passes phone, name, date, department and string coordinates; a
		// missing or non-numeric "lat"/"long" makes parseDouble throw, which leaves targetPoint
		// null.
		intent = getIntent();
		if(intent != null){
			type = intent.getStringExtra("type");
			if(type == null){
				phone = intent.getStringExtra("phone");
				memberName = intent.getStringExtra("name");
				dateText = intent.getStringExtra("date");
				department = intent.getStringExtra("bm");
				try{
					double lat = Double.parseDouble(intent.getStringExtra("lat"));
					double lng = Double.parseDouble(intent.getStringExtra("long"));
					OffsetStore store = new OffsetStore(getApplicationContext());
					store.open2();
					// Offsets are stored under coordinates rounded by formatCoordShort to at most
					// two decimals, e.g. 31.23456 becomes "31.23", so nearby positions share one
					// offset row.
					Cursor cursor = store.queryOffset(formatCoordShort(lat), formatCoordShort(lng));
					int found;
					if(cursor != null){
						if(cursor.getCount() > 0){
							cursor.moveToNext();
							found = 1;
							dbLat = cursor.getDouble(0);
							dbLng = cursor.getDouble(1);
							latKey = formatCoordShort(lat);
							lngKey = formatCoordShort(lng);
							Log.d("T", "获取到lat"+dbLat);
							Log.d("T", "获取到lng"+dbLng);
							cursor.close();
						}else{
							cursor.close();
							found = 0;
							// When no stored offset exists, fixed divisors are used instead, and
							// the branch at the found flag divides rather than adds.
							dbLng = 0.9998971199950863;
							dbLat = 0.9998543069220863;
						}
					}else{
						Log.d("T", "没获取到");
						found = 0;
						dbLng = 0.9998971199950863;
						dbLat = 0.9998543069220863;
					}
					store.close();
					// A stored offset is added (e.g. lat 31.2 with offset 0.005 gives 31.205),
					// while the fallback divides the raw value by the constant.
					if(found != 0){
						targetLat = lat + dbLat;
						targetLng = dbLng + lng;
					}else{
						targetLat = lat / dbLat;
						targetLng = lng / dbLng;
					}
					cd = intent.getStringExtra("cd");
					// GeoPoint takes integer micro-degrees, e.g. 31.205 becomes 31205000; the cast
					// truncates toward zero.
					targetPoint = new GeoPoint((int)(targetLat * 1E6), (int)(targetLng * 1E6));
				}catch(Exception e){
					targetPoint = null;
				}
			}else if(type != null){
				if(type.equals("防窃")){
					barLayout.setVisibility(View.GONE);
					headerButton.setVisibility(View.GONE);
					// The marker is drawn only when both stored lost-item coordinates are
					// positive; otherwise the map just shows the current location.
					if(AppConfig.getDownX() > 0.0 && AppConfig.getDownY() > 0.0){
						SharedPreferences prefers = getSharedPreferences("loDb", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = prefers.edit();
						OffsetStore store = new OffsetStore(getApplicationContext());
						store.open2();
						double lostLat = AppConfig.getDownX();
						double lostLng = AppConfig.getDownY();
						latKey = formatCoordShort(lostLat);
						lngKey = formatCoordShort(lostLng);
						// The "loDb" preference cache is checked before the database; a database
						// hit is written into this cache so later visits skip the query. An empty
						// string or a one-character value counts as a miss.
						String saved = prefers.getString(latKey+"###"+lngKey, "");
						if(saved.length() > 1){
							String[] offsets = saved.split("###");
							dbLat = Double.parseDouble(offsets[0]);
							dbLng = Double.parseDouble(offsets[1]);
						}else{
							Cursor cursor = store.queryOffset(latKey, lngKey);
							try{
								if(cursor != null){
									if(cursor.getCount() > 0){
										cursor.moveToNext();
										dbLat = cursor.getDouble(0);
										dbLng = cursor.getDouble(1);
										editor.putString(latKey+"###"+lngKey, dbLat+"###"+dbLng);
										cursor.close();
									}else{
										// With no stored offset the offset becomes zero, so the
										// marker sits at the raw lost-item coordinates.
										dbLat = 0.0;
										dbLng = 0.0;
									}
								}else{
									dbLat = 0.0;
									dbLng = 0.0;
								}
							}catch(Exception e){
								dbLat = 0.0;
								dbLng = 0.0;
							}finally{
								if(cursor != null){
									cursor.close();
								}
							}
						}
						editor.commit();
						store.close();
						// Unlike the no-type branch, the offset here is always added, never
						// divided.
						GeoPoint point = new GeoPoint((int)((dbLat + lostLat) * 1E6), (int)((dbLng + lostLng) * 1E6));
						mapController.animateTo(point);
						MKPoiInfo info = new MKPoiInfo();
						info.pt = point;
						info.name = "物品丢失信号位置";
						Drawable drawable = getResources().getDrawable(R.drawable.icon_lost);
						PoiOverlay2 itemOverlay = new PoiOverlay2(drawable, mapView, getApplicationContext());
						OverlayItem item = new OverlayItem(info.pt, info.name, info.name);
						item.setMarker(getResources().getDrawable(R.drawable.icon_lost));
						itemOverlay.addItem(item);
						List overlays = mapView.getOverlays();
						Log.d("CST", "overlays:"+overlays);
						if(overlays != null){
							// Keeps the location overlay at index 0 and replaces whatever item
							// overlay sits at index 1, so repeated draws do not pile up overlays.
							if(overlays.size() > 1){
								overlays.remove(1);
							}
							overlays.add(itemOverlay);
							mapView.refresh();
						}
					}
				}else{
					// Indoor mode: the map view is hidden and the image-based map layout is shown;
					// the time-range widgets are hidden and only the status line is kept.
					mapView.setVisibility(View.GONE);
					mapLayout.setVisibility(View.VISIBLE);
					headerButton.setVisibility(View.GONE);
					headerButton.setText("前往室外");
					xLayout.setVisibility(View.VISIBLE);
					nameText.setVisibility(View.GONE);
					dateView.setVisibility(View.GONE);
					startHourText.setVisibility(View.GONE);
					t4Text.setVisibility(View.GONE);
					endHourText.setVisibility(View.GONE);
					statusText.setVisibility(View.GONE);
					if(type.equals("巡视")){
						nowText.setVisibility(View.VISIBLE);
						checkImage.setVisibility(View.VISIBLE);
					}else{
						selectedMpTag = intent.getStringExtra("ltmtselmp");
						String mtText = intent.getStringExtra("ltmtstr");
						if(mtText != null){
							nowText.setText(mtText);
						}
						nowText.setVisibility(View.VISIBLE);
						checkImage.setVisibility(View.GONE);
					}
					phone = intent.getStringExtra("phone");
					memberName = intent.getStringExtra("name");
					dateText = intent.getStringExtra("date");
					// The department comes from AppConfig here, not from the intent as in the
					// no-type branch.
					department = AppConfig.getDepartment(getApplicationContext());
					// A previously saved indoor result ("ret", written by loadIndoorMap) is reused
					// through LoadPrefsThread; only without it is the server queried via
					// startDepartmentFetch.
					if(getSharedPreferences("mt_"+AppConfig.getUserId(), Context.MODE_PRIVATE).getString("ret", null) != null){
						try{
							locatingDialog.show();
						}catch(Exception e){}
						new LoadPrefsThread(this).start();
					}else{
						startDepartmentFetch(phone, dateText, department);
					}
				}
			}
		}else{
			memberName = null;
		}
		if(dateText != null){
			dateView.setText(dateText);
		}else{
			dateView.setText("请选择日期");
			dateText = null;
		}
		// A missing member name also clears dateText, so the record load below needs phone, date
		// and name all present.
		if(memberName != null){
			nameText.setText(memberName);
		}else{
			nameText.setText("请选择成员");
			dateText = null;
		}
		// Runs after every branch, so any mode whose intent carries phone, date and name also
		// starts the record fetch.
		if(phone != null && dateText != null){
			startMemberLoad(phone, dateText);
		}
		nameText.setOnClickListener(new ModeOneClickListener(this));
		dateView.setOnClickListener(new ModeTwoClickListener(this));
		startHourText.setOnClickListener(new ModeThreeClickListener(this));
		endHourText.setOnClickListener(new ModeFourClickListener(this));
		statusText.setOnClickListener(new ModeFiveClickListener(this));
		xLayout.setOnClickListener(new CheckToggleListener(this));
		// Registered here and unregistered in onDestroy inside a try, because unregistering a
		// receiver that is not registered throws.
		msgReceiver = new ChatMessageReceiver2(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.android.flypigeon.hasMsgUpdated");
		registerReceiver(msgReceiver, filter);
		// The upload dialog and its progress widgets are built once and reused by every upload;
		// the initial update shows whatever progress values are left in preferences.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提交多媒体");
		View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.wf_send_item, null);
		progressBar = (ProgressBar) view.findViewById(R.id.wf_senditem_pro);
		percentText = (TextView) view.findViewById(R.id.wf_senditem_persend);
		uploadText = (TextView) view.findViewById(R.id.wf_senditem_text);
		try{
			updateUploadProgress(false);
		}catch(Exception e){}
		builder.setView(view);
		uploadDialog = builder.create();
		if(type == null){
			titleText.setText("位置记录");
		}else if(type.equals("巡视")){
			titleText.setText("智能安防");
		}else{
			titleText.setText("安防警报");
		}
		// The request id is a 14-digit timestamp followed by a random integer from 0 to 99, so it
		// is 15 or 16 characters long.
		String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		String requestId = now + (int)(Math.random() * 100.0);
		Log.d("pls", "date:"+requestId);
		AppConfig.setRequestId(requestId);
	}
	
	/**
	 * Only RESULT_OK results are handled: 3024 returns a recorded video path in the "video" extra,
	 * 5002 a gallery image resolved through the MediaStore DATA column, and 5001 a camera shot
	 * whose file name was stored earlier in preferences.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d("lt_up", "resultCode:"+requestCode);
		if(resultCode == RESULT_OK){
			switch (requestCode) {
			case 3024:
				String videoPath = data.getStringExtra("video");
				Log.d("lt_up", "录像后返回:"+videoPath);
				uploadFile = new File(videoPath);
				Log.d("lt_up", "upfile:"+uploadFile);
				this.uploadMedia("mp4");
				break;
			case 5002:
				try {
					android.net.Uri selectedImage = data.getData();
			        String[] filePathColumn = { MediaStore.Images.Media.DATA };  
			        // managedQuery ties the cursor to this activity's lifecycle, so it is not
			        // closed here.
			        Cursor cursor = this.managedQuery(selectedImage, filePathColumn, null, null, null);  
			        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);  
			        cursor.moveToFirst();  
			        String imagePath = cursor.getString(column_index);
			        this.uploadFile = new File(imagePath);
			        Log.d("lt_up", "拍照地址?:"+uploadFile);
			        if(this.uploadFile != null && this.uploadFile.exists()){
			        	uploadMedia("jpg");
			        }
				} catch (Exception e) {
					Log.e("lt_up", "err", e);
					Toast.makeText(getApplicationContext(), "上传失败", Toast.LENGTH_SHORT).show();
				}
				break;
			case 5001:
				SharedPreferences readerPrefers = this.getSharedPreferences("lt_up_"+AppConfig.getUserId(), Context.MODE_PRIVATE);
				// The stored name is reset to the "null" marker right after reading, so a later
				// result cannot upload the same shot again.
				this.imgName = readerPrefers.getString("imgname", "null");
				SharedPreferences.Editor editor = readerPrefers.edit();
				editor.putString("imgname", "null");
				editor.commit();
				if(this.imgName != null && !this.imgName.equals("null")){
					String path = Environment.getExternalStorageDirectory()+"/DCIM/Camer1a/"+imgName;
					this.uploadFile = new File(path);
					Log.d("lt_up", "拍照地址?:"+path);
					if(this.uploadFile != null && this.uploadFile.exists()){
						uploadMedia("jpg");
					}
				}
				break;

			default:
				break;
			}
		}
	}
	/**
	 * Seeds preferences with maxsize = file length and minsize = 0 before the upload thread
	 * starts, so the dialog first shows 1%. A null file only shows a failure toast.
	 */
	private void uploadMedia(String suffixName) {
		Log.d("lt_up", "upfile:"+uploadFile);
		if(this.uploadFile != null){
			SharedPreferences prefers = this.getSharedPreferences("lt_mt_"+AppConfig.getUserId(), Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefers.edit();
			editor.putString("maxsize", uploadFile.length()+"");
			editor.putString("minsize", "0");
			editor.commit();
			try{
				uploadDialog.show();
				updateUploadProgress(false);
			}catch(Exception e){}
			UploadThread thread = new UploadThread(this, suffixName);
			thread.start();
		}else{
			Toast.makeText(getApplicationContext(), "上传失败", Toast.LENGTH_SHORT).show();
		}
	}
	String imgName;//选择图片的文件名称
	
	/**
	 * 上传成功后刷新到最终进度
	 */
	void sendMsgLt2Openacs(boolean isLast){
		updateUploadProgress(isLast);
	}
	
	/**
	 * 上传结束,收起详情和选择布局回到地图
	 */
	void refreshUI(){
		centerLayout.setVisibility(View.GONE);
		selectLayout.setVisibility(View.GONE);
	}
	File uploadFile;//上传文件
	
	/**
	 * 刷新上传进度
	 * @param isLast 是否已上传完成
	 */
	void updateUploadProgress(boolean isLast) {
		try{
			SharedPreferences prefers = this.getSharedPreferences("lt_mt_"+AppConfig.getUserId(), Context.MODE_PRIVATE);
			String name = prefers.getString("name", "");
			this.maxSize = Long.parseLong(prefers.getString("maxsize", "0"));
			this.minSize = Long.parseLong(prefers.getString("minsize", "0"));
			uploadText.setText("正在上传"+name+":");
			int fen = (int)(100 * ((float)this.minSize / (float)this.maxSize));
			// Zero is shown as 1% so the bar never looks idle once the dialog is open.
			if(fen == 0){
				progressBar.setProgress(1);
				percentText.setText("1%");
			}else{
				// A full count before the final call is held at 99% until isLast confirms
				// completion.
				if(!isLast && fen == 100){
					percentText.setText("99%");
					progressBar.setProgress(99);
				}else{
					percentText.setText(fen+"%");
					progressBar.setProgress(fen);
				}
			}
		}catch(Exception e){
			Log.e("WF_Send", "err", e);
		}
	}
	 
	
	
	/**
	 * Decodes at half width and half height (inSampleSize 2, about a quarter of the pixels) and
	 * returns null when the file is missing, undecodable or an exception occurs.
	 */
	public static Bitmap decodeBitmap(String url)
	{
		Bitmap bitmap = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 2;
			File file = new File(url);
			bitmap = file.exists() ? BitmapFactory.decodeFile(file.getPath(), options) : BitmapFactory.decodeFile(url, options);
		}
		catch (Exception e)
		{
		}
		return bitmap;
	}
	
	public static Bitmap decodeBitmapFile(String filePath){
		return ReceiveMessage.decodeBitmap(ReceiveMessage.readFileBytes(new File(filePath)));
	}
	
	/**
	 * 生成拍照文件名
	 */
	static String buildPhotoName(){
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat format = new SimpleDateFormat("_yyyyMMdd_HHmmssSSS");
		return CodeCipher.encode("我自己") + format.format(date) + "_mid.jpg";
	}
    
	/**
	 * Keeps one or two decimals, e.g. 116 gives "116.0" and 116.456 gives "116.46". The result is
	 * a lookup key for stored offsets, so changing the pattern breaks matches with existing rows.
	 */
	public static String formatCoordShort(double jw){
		return new DecimalFormat("######0.0#").format(jw);
	}
	
	/**
	 * Same as formatCoordShort but keeps up to three decimals, e.g. 116.4567 gives "116.457".
	 */
	public static String formatCoord(double jw){
		return new DecimalFormat("######0.0##").format(jw);
	}
	
	/**
	 * 根据坐标得到地址(逆地理编码),调用谷歌的geocode api通过经纬度获取地址
	 */
	public static String reverseGeocode(Double latitude,Double longitude) {
		Log.d("erroe", "开始转换地址");
	    String address = null;  
	    String url = "http://maps.google.com/maps/api/geocode/json?latlng="  
	        + longitude + "," + latitude + "&language=zh_CN&sensor=false";  
	    HttpClient client = new DefaultHttpClient();  
	    HttpGet request = new HttpGet(url);  
	    StringBuilder strBuf = new StringBuilder();  
	    try {  
	        HttpEntity entity = client.execute(request).getEntity();  
	        BufferedReader reader = new BufferedReader(new InputStreamReader(entity.getContent()));  
	        String line = null;  
	        while ((line = reader.readLine()) != null) {  
	            strBuf.append(line);  
	        }  
	        reader.close();
	    } catch (ClientProtocolException e) {  
	        e.printStackTrace();  
	    } catch (IOException e) {  
	        e.printStackTrace();  
	    } finally {
	        client.getConnectionManager().shutdown();
	    }  
	    Log.d("erroe", "开始解析json:"+strBuf.toString());
	    try {  
	        JSONObject jsonObject = new JSONObject(strBuf.toString());  
	        JSONArray array = new JSONArray(jsonObject.getString("results"));  
	        Log.d("erroe", "1:"+jsonObject.getString("results"));
	        Log.d("erroe", "2:"+array.get(0).toString());  
	        address = new JSONObject(array.get(0).toString()).getString("formatted_address");  
	        Log.d("erroe", "3:"+address);  
	    } catch (JSONException e) {  
	        Log.e("erroe", "json:", e);  
	        AppConfig.writeErrorLog("error", e.getStackTrace(), e.toString());
	        address = "地址转换失败";  
	    }         
	    return address;          
	}
	
	/**
	 * 创建一个位置计算好的点
	 */
	static LocationInfo createPoint(final double lat, final double lng, String title, final int gridWidth, final int gridHeight, String type, String mac, String status){
		return new LocationInfo(lat / (gridWidth/20D), lng / (gridHeight/20D), title, type, mac, status);
	}
	
	/**
	 * 通过反射设置对话框的mShowing为true,使对话框可以关闭
	 */
	static void allowDialogClose(DialogInterface dialog){
		try{
			Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, true);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 放入参数
	 * @param editor
	 * @param content
	 * @param type
	 */
	private static void putSensorKeys(SharedPreferences.Editor editor, String content, String type){
		if(content.length() > 1){
			String[] keys = content.split("##");
			String[] beaks;
			for(String key : keys){
				beaks = key.split("%%");
				String mac = beaks[0];
				editor.putString(mac+type, key);
			}
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	/**
	 * Reloads member data each time the activity returns from the stopped state.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		InitMembersThread thread = new InitMembersThread(this);
		thread.start();
	}
	
	/**
	 * 根据参数设置控件的边距
	 */
	private static void setViewMargin(final View view, int margin){
		Log.d("LT", "x:"+margin);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	params.setMargins(margin, margin, margin, margin);
    	view.setLayoutParams(params);
	}
	
	/**
	 * 坐标点闪烁动画(渐隐并放大,循环播放)
	 */
	static void startBlinkAnimation(ImageView view){
		AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
		alphaAnimation.setDuration(1000L);
		alphaAnimation.setRepeatCount(86400);
		alphaAnimation.setRepeatMode(Animation.RESTART);
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F, 2.0F, 1.0F, 2.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		scaleAnimation.setRepeatCount(86400);
		scaleAnimation.setDuration(1000L);
		scaleAnimation.setRepeatMode(Animation.RESTART);
		AnimationSet set = new AnimationSet(true);
		set.addAnimation(scaleAnimation);
		set.addAnimation(alphaAnimation);
		view.setAnimation(set);
		view.startAnimation(set);
	}
	
	/**
	 * 根据当前模式弹出对应的选择对话框
	 */
	static void showChoiceDialog(LTActivity activity){
		if(activity.mode == 1){
			try{
				activity.loadingDialog.show();
			}catch(Exception e){}
			// Mode 1 only starts a background load; the member dialog is opened later by that
			// thread's result.
			new LoadMembersThread(activity).start();
		}else if(activity.mode == 2){
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("选择日期");
			View view = LayoutInflater.from(activity).inflate(R.layout.self_item, null);
			activity.datePicker = (DatePicker) view.findViewById(R.id.datePicker1);
			builder.setView(view);
			builder.setPositiveButton("确定", new DateSetListener(activity));
			builder.setNegativeButton("取消", null);
			builder.show();
		}else if(activity.mode == 5){
			// Mode 5 does nothing until an indoor map has produced mtMap.
			if(activity.mtMap != null){
				if(activity.choiceList != null){
					activity.choiceList.clear();
				}else{
					activity.choiceList = new ArrayList<String>();
				}
				if(activity.memberMap == null){
					String members = activity.getApplicationContext().getSharedPreferences("pubteam_"+AppConfig.getPublicTeam(activity.getApplicationContext()), Context.MODE_PRIVATE).getString("memberex", "无");
					if(!members.equals("无")){
						Log.d("T", "--------------------------------------------");
						Log.d("T", "成员列表:"+members);
						activity.memberMap = new HashMap<String, String>();
						// The cached member string looks like "OK|m1$$m2..."; each member's second
						// "~~" field is its name, and a malformed member is logged and skipped.
						for(String member : members.split("\\|")[1].split("\\$\\$")){
							try{
								Log.d("T", "成员:"+member);
								String[] memberInfo = member.split("~~");
								String shortName = StringSlices.substringBefore(memberInfo[1], "（");
								if(shortName.length() > 0){
									activity.memberMap.put(shortName, member);
								}else{
									activity.memberMap.put(memberInfo[1], member);
								}
							}catch(Exception e){
								Log.e("error", "err", e);
							}
						}
						Log.d("T", "--------------------------------------------");
					}
				}
				for(String map : activity.mtMap){
					Log.d("LT", "map:"+map);
					activity.choiceList.add(""+map);
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle("选择房间");
				activity.buildChoiceView();
				builder.setView(activity.pickerView);
				builder.setNegativeButton("取消", null);
				activity.choiceDialog = builder.create();
				if(!activity.choiceDialog.isShowing()){
					activity.choiceDialog.show();
				}
			}
		}else if(activity.mode != 6){
			if(activity.choiceList != null){
				activity.choiceList.clear();
			}else{
				activity.choiceList = new ArrayList<String>();
			}
			// Adds 25 entries, "0" through "24", so an end hour of 24 can cover the whole day.
			for(int hour = 0; hour < 25; hour++){
				activity.choiceList.add(""+hour);
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("选择时间");
			activity.buildChoiceView();
			builder.setView(activity.pickerView);
			builder.setNegativeButton("取消", null);
			activity.choiceDialog = builder.create();
			if(!activity.choiceDialog.isShowing()){
				activity.choiceDialog.show();
			}
		}else if(activity.type == null || !activity.type.equals("警报")){
			if(activity.choiceList != null){
				activity.choiceList.clear();
			}else{
				activity.choiceList = new ArrayList<String>();
			}
			Log.d("ibeacon", "mplist:"+activity.mpNames);
			Log.d("ibeacon", "mp:"+activity.selectedMp);
			// Paging entries appear only with two or more maps: the first map offers "下一幅", the
			// last offers "上一幅", and a middle one offers both. For example, index 1 of 3 gets both
			// entries.
			if(activity.mpNames != null && activity.selectedMp != null && activity.mpNames.size() > 1){
				for(int i=0; i<activity.mpNames.size(); i++){
					if(activity.mpNames.get(i).equals(activity.selectedMp)){
						if(i == 0){
							activity.choiceList.add("下一幅");
						}else if(i > 0 && i != activity.mpNames.size() - 1){
							activity.choiceList.add("上一幅");
							activity.choiceList.add("下一幅");
						}else if(i == activity.mpNames.size() - 1){
							activity.choiceList.add("上一幅");
						}
					}
				}
			}
			// Sensor types appear in the order loadSensorData added them, followed by the two
			// show/hide-all entries.
			for(String sensorType : activity.sensorNames){
				activity.choiceList.add(sensorType);
			}
			activity.choiceList.add("显示全部");
			activity.choiceList.add("隐藏全部");
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("过滤传感器");
			activity.buildChoiceView();
			builder.setView(activity.pickerView);
			builder.setNegativeButton("取消", null);
			activity.choiceDialog = builder.create();
			if(!activity.choiceDialog.isShowing()){
				activity.choiceDialog.show();
			}
		}
	}
	
	/**
	 * 解析室内地图数据,下载地图图片并计算传感器与成员的坐标点
	 */
	static void loadIndoorMap(LTActivity activity, String result, String mapKey, boolean noMembers){
		// Clearing the selection first lets the match test below pick a map afresh on each call.
		activity.selectedMp = null;
		activity.mapWidth = 0;
		activity.mapHeight = 0;
		activity.mtMap = null;
		// The -1 limit keeps trailing empty fields, so fixed indexes up to 9 still exist when the
		// last groups are empty.
		String[] parts = result.split("\\|", -1);
		String[] maps = parts[1].split("##");
		String[] points = parts[2].split("##");
		String[] members;
		if(!noMembers && parts.length > 3){
			if(parts[3].length() > 1){
				members = parts[3].split("%%");
			}else{
				members = null;
			}
		}else{
			members = null;
		}
		SharedPreferences prefers = activity.getSharedPreferences("mt_"+AppConfig.getUserId(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefers.edit();
		// The raw result is saved so onCreate can rebuild the indoor view from it through
		// LoadPrefsThread without a server call.
		editor.putString("ret", result);
		editor.commit();
		String gas = parts[4];
		String temperature = parts[5];
		String smoke = parts[6];
		String goods = parts[7];
		String patrol = parts[8];
		String camera = parts[9];
		SharedPreferences.Editor sensorEditor = prefers.edit();
		putSensorKeys(sensorEditor, gas, "煤气");
		putSensorKeys(sensorEditor, temperature, "温度");
		putSensorKeys(sensorEditor, smoke, "烟雾");
		putSensorKeys(sensorEditor, goods, "物品");
		putSensorKeys(sensorEditor, patrol, "巡视");
		putSensorKeys(sensorEditor, camera, "摄像头");
		sensorEditor.commit();
		if(activity.mpNames == null){
			activity.mpNames = new ArrayList<String>();
		}else{
			activity.mpNames.clear();
		}
		for(int i=0; i<maps.length; i++){
			String map = maps[i];
			String[] mapInfo = map.split("%%");
			String localPath = prefers.getString(mapInfo[0], "");
			File file = new File(localPath);
			// A map image is downloaded only when no path is stored or the stored file is gone.
			// The path is saved unless the download returns "timeout", so a timed-out map is
			// retried next time.
			if(localPath.length() <= 1 || !file.exists()){
				String savePath = StoragePaths.getMapDir().getPath()+"/"+AppConfig.getPublicTeam(activity.getApplicationContext())+"_"+mapInfo[0]+".jpg";
				Log.d("LT", "储存路径:"+savePath);
				String ret = ServiceClient.downloadFileWithTimeout(mapInfo[1], savePath, 30);
				Log.d("LT", "下载返回:"+ret);
				if(!ret.equals("timeout")){
					SharedPreferences.Editor pathEditor = prefers.edit();
					pathEditor.putString(mapInfo[0], savePath);
					pathEditor.commit();
				}
			}
			activity.mpNames.add(mapInfo[0]);
			Log.d("ibeacon", "------------------------");
			Log.d("ibeacon", "spl0:"+mapInfo[0]);
			Log.d("ibeacon", "selmp:"+activity.selectedMpTag);
			// Without a tag, the first map whose entry text contains mapKey is taken. With a tag,
			// only the map with that exact name matches, and mapKey is ignored.
			if((activity.selectedMp == null && activity.mtMap == null && activity.mapWidth == 0 && activity.mapHeight == 0
					&& activity.selectedMpTag == null || activity.selectedMpTag != null && mapInfo[0].equals(activity.selectedMpTag))
					&& (map.indexOf(mapKey) != -1 || activity.selectedMpTag != null)){
				try{
					activity.selectedMp = mapInfo[0];
					activity.selectedMpTag = activity.selectedMp;
					activity.mapWidth = Integer.parseInt(mapInfo[2]);
					activity.mapHeight = Integer.parseInt(mapInfo[3]);
					// The point list at index i belongs to map i; "x1,x2~~y1,y2" becomes "x1###y1"
					// and "x2###y2".
					String[] coords = points[i].split("~~");
					String[] xs = coords[0].split(",");
					String[] ys = coords[1].split(",");
					activity.mtMap = new ArrayList<String>();
					for(int j=0; j<ys.length; j++){
						activity.mtMap.add(xs[j]+"###"+ys[j]);
					}
				}catch(Exception e){
					activity.selectedMp = null;
					activity.mapWidth = 0;
					activity.mapHeight = 0;
					activity.mtMap = null;
					Log.e("LT", "err", e);
				}
			}
		}
		if(activity.selectedMp != null && activity.mtMap != null && activity.mapWidth != 0 && activity.mapHeight != 0){
			Log.d("LT", "正常");
			Log.d("LT", "mp:"+activity.selectedMp);
			Log.d("LT", "cw:"+activity.mapWidth);
			for(String coord : activity.mtMap){
				Log.d("LT", "mtmap:"+coord);
			}
			Log.d("LT", "ch:"+activity.mapHeight);
			Log.d("LT", "-------------------------");
			String mapPath = prefers.getString(activity.selectedMp, "");
			// A selected map without a stored image path means its download timed out, and a
			// timeout toast is posted instead of drawing.
			if(mapPath.length() > 1){
				// All per-map collections are cleared rather than replaced, so the helpers that
				// already reference them see the new contents.
				if(activity.pointItems == null){
					activity.pointItems = new ArrayList<LocationInfo>();
				}else{
					activity.pointItems.clear();
				}
				if(activity.descByKey == null){
					activity.descByKey = new HashMap<String, String>();
				}else{
					activity.descByKey.clear();
				}
				if(activity.sensorByKey == null){
					activity.sensorByKey = new HashMap<String, String>();
				}else{
					activity.sensorByKey.clear();
				}
				if(activity.sensorLabelByName == null){
					activity.sensorLabelByName = new HashMap<String, String>();
				}else{
					activity.sensorLabelByName.clear();
				}
				if(activity.sensorNameByLabel == null){
					activity.sensorNameByLabel = new HashMap<String, String>();
				}else{
					activity.sensorNameByLabel.clear();
				}
				if(activity.sensorTypeByKey == null){
					activity.sensorTypeByKey = new HashMap<String, String>();
				}else{
					activity.sensorTypeByKey.clear();
				}
				String gasRecord = prefers.getString(activity.selectedMp+"煤气", "");
				String temperatureRecord = prefers.getString(activity.selectedMp+"温度", "");
				String smokeRecord = prefers.getString(activity.selectedMp+"烟雾", "");
				String goodsRecord = prefers.getString(activity.selectedMp+"物品", "");
				String patrolRecord = prefers.getString(activity.selectedMp+"巡视", "");
				String cameraRecord = prefers.getString(activity.selectedMp+"摄像头", "");
				Log.d("ibeacon", "煤气:"+gasRecord);
				Log.d("ibeacon", "温度:"+temperatureRecord);
				Log.d("ibeacon", "烟雾:"+smokeRecord);
				Log.d("ibeacon", "物品:"+goodsRecord);
				Log.d("ibeacon", "巡视:"+patrolRecord);
				Log.d("ibeacon", "摄像头:"+cameraRecord);
				if(activity.sensorNames == null){
					activity.sensorNames = new ArrayList<String>();
				}else{
					activity.sensorNames.clear();
				}
				activity.loadSensorData(gasRecord, "煤气");
				activity.loadSensorData(temperatureRecord, "温度");
				activity.loadSensorData(smokeRecord, "烟雾");
				activity.loadSensorData(goodsRecord, "物品");
				activity.loadSensorData(patrolRecord, "巡视");
				activity.loadSensorData(cameraRecord, "摄像头");
				// Members are keyed by "x###y". The first member at a position creates a point;
				// later ones at the same position only add a new line to its description. Each
				// line uses the selected member's name and the text after the first space of the
				// third "$$" field.
				if(members != null){
					Log.d("LT", "-------------------------");
					for(int i=0; i<members.length; i++){
						String member = members[i];
						String[] memberInfo = member.split("\\$\\$");
						Log.d("LT", "title:"+member);
						Log.d("LT", "height:"+memberInfo[0]);
						Log.d("LT", "width:"+memberInfo[1]);
						Log.d("LT", "-------------------------");
						String oldDesc = activity.descByKey.get(memberInfo[0]+"###"+memberInfo[1]);
						if(oldDesc != null && oldDesc.length() > 1){
							StringBuffer buffer = new StringBuffer().append(oldDesc)
									.append("\r\n"+activity.memberName+":"+StringSlices.substringAfter(memberInfo[2], " "));
							activity.descByKey.put(memberInfo[0]+"###"+memberInfo[1], buffer.toString());
						}else{
							activity.descByKey.put(memberInfo[0]+"###"+memberInfo[1],
									activity.memberName+":"+StringSlices.substringAfter(memberInfo[2], " "));
							activity.pointItems.add(createPoint(Double.parseDouble(memberInfo[0]), Double.parseDouble(memberInfo[1]), member,
									activity.mapWidth, activity.mapHeight, "人", null, "正常"));
						}
					}
				}
				activity.handler.post(new MapLoadTask(activity, mapPath));
			}else{
				activity.handler.post(new IndoorMapTimeoutToast(activity));
			}
		}else{
			Log.d("LT", "数据有误");
			Log.d("LT", "mp:"+activity.selectedMp);
			Log.d("LT", "mtmap:"+activity.mtMap);
			Log.d("LT", "cw:"+activity.mapWidth);
			Log.d("LT", "ch:"+activity.mapHeight);
			Log.d("LT", "-------------------------");
			activity.handler.post(new IndoorMapFailToast(activity));
		}
		// Sensor status is fetched even when map parsing failed, so sensorStatusMap is still
		// initialised.
		activity.fetchSensorStatus();
	}
	
	
	/**
	 * Uses only the first "##" entry containing selectedMp as a substring. Its "%%" fields after
	 * the first look like "name-x$$y". A record of length 0 or 1 adds nothing, and its type does
	 * not appear in sensorNames.
	 */
	private void loadSensorData(String record, String type){
		if(record.length() > 1){
			sensorNames.add(type);
			String[] beach = record.split("##");
			String mac;//当前计算点坐标
			String sensorName;//传感器名称
			String[] str2s;//封装参数
			String tempMac;//坐标的前后部分拼接的key
			String oldStr;//获取的之前的值
			for(String str : beach){
				if(str.indexOf(selectedMp) != -1){
					str2s = str.split("%%");
					Log.d("ibeacon", "-----------------"+type+"-------------------");
					for(int i=0; i<str2s.length; i++){
						if(i > 0){
							str = str2s[i];
							Log.d("ibeacon", "str:"+str);
							// For example "Door(A1)-12$$34" gives the position key "12###34"; for
							// "巡视" the name becomes "Door" and "A1" is stored in both label maps.
							mac = str.split("-")[1];
							tempMac = mac.split("\\$\\$")[0]+"###"+mac.split("\\$\\$")[1];
							oldStr = sensorByKey.get(tempMac);
							if(type.equals("巡视")){
								sensorName = StringSlices.substringBefore(str.split("-")[0], "(");
								sensorLabelByName.put(StringSlices.substringBefore(StringSlices.substringAfter(str.split("-")[0], "("), ")"), sensorName);
								sensorNameByLabel.put(sensorName, StringSlices.substringBefore(StringSlices.substringAfter(str.split("-")[0], "("), ")"));
							}else{
								sensorName = str.split("-")[0];
							}
							// Only the first sensor at a position creates a point. Later sensors
							// there append "###name" and "###type", so one point can carry several
							// sensors, e.g. type "煤气###温度".
							if(oldStr == null || oldStr.length() <= 1){
								sensorByKey.put(mac.split("\\$\\$")[0]+"###"+mac.split("\\$\\$")[1], sensorName);
								sensorTypeByKey.put(mac.split("\\$\\$")[0]+"###"+mac.split("\\$\\$")[1], type);
								pointItems.add(createPoint(Double.parseDouble(mac.split("\\$\\$")[0]), Double.parseDouble(mac.split("\\$\\$")[1]) , mac, mapWidth, mapHeight, type, mac.split("\\$\\$")[0]+"###"+mac.split("\\$\\$")[1], "正常"));
							} else {
								oldStr += "###"+sensorName;
								sensorByKey.put(mac.split("\\$\\$")[0]+"###"+mac.split("\\$\\$")[1], oldStr);
								oldStr = sensorTypeByKey.get(mac.split("\\$\\$")[0]+"###"+mac.split("\\$\\$")[1]);
								oldStr += "###"+type;
								sensorTypeByKey.put(mac.split("\\$\\$")[0]+"###"+mac.split("\\$\\$")[1], oldStr);
							}
						}
					}
					break;
				}
			}
		}
	}
	
	
	ArrayList<String> sensorNames;
	
	/**
	 * Needs all three values. Otherwise it shows a toast for the first missing one, checking
	 * member, then date, then department.
	 */
	void startDepartmentFetch(String userId, String time, String department) {
		Log.d("LT", "部门:"+department);
		if(userId != null && time != null && department != null){
			try{
				locatingDialog.show();
			}catch(Exception e){}
			IndoorLocationThread thread = new IndoorLocationThread(this, userId, time, department);
			thread.start();
		}else{
			if(userId == null){
				Toast.makeText(getApplicationContext(), "请选择成员", Toast.LENGTH_SHORT).show();
			}else if(time == null){
				Toast.makeText(getApplicationContext(), "请选择日期", Toast.LENGTH_SHORT).show();
			}else if(department == null){
				Toast.makeText(getApplicationContext(), "请重新获取成员以获取部门", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * 获取团队成员,按部门整理成选择列表
	 */
	static void loadMemberChoices(LTActivity activity){
		try{
			SharedPreferences prefers = activity.getApplicationContext().getSharedPreferences("pubteam_"+AppConfig.getPublicTeam(activity.getApplicationContext()), Context.MODE_PRIVATE);
			String members = prefers.getString("memberex", "无");
			if(members.equals("无")){
				String result = ServerApi.fetchMembers(AppConfig.getPublicTeam(activity.getApplicationContext()), activity.getApplicationContext());
				if(result != null){
					members = CodeCipher.decode(result);
				}else{
					members = "timeout";
				}
			}
			Log.d("T", "-----------------------------------------");
			Log.d("T", "meet返回:"+members);
			Log.d("T", "-----------------------------------------");
			if(members.startsWith("OK|")){
				SharedPreferences.Editor editor = prefers.edit();
				editor.putString("memberex", members);
				editor.commit();
				String[] memberItems = members.split("\\|")[1].split("\\$\\$");
				if(activity.choiceList != null){
					activity.choiceList.clear();
				}else{
					activity.choiceList = new ArrayList<String>();
				}
				String achi = activity.getApplicationContext().getSharedPreferences("infos_"+AppConfig.getUserId(), Context.MODE_PRIVATE).getString("achi", "");
				Log.d("LT", "bm:"+achi);
				// Departments come from the fourth "%%" field of "achi", comma-separated. Each
				// gets a "{部门}" header followed by every member whose text contains the department
				// name, so one member can appear under several departments.
				for(String dept : achi.split("%%")[3].split(",")){
					activity.choiceList.add(dept+"{部门}");
					for(String member : memberItems){
						if(member.indexOf(dept) != -1){
							activity.choiceList.add(member);
						}
					}
				}
				Log.d("LT", "----------------------最终数据----------------------");
				for(String item : activity.choiceList){
					Log.d("LT", "最终数据:"+item);
				}
				Log.d("LT", "-----------------------------------------------------");
				Log.d("T", "-----------------------------------------");
				return;
			}
			activity.choiceList = null;
		}catch(Exception e){
			activity.choiceList = null;
			Log.e("error", "err", e);
		}
	}
	
	/**
	 * 按所选时间段过滤位置记录并显示到地图上
	 */
	static void filterPoiByTime(LTActivity activity){
		if(activity.dateText != null && activity.phone != null){
			if(activity.filteredItems == null){
				activity.filteredItems = new ArrayList<OverlayItem>();
			}else{
				activity.filteredItems.clear();
			}
			// Single-digit hours are padded, e.g. "7" becomes "07", giving a window such as
			// dateText + " 07:00:00". An end hour of "24" parses leniently as midnight of the next
			// day.
			String startHour = activity.startHourText.getText().toString().length() > 1 ? activity.startHourText.getText().toString()
					: "0"+activity.startHourText.getText().toString();
			String endHour = activity.endHourText.getText().toString().length() > 1 ? activity.endHourText.getText().toString()
					: "0"+activity.endHourText.getText().toString();
			String startTime = activity.dateText+" "+startHour+":00:00";
			String endTime = activity.dateText+" "+endHour+":00:00";
			try{
				long start = activity.dateTimeFormat.parse(startTime).getTime();
				long end = activity.dateTimeFormat.parse(endTime).getTime();
				for(MKPoiInfo info : activity.poiList){
					long time = activity.dateTimeFormat.parse(info.name).getTime();
					if(time >= start && time <= end){
						activity.filteredItems.add(new OverlayItem(info.pt, info.name, info.name));
					}
				}
			}catch(Exception e){
				Log.e("error", "err", e);
				for(MKPoiInfo info : activity.poiList){
					activity.filteredItems.add(new OverlayItem(info.pt, info.name, info.name));
				}
			}
			Log.d("CST", "posi长:"+activity.filteredItems.size());
			Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_marka);
			PoiOverlay2 itemOverlay = new PoiOverlay2(drawable, activity.mapView, activity.getApplicationContext());
			for(OverlayItem item : activity.filteredItems){
				Log.d("CST", "title:"+item.getTitle());
				// Records marked "-close" get a different marker, and the marker text is replaced
				// in their title.
				if(item.getTitle().indexOf("-close") != -1){
					item.setMarker(activity.getResources().getDrawable(R.drawable.icon_cm));
					item.setTitle(item.getTitle().replaceAll("-close", "关闭软件"));
				}else{
					item.setMarker(activity.getResources().getDrawable(R.drawable.icon_marka));
				}
				itemOverlay.addItem(item);
			}
			List overlays = activity.mapView.getOverlays();
			Log.d("CST", "overlays:"+overlays);
			if(overlays != null){
				// Replaces the previous record overlay at index 1 and keeps the location overlay
				// at index 0.
				if(overlays.size() > 1){
					overlays.remove(1);
				}
				overlays.add(itemOverlay);
				activity.mapView.refresh();
			}
		}
	}
	
	
	/**
	 * 构建选择列表控件
	 */
	ArrayList<String> choiceList;
	AlertDialog choiceDialog;
	View pickerView;
	
	private ListItemAdapter adapter;
	
	
	/**
	 * Inflates a fresh list view on every call. Mode 1 gets a 5 px margin and all other modes 0.
	 * The view is measured at 70% of the screen, then an adapter and MemberItemClickListener are
	 * attached.
	 */
	final void buildChoiceView(){
		pickerView = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.ltlist_back, null);
		ListView listView = (ListView) pickerView.findViewById(R.id.team_list);
		int x=0;
		if(mode == 1){
			x = 5;
		} else if (mode == 2 || mode == 5) {
			x = 0;
		} else {
			x = 0;
		}
		setViewMargin(listView, x);
		int width = this.getWindowManager().getDefaultDisplay().getWidth();
		int height = this.getWindowManager().getDefaultDisplay().getHeight();

		pickerView.measure((int)(width * 0.7), (int)(height * 0.7));
		adapter = new ListItemAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MemberItemClickListener(this));
	}
	
	/**
	 * 异地登陆提示
	 */
	static void showReloginDialog(LTActivity activity){
		if(activity.reloginEnabled){
			Thread thread = new TimeoutWatchThread(activity);
			activity.dialogBuilder = new AlertDialog.Builder(activity);
			activity.dialogBuilder.setIcon(R.drawable.icon);
			activity.dialogBuilder.setTitle("异地登陆");
			activity.dialogBuilder.setMessage("异地登陆请即时修改密码!");
			activity.dialogBuilder.setPositiveButton("确定", new CancelDialogClickListener(activity, thread));
			AlertDialog dialog = activity.dialogBuilder.create();
			if(activity.reloginThreadIdle){
				activity.reloginThreadIdle = false;
				thread.start();
			}
			dialog.show();
			try{
				Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
				field.setAccessible(true);
				field.set(dialog, false);
			}catch(Exception e){
				e.printStackTrace();
			}
		}else{
			activity.finish();
		}
	}
	
	
	ArrayList<String> mpNames;
	
	
	ArrayList<MKPoiInfo> poiList; 
	
	
	/**
	 * Null arguments are ignored silently; otherwise the locating dialog is shown and
	 * PoiFetchThread loads the records.
	 */
	final void startMemberLoad(String userId, String time){
		if(userId != null && time != null){
			try{
				locatingDialog.show();
			}catch(Exception e){}
			PoiFetchThread thread = new PoiFetchThread(this, userId, time);
			thread.start();
		}
	}
	
	/**
	 * 根据传感器类型获取图标
	 */
	static int getSensorIcon(String type){
		return type.equals("人") ? R.drawable.icon_marka2
				: type.equals("煤气") ? R.drawable.ibe2
				: type.equals("温度") ? R.drawable.ibe4
				: type.equals("烟雾") ? R.drawable.ibe6
				: type.equals("物品") ? R.drawable.ibe7
				: type.equals("巡视") ? R.drawable.ibe5
				: type.equals("巡视中") ? R.drawable.ibe5_ing
				: type.equals("巡视过") ? R.drawable.ibe5_ed
				: type.equals("摄像头") ? R.drawable.ibe3
				: R.drawable.warning1_1;
	}
	
	
	/**
	 * Coordinate offset read from the "loDb" cache or OffsetStore; it is zero when the lost-item
	 * branch finds none.
	 */
	double dbLat, dbLng;//本地offset
	double lastLatitude, lastLongitude;
	String latKey, lngKey;
	
	
	/**
	 * Makes a blocking server call for the selected map. A null reply does nothing. A reply
	 * starting with "OK" is split by "|", field 0 is skipped, and fields 1 to 6 are decoded by
	 * position. A "timeout" or any other reply only makes sure the map exists and posts a toast.
	 */
	final void fetchSensorStatus() {
		String result = ServerApi.sendBeaconData(getApplicationContext(), "SubmitSensor",  phone, dateText, "&map="+CodeCipher.encodeOrNull(this.selectedMp));
		if(result != null){
			String finalContent = CodeCipher.decode(result);
			Log.d("ibeacon", "获取传感器状态:"+finalContent);
			if(finalContent.startsWith("OK")){
				if(this.sensorStatusMap != null){
					this.sensorStatusMap.clear();
				}else{
					this.sensorStatusMap = new HashMap<String, LocationRecord>();
				}
				String[] items = finalContent.split("\\|");
				String sensorName;
				String[] arr2s;
				String[] temp;
				Log.d("ibeacon", "--------------------所有传感器状态start-----------------------");
				for(int i=0; i<items.length; i++){
					if(i > 0 && items[i].length() > 0){
						arr2s = items[i].split("%%");
						for(int j=0; j<arr2s.length; j++){
							temp = arr2s[j].split("~~", -1);
							// Fields 1 to 3 hold "name(code)~~a^^status~~extra" entries, and the
							// status is the second "^^" piece.
							if(i < 4){
								String status = temp[1].split("\\^\\^")[1];
								String[] arr3s = temp[0].split("\\(");
								sensorName = arr3s[0];
								Log.d("ibeacon", sensorName+"-"+StringSlices.substringBefore(arr3s[1], ")")+":"+status);
								LocationRecord record = new LocationRecord(sensorName, StringSlices.substringBefore(arr3s[1], ")"), status, temp[1], temp[2]);
								// Records are keyed by sensor name alone, so a name appearing in
								// two fields keeps only the later record.
								this.sensorStatusMap.put(sensorName, record);
							} else if (i == 4) {
								String[] arr3s = temp[0].split("\\(");
								sensorName = arr3s[0];
								LocationRecord record;
								// In field 4 the last value is the second comma part of the fourth
								// "~~" piece, or empty when that piece is empty.
								if (temp[3].length() > 0) {
									Log.d("ibeacon", sensorName+"-"+StringSlices.substringBefore(arr3s[1], ")")+":"+temp[3].split(",")[1]);
									record = new LocationRecord(sensorName, StringSlices.substringBefore(arr3s[1], ")"), temp[2], temp[1], temp[3].split(",")[1]);
								} else {
									record = new LocationRecord(sensorName, StringSlices.substringBefore(arr3s[1], ")"), temp[2], temp[1], "");
								}
								this.sensorStatusMap.put(sensorName, record);
							} else if (i == 5) {
								String state;
								try {
									// In field 5 the status is "正常" when the text before "("
									// matches the text inside the parentheses, and "挪动" otherwise.
									// Any failure counts as "正常".
									if (StringSlices.substringBefore(temp[1], "(").equals(StringSlices.substringBetween(temp[1], "(", ")"))) {
										state = "正常";
									} else {
										state = "挪动";
									}
								} catch(Exception e) {
									state = "正常";
								}
								String[] arr3s = temp[0].split("\\(");
								sensorName = arr3s[0];
								Log.d("ibeacon", sensorName+"-"+StringSlices.substringBefore(arr3s[1], ")")+":"+state);
								LocationRecord record = new LocationRecord(sensorName, StringSlices.substringBefore(arr3s[1], ")"), state, temp[1], temp[2]);
								this.sensorStatusMap.put(sensorName, record);
							} else if (i == 6) {
								String[] arr3s = temp[0].split("\\(");
								sensorName = arr3s[0];
								Log.d("ibeacon", sensorName+"-"+StringSlices.substringBefore(arr3s[1], ")")+":"+temp[1]);
								LocationRecord record = new LocationRecord(sensorName, StringSlices.substringBefore(arr3s[1], ")"), "正常", "", temp[1]);
								this.sensorStatusMap.put(sensorName, record);
							}
						}
					}
				}
				Log.d("ibeacon", "--------------------所有传感器状态end-----------------------");
				refreshSensorView();
			}else{
				if(finalContent.equals("timeout")){
					if(this.sensorStatusMap == null){
						this.sensorStatusMap = new HashMap<String, LocationRecord>();
					}
					handler.post(new ConnectTimeoutToastTask(this));
				}else{
					if(this.sensorStatusMap == null){
						this.sensorStatusMap = new HashMap<String, LocationRecord>();
					}
					handler.post(new ConnectFailToastTask(this));
				}
			}
		}
	}
	
	HashMap<String, LocationRecord> sensorStatusMap;//iBeacon传感器实时情况
	
	/**
	 * Does nothing until an indoor map has created sensorByKey. Patrol mode always forces the "巡视"
	 * filter; other modes reuse filterKey, which starts as "隐藏全部".
	 */
	final void refreshSensorView(){
		if(sensorByKey != null){
			handler.post(new BeaconStatusUpdater(this));
			if(this.type != null && this.type.equals("巡视")){
				filterKey = "巡视";
			}
			filterSensors(filterKey);
		}
	}
	
	
	
	/**
	 * The parameter shadows the field of the same name. Shadow animations are cleared here, and
	 * the filtering itself runs later on the UI thread through RecordFilterRunnable.
	 */
	final void filterSensors(String filterKey) {
		Log.d("ibeacon", "传感器过滤:"+filterKey);
		
		if(this.pointShadows != null){
			for(ImageView imageView : this.pointShadows){
				imageView.clearAnimation();
			}
		}
		handler.post(new RecordFilterRunnable(this, filterKey));
	}
	
	static void startQuery(LTActivity activity, String key){
		try{
			activity.locatingDialog.show();
		}catch(Exception e){}
		new RoomRecordThread(activity, key).start();
	}


	/**
	 * Scales the stored map size, truncating to int, and moves every point and shadow by its grid
	 * units times size/20, minus 20 px. For example, width 600 at scale 1.5 becomes 900, a grid
	 * unit is 45, and x 10 lands at 430. pointItems and pointShadows must match pointViews by
	 * index.
	 */
	public final void onZoom(final float scale) {
		Log.d("LTT", "------------ZOOM-----------------");
		Log.d("LTT", "scale:"+scale);
		mapHeight *= scale;
		mapWidth *= scale;
		Log.d("LTT", "height:"+mapHeight);
		Log.d("LTT", "width:"+mapWidth);
		int heightGrid = mapHeight/20;
		int widthGrid = mapWidth/20;
		LocationInfo infoPoint;
		ImageView image;
		for(int i=0; i<pointViews.size(); i++){
			infoPoint = pointItems.get(i);
			infoPoint.setLatitude(infoPoint.getLatitude());
			infoPoint.setLongitude(infoPoint.getLongitude());
			image = pointViews.get(i);
			this.setViewPosition(image, (int)(infoPoint.getLatitude() * widthGrid) - 20, (int)(infoPoint.getLongitude() * heightGrid) - 20);
			//在阴影层绘制坐标点
			image = pointShadows.get(i);
			this.setViewPosition(image, (int)(infoPoint.getLatitude() * widthGrid) - 20, (int)(infoPoint.getLongitude() * heightGrid) - 20);
		}
		Log.d("LTT", "-----------------------------");
	}


	/**
	 * Adds the drag directly to the stored grid-unit coordinates, so the shift is permanent. For
	 * example, x 10 dragged by 0.5 with a 30 px grid unit lands at 10.5 * 30 - 20 = 295.
	 */
	public final void onDrag(float dragWidth, float dragHeight) {
		Log.d("LTT", "-------------DRAG----------------");
		Log.d("LTT", "偏移宽:"+dragWidth);
		Log.d("LTT", "偏移高:"+dragHeight);
		
		int heightGrid = mapHeight/20;
		int widthGrid = mapWidth/20;
		LocationInfo infoPoint;
		ImageView image;
		for(int i=0; i<pointViews.size(); i++){
			infoPoint = pointItems.get(i);
			Log.d("LTT", "点X:"+(infoPoint.getLatitude()+dragWidth));
			Log.d("LTT", "点Y:"+(infoPoint.getLongitude()+dragHeight));
			Log.d("LTT", "-----------------------------");
			infoPoint.setLatitude(infoPoint.getLatitude()+dragWidth);
			infoPoint.setLongitude(infoPoint.getLongitude()+dragHeight);
			image = pointViews.get(i);
			this.setViewPosition(image, (int)(infoPoint.getLatitude() * widthGrid) - 20, (int)(infoPoint.getLongitude() * heightGrid) - 20);
			//在阴影层绘制坐标点
			image = pointShadows.get(i);
			this.setViewPosition(image, (int)(infoPoint.getLatitude() * widthGrid) - 20, (int)(infoPoint.getLongitude() * heightGrid) - 20);
		}
	}


	/*
	 * 设置指定控件位置
	 * */
	public final void setViewPosition(final View widget, final int left, final int top) {
		Log.d("LT", "x:"+left + "  y:"+top);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	params.setMargins(left, top, 0, 0);
    	params.height = sizeUnit;
    	params.width = sizeUnit;
    	widget.setLayoutParams(params);
	}
	
	
	/**
	 * Zero means no indoor map is selected; loadIndoorMap sets it from the map entry and onZoom
	 * rescales it.
	 */
	int mapHeight = 0;//真实图片的高度
	int mapWidth = 0;//实际图片的宽度
	int baseMapHeight = 0, baseMapWidth = 0;//缩放前(第0级)的图片大小
	int screenHeight = 0;//屏幕实际高度
	int screenWidth = 0;//屏幕实际宽度
	ArrayList<LocationInfo> pointItems;//坐标点点集合
	ArrayList<ImageView> pointViews;//显示的圆形点
	int stepCount = 0;
	ArrayList<ImageView> pointShadows;//阴影层坐标点
	HashMap<String, String> descByKey, sensorByKey, sensorTypeByKey;//key格式为 坐标x###坐标y, sensorByKey的value为传感器名称, sensorTypeByKey的value为传感器类型
	
	HashMap<String, String> sensorLabelByName;
	HashMap<String, String> sensorNameByLabel;
	
	private Button addSendButton;
	EditText addEditText;
	
	EditText cityInput;
	
	Button addSearchButton;
	


	/**
	 * Null when the no-type branch got no valid coordinates.
	 */
	GeoPoint targetPoint;
	double targetLat,targetLng;
	private MKSearch poiSearch;//POI搜索类
	
	LocationMode locMode;//点的模式
	
	/**
	 * POI搜索监听
	 */
	MKSearchListener searchListener = new AddrSearchListener(this);
	
	String cd;
	
	
	/**
	 * Clears the "come" preference, and for any non-null type other than "防窃" turns syncing off.
	 * It then unregisters the receiver, stops location updates and destroys the map view before
	 * the superclass runs.
	 */
	@Override
	protected void onDestroy() {
		
		Log.d("pilay", "ltdes");
		SharedPreferences prefers = this.getSharedPreferences(AppConfig.getLockMessage()+"_"+AppConfig.getUserId(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefers.edit();
		editor.putString("come", "");
		editor.commit();
		if(type != null && !type.equals("防窃")){
			AppConfig.setSyncing(false);
		}
		try{//防止未注册再次反注册
			this.unregisterReceiver(msgReceiver);
		}catch(Exception e){
			
		}
		//退出时销毁定位
		if (locationClient != null)
			locationClient.stop();
		//销毁地图
		mapView.destroy();
		System.gc();
		super.onDestroy();
	}

	
	
	/**
	 * Forwards pause and resume to the map view, which must follow the activity's lifecycle.
	 */
	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}
	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}
	/**
	 * Returns true without adding items, so the menu is empty.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	float startX;//计算坐标点位置x
	float startY;//计算坐标点位置y
	
	
	TextView t4Text;
	
	RelativeLayout roomLayout;//室内地图上传和选择列表父布局
	TextView roomTip;//提示内容
	ListView roomList;//列表
	ArrayList<String> roomEntries;//列表内容
	RoomListAdapter mediaType;//适配器
	
	RelativeLayout centerLayout;
	
	boolean reloginThreadIdle = true;//重登线程尚未启动
	
	/**
	 * 异地登陆对话框确认后,允许重登线程再次启动
	 */
	void releaseResources(){
		reloginThreadIdle = true;
	}
	
	String statusCode;//当前巡视点(房间切换广播 ltmtcome)
	String roomId;//巡视点地址(ltmturl1)
	String baseUrl;//巡视报告地址(ltmturl2)
	String targetUrl;//点击图标打开的地址
	HashMap<String, String> imageCache;//巡视传感器 -> 到过的巡视点
	String[] keys;//位置记录的一条(lat$$lng$$time)
	boolean canRefresh = true;
	
	
	ArrayList<OverlayItem> filteredItems;//重新刷新过滤后的记录
	
	
}
