/*
 * Builds a profile screen for the user returned by AppConfig.getCorpInfo(). onCreate fills a
 * face-code map, binds the widgets, creates a ChartPager, a seven-column calendar GridView inside
 * a ViewFlipper and the post list adapter. It then calls bindUserInfo to fill the head image,
 * texts, counts and icons, and startLoading to start a background thread. While calendarShown is
 * true, onTouchEvent feeds a GestureDetector whose onFling rebuilds the grid with monthOffset
 * moved by one. Static helpers take the activity as an argument and read or write its
 * package-visible fields, such as popupHidden, popupWindow, popAdapter, remoteThreadReady and
 * active.
 */
package cn.gartador.weibo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.valvara.gartador.R;
import cn.gartador.chat.StoragePaths;
import cn.valvara.gartador.util.AppConfig;
import cn.gartador.more.CalendarAdapter;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.model.ChartPager;
import cn.valvara.gartador.model.BlogEntry;
import cn.valvara.gartador.model.ChatMessage4;
import cn.valvara.gartador.model.First;

import com.pwp.borderText.BorderText;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Acts as its own gesture listener for the GestureDetector built in onCreate. Only onFling does
 * any work; the other callbacks return false or do nothing.
 */
public class wyinfoActivity extends Activity implements GestureDetector.OnGestureListener{

	ArrayList<BlogEntry> items;
	/**
	 * cachedMessages holds the result of ReceiveMessage.loadMembersList("0", "0", "0", this). It
	 * is reloaded in onStart and on each opening of the popup, and each reload is followed by
	 * posting UpdateCountLabelRunnable.
	 */
	ArrayList extraItems, cachedMessages;
	ArrayList<BlogEntry> tempItems;
	
	InfoListAdapter infoAdapter;
	/**
	 * Created while the activity is constructed on the main thread, so runnables posted to it run
	 * on the UI thread.
	 */
	Handler handler = new Handler();	
	TextView headerTitle, titleCome, bgupText;
	private TextView vestText, wyCountText, upCountText, guanCountText, paperText;
	BorderText topText;
	private ImageView headImage, sexImage;
	ImageView connectIcon;
	Button moreButton;
	private Button guanButton;
	RelativeLayout moreLoadLayout, calendarLayout;
	AlertDialog.Builder dialogBuilder;
	
	private ListView infoList;
	
	private First salesImg;
	ChartPager salesController;
	RelativeLayout salesImgLayout;
	
	boolean flagE = true,flagF = true,flagX = true;
	boolean calendarShown = false;
	boolean flagJ = true,flagK=false;
	ChatMessage4 userInfo;
	
	//用于滑动日历 
	int monthOffset = 0,yearOffset = 0;

	/**
	 * Set true in onStart and false in onStop. showRemoteLoginDialog shows its dialog only while
	 * this is true, and otherwise finishes the activity.
	 */
	boolean active = true;
	//异地登陆线程只启动一次
	boolean remoteThreadReady = true;
	//弹出列表是否处于隐藏状态
	boolean popupHidden = true;
	//日期搜索线程未在运行
	boolean dateSearchReady = true;
	
	/**
	 * Fifty built-in head drawables at indexes 0 to 49. bindUserInfo parses userInfo.getHead() as
	 * an index when no cached head file exists. It uses index 1 when parsing fails or the index is
	 * out of range.
	 */
	private int[] faceIcons = {R.drawable.m000,R.drawable.m001,R.drawable.m002,R.drawable.m003,R.drawable.m004,R.drawable.m005,R.drawable.m006,R.drawable.m007,R.drawable.m008,R.drawable.m009,
			R.drawable.m010,R.drawable.m011,R.drawable.m012,R.drawable.m013,R.drawable.m014,R.drawable.m015,R.drawable.m016,R.drawable.m017,R.drawable.m018,R.drawable.m019,
			R.drawable.m020,R.drawable.m021,R.drawable.m022,R.drawable.m023,R.drawable.m024,R.drawable.m025,R.drawable.m026,R.drawable.m027,R.drawable.m028,R.drawable.m029,
			R.drawable.m030,R.drawable.m031,R.drawable.m032,R.drawable.m033,R.drawable.m034,R.drawable.m035,R.drawable.m036,R.drawable.m037,R.drawable.m038,R.drawable.m039,
			R.drawable.m040,R.drawable.m041,R.drawable.m042,R.drawable.m043,R.drawable.m044,R.drawable.m045,R.drawable.m046,R.drawable.m047,R.drawable.m048,R.drawable.m049};
	
	SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	ListView popList;
	Button popCancelButton;
	BaseAdapter popAdapter; 
	
	/**
	 * Holds the popup only while it is shown. togglePopup creates it when opening and nulls it
	 * after dismissing, and clearPopupLists also nulls it.
	 */
	PopupWindow popupWindow;
	
	/**
	 * Registered in onCreate for the "com.android.flypigeon.hasMsgUpdated" action and unregistered
	 * in onDestroy.
	 */
	ConnectionStatusReceiver messageReceiver;
	
	/**
	 * Decodes at one third of width and height (inSampleSize 3, about a ninth of the pixels). It
	 * prefers a sibling file with "_mid" inserted before the last ".gif" or ".jpg". Example:
	 * "/a/p.jpg" becomes "/a/p_mid.jpg" if that file exists, else the original is decoded. A path
	 * containing ".gif" takes the gif branch even if it also contains ".jpg". A path with neither
	 * extension, a null path or a decode failure yields null, because exceptions are swallowed.
	 */
	public static Bitmap decodeScaledBitmap(String imagePath) {
		Bitmap bitmap = null;
		try {
			// 通过压缩解决OOM问题
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 3;
			
			if(imagePath.indexOf(".gif") !=-1){
				int extAt = imagePath.lastIndexOf(".gif");
				File sFile = new File(imagePath.substring(0, extAt) + "_mid.gif" + imagePath.substring(extAt + 4));
				if(sFile.exists()){
					bitmap = BitmapFactory.decodeFile(sFile.getPath(), options);
				}
				else {
					bitmap = BitmapFactory.decodeFile(imagePath, options);	
				}
			}
			else if(imagePath.indexOf(".jpg") !=-1){
				int extAt = imagePath.lastIndexOf(".jpg");
				File sFile = new File(imagePath.substring(0, extAt) + "_mid.jpg" + imagePath.substring(extAt + 4));
				if(sFile.exists()){
					bitmap = BitmapFactory.decodeFile(sFile.getPath(), options);
				}
				else {
					bitmap = BitmapFactory.decodeFile(imagePath, options);	
				}
			}

		} catch (Exception ex) {
		}
		return bitmap;
	}


	final void startLoading() {
		// Each call starts another FetchBlogListThread on this activity; onCreate calls it once,
		// after bindUserInfo.
		Thread loader = new FetchBlogListThread(this);
		loader.start();
	}

	//允许按钮关闭对话框
	static void allowDialogClose(DialogInterface dialog) {
		try {
			// Sets the superclass field mShowing back to true so the dialog's dismiss path runs
			// again. showRemoteLoginDialog sets it to false to keep the dialog open after a button
			// press. Any reflection failure is only printed.
			Field showingField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			showingField.setAccessible(true);
			showingField.set(dialog, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//显示或关闭弹出列表
	static void togglePopup(wyinfoActivity activity, View anchor) {
		// popupHidden picks the direction: true opens the popup and false closes it. The closing
		// branch does not set popupHidden back to true; resetPopupArrows is the shown method that
		// does.
		if (activity.popupHidden) {
			Log.d("TAG", "1");
			try {
				// The member list is reloaded before inflating. A failure is only logged, and the
				// popup still opens with the previous cachedMessages.
				activity.cachedMessages = ReceiveMessage.loadMembersList("0", "0", "0", activity);
				activity.handler.post(new UpdateCountLabelRunnable(activity));
			} catch (Exception e) {
				Log.d("error", "读取缓存出错");
			}
			View popView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.pop, null);
			// The list, cancel button, adapter and the popupHidden flag are set only when no popup
			// exists. The PopupWindow below is built in either case.
			if (activity.popupWindow == null) {
				activity.popupHidden = false;
				activity.popList = (ListView) popView.findViewById(R.id.pop_list);
				activity.popCancelButton = (Button) popView.findViewById(R.id.pop_cancel);
				activity.popCancelButton.setOnClickListener(new PopupConfirmClickListener2(activity));
				activity.popList.setVisibility(View.VISIBLE);
				activity.popAdapter = new PopListAdapter(activity);
				activity.popList.setAdapter(activity.popAdapter);
				activity.popList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			}
			// The popup spans the full screen width and 70% of the height. On a 480x800 display
			// that gives 480x560.
			int width = activity.getWindowManager().getDefaultDisplay().getWidth();
			int height = activity.getWindowManager().getDefaultDisplay().getHeight();
			activity.popupWindow = new PopupWindow(popView, width, (int) (height * 0.7));
			activity.popupWindow.setFocusable(true);
			activity.popupWindow.setOutsideTouchable(true);
			activity.popupWindow.setOnDismissListener(new PopupDismissListener2(activity));
			activity.popupWindow.update();
			// The anchor only supplies the window token; the position comes from the gravity and
			// the zero offsets.
			activity.popupWindow.showAtLocation(anchor, Gravity.CENTER_HORIZONTAL | Gravity.CLIP_VERTICAL, 0, 0);
		} else {
			Log.d("TAG", "2");
			if (activity.popupWindow != null) {
				activity.popupWindow.dismiss();
				activity.popupWindow = null;
			}
		}
	}

	static void resetPopupArrows(wyinfoActivity activity) {
		// Only resets popupHidden, so the next togglePopup call takes the opening branch.
		activity.popupHidden = true;
	}

	static void releasePopAdapter(wyinfoActivity activity) {
		activity.popAdapter = null;
	}

	static void clearPopupLists(wyinfoActivity activity) {
		// Drops the reference only; the window is not dismissed here.
		activity.popupWindow = null;
	}

	static void prepareForExit(wyinfoActivity activity) {
		// Re-arms the flag so the next showRemoteLoginDialog starts its TimeoutWatchThread again.
		activity.remoteThreadReady = true;
	}

	//将文字中的表情代码替换成图片后追加到TextView
	static void appendWithFaces(wyinfoActivity activity, String text, TextView view) {
		ResourceImageGetter imageGetter = new ResourceImageGetter(activity);
		// Text with a '{' is walked code by code. The part before each {…} is appended as it is. A
		// code found among the faceCodes values becomes an inline image, through Html.fromHtml
		// with the drawable id as the img src, resolved by ResourceImageGetter. An unknown code is
		// appended literally. Example: "hi{哈哈}!" appends "hi", then the image for R.drawable.a2,
		// then "!".
		if (text.indexOf("{") != -1) {
			while (text.length() > 0) {
				// Once either brace is missing from the remaining text, the rest is appended
				// unchanged.
				if (text.indexOf("{") == -1 || text.indexOf("}") == -1) {
					view.append(text);
					return;
				}
				int start = text.indexOf("{");
				// The closing brace is searched after the opening one, so a stray '}' earlier in
				// the text is copied as plain text in the prefix.
				int end = text.indexOf("}", start);
				if (end == -1) {
					view.append(text);
					return;
				}
				String code = text.substring(start, end + 1);
				view.append(text.substring(0, start));
				if (activity.faceCodes.containsValue(code)) {
					// When this '}' is the only one left, the tail after it is appended and the
					// method returns without looping again.
					if (text.indexOf("}") == text.lastIndexOf("}")) {
						// Linear scan over the map entries, keeping the first entry whose value
						// equals the code. The values put in onCreate are distinct, so at most one
						// entry matches.
						for (Map.Entry entry : (Set<Map.Entry>) activity.faceCodes.entrySet()) {
							Object key = entry.getKey();
							if (code.equals(entry.getValue())) {
								view.append(Html.fromHtml("<img src='" + key.toString() + "'/>", imageGetter, null));
								break;
							}
						}
						view.append(text.substring(end + 1));
						return;
					}
					for (Map.Entry entry : (Set<Map.Entry>) activity.faceCodes.entrySet()) {
						Object key = entry.getKey();
						if (code.equals(entry.getValue())) {
							view.append(Html.fromHtml("<img src='" + key.toString() + "'/>", imageGetter, null));
							break;
						}
					}
					// The consumed prefix and code are dropped, and the loop ends when nothing is
					// left.
					text = text.substring(end + 1);
					continue;
				}
				// A brace pair that is not a known face code is shown as plain text.
				view.append(code);
				text = text.substring(end + 1);
			}
			return;
		}
		// Brace-free text containing "[SystemMessage" replaces the view's whole content with
		// setText, not append. The new content is a fixed label plus everything after the first
		// ']'. Example: "[SystemMessage]Hi" becomes the label followed by "Hi".
		if (text.indexOf("[SystemMessage") != -1) {
			view.setText("[系统信息]" + text.substring(text.indexOf("]") + 1));
		} else {
			view.append(text);
		}
	}
	
	/**
	 * Reads the whole file into memory in 1 KB chunks. A missing file first gets its parent
	 * directories created; opening it then fails and null is returned. Any read error also returns
	 * null, and the stream is closed in finally.
	 */
	public static byte[] readFileBytes(File file){ 
		byte[] bytes = null;
		if (!file.exists()) {
			try {
				new File(file.getParent()).mkdirs();
			} catch (Exception ex) {
			}
		}
		FileInputStream in = null;
		try {
			in = new FileInputStream(file);
		
		byte[] buffer = new byte[1024]; 
		int len;
		ByteArrayOutputStream output = new ByteArrayOutputStream(); 
		while((len = in.read(buffer)) != -1) { 
			output.write(buffer, 0, len); 
		}
		Log.d("TAG", output.toByteArray().length+"");
		return output.toByteArray(); 
		} catch (Exception e) {
			return bytes;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}
	} 


	//填充个人信息
	final void bindUserInfo() {


		int bmpImg;
		
		// getHead() serves twice: as a file name under StoragePaths.getHeadPicDir(), and, when
		// that file is absent, as an index into faceIcons.
		String nameString = userInfo.getHead();
		File bItem = new File(StoragePaths.getHeadPicDir()+"/"+nameString);
		Log.d("seft", "bitmapPath:"+bItem.getPath());
		

		//读取缓存
		if(bItem.exists() && bItem.isFile()){
			// The cached head file is read and decoded through the ReceiveMessage helpers, and the
			// result is set without scaling.
			byte[] imageBytes = ReceiveMessage.readFileBytes(bItem);
			Log.d("member", "bytes的长为="+imageBytes.length);
			Bitmap bitmap = ReceiveMessage.decodeBitmap(imageBytes);
			Log.d("member", "bitmap="+bitmap);
			headImage.setImageBitmap(bitmap);
		}
		else{			
			try {
				bmpImg = faceIcons[Integer.parseInt(userInfo.getHead())];
			} catch (Exception e) {
				bmpImg = faceIcons[1];
			}
			headImage.setImageResource(bmpImg);
		}

		
		vestText.setText(userInfo.getVest());
		// Shows the card text with placeholders turned back into symbols. On the user's own
		// profile (vest equals AppConfig.getCategory()) an empty text is replaced by an edit
		// prompt.
		paperText.setText(unescapeSymbols(userInfo.getPaper()));
		
		if(userInfo.getVest().equals(AppConfig.getCategory()) && userInfo.getPaper().length()==0){
			paperText.setText("请编辑个人名片");
		}
		
		// Appending "" turns each count into a String. An int passed straight to setText would be
		// taken as a resource id.
		wyCountText.setText(userInfo.getWyCount() + "");
		upCountText.setText(userInfo.getUpCount() + "");
		guanCountText.setText(userInfo.getFansCount() + "");

		
		// Only the exact values "男" and "女" show an icon; any other value hides it.
		if(userInfo.getSex().equals("男")){
			sexImage.setVisibility(View.VISIBLE);
			sexImage.setImageResource(R.drawable.wy_man3);
		}
		else if(userInfo.getSex().equals("女")){
			sexImage.setVisibility(View.VISIBLE);
			sexImage.setImageResource(R.drawable.wy_woman3);
		}
		else{
			sexImage.setVisibility(View.GONE);
		}
		// The follow button appears only on another user's profile. A follow state of "no" shows
		// the wy_guan background, and any other value shows wy_unguan.
		if(!userInfo.getVest().equals(AppConfig.getCategory())){
			guanButton.setVisibility(View.VISIBLE);
			if(userInfo.getFollowState().equals("no")){
				guanButton.setBackgroundResource(R.drawable.wy_guan);
			}
			else{
				guanButton.setBackgroundResource(R.drawable.wy_unguan);
			}
			
		}
		else{
			guanButton.setVisibility(View.GONE);
		}

		}

	//在键列表中查找对应的值，找不到时返回"s3"
	static String mapKeyToValue(String key) {
		// getCity() and getIdenArray(2) are treated as parallel '#'-separated lists. The key's
		// position in the first list picks the entry at the same position in the second. Example:
		// "a#b", "x#y" and key "b" give "y". No match returns "s3".
		String[] keys = AppConfig.getCity().split("#");
		for (int i = 0; i < keys.length; i++) {
			if (keys[i].equals(key)) {
				return AppConfig.getIdenArray(2).split("#")[i];
			}
		}
		return "s3";
	}
	
	//重写TouchEvent处理滑动事件的方法
	GestureDetector gestureDetector = null;
	//日历
	CalendarAdapter calendarAdapter = null;
	//显示日历
	GridView calendarGrid = null;
	/**
	 * Today's date as numbers, set in onCreate. Every CalendarAdapter is built from these plus
	 * monthOffset, so paging always counts from the current month.
	 */
	int currentYear = 0,currentMonth = 0,currentDay = 0;
	/**
	 * Held in "yyyy-M-d" form, without zero padding.
	 */
	String todayDate = "";
	private ViewFlipper flipper = null;
	//显示顶部TextView的初始背景(即当前日期的背景)
	private Drawable topDayBackground = null;
	/**
	 * 创建日历GridView
	 */
	private void setupCalendarGrid(){
		// Builds a new GridView on each call. onFling relies on this to get a fresh grid for the
		// next page while the old grid is still in the flipper.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		calendarGrid = new GridView(this);
		// Seven columns, one per weekday. The column width is 46, changed to 69 only when the
		// display reports exactly 480x800.
		calendarGrid.setNumColumns(7);
		calendarGrid.setColumnWidth(46);
		//分辨率是480X800
		if (width==480&&height==800) {
			calendarGrid.setColumnWidth(69);
		}
		calendarGrid.setGravity(Gravity.CENTER_VERTICAL);
		calendarGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		calendarGrid.setVerticalSpacing(1);
		calendarGrid.setHorizontalSpacing(1);
		calendarGrid.setBackgroundResource(R.drawable.gridview_bk);
		calendarGrid.setOnTouchListener(new ForwardTouchListener(wyinfoActivity.this));
		calendarGrid.setOnItemClickListener(new DateItemClickListener(wyinfoActivity.this));
		calendarGrid.setLayoutParams(params);
	}

	static String imageTextOrDefault(String text) {
		// Empty text gives the "无图片" placeholder.
		return text.length() <= 0 ? "无图片" : text;
	}
	
	static String unescapeSymbols(String input) {
		// Turns bracketed Chinese placeholders back into symbols in a fixed order. The replacement
		// for $ is escaped because replaceAll treats a bare $ in the replacement as a group
		// reference. Example: "{美元}5" becomes "$5".
		String result = input.replaceAll("\\{井号\\}", "#").replaceAll("\\{美元\\}", "\\$")
				.replaceAll("\\{竖线\\}", "\\|").replaceAll("\\{中杠\\}", "-").replaceAll("\\{波浪\\}", "~")
				.replaceAll("\\{双引\\}", "\"").replaceAll("\\{单引\\}", "\'").replaceAll("\\{底杠\\}", "_")
				.replaceAll("\\{上标\\}", "^");
		return result;
	}

	//异地登陆提示，活动不在前台时直接结束
	static void showRemoteLoginDialog(wyinfoActivity activity) {
		// An activity that is not in the foreground just finishes instead of showing the dialog.
		if (activity.active) {
			// A TimeoutWatchThread is created on every call and handed to the button listener. It
			// is started only while remoteThreadReady is true, and that flag is then cleared so
			// later calls do not start another thread.
			Thread thread = new TimeoutWatchThread(activity);
			activity.dialogBuilder = new AlertDialog.Builder(activity);
			activity.dialogBuilder.setIcon(R.drawable.icon);
			activity.dialogBuilder.setTitle("异地登陆");
			activity.dialogBuilder.setMessage("异地登陆请即时修改密码!");
			activity.dialogBuilder.setPositiveButton("确定", new CancelDialogClickListener(activity, thread));
			AlertDialog dialog = activity.dialogBuilder.create();
			if (activity.remoteThreadReady) {
				activity.remoteThreadReady = false;
				thread.start();
			}
			dialog.show();
			//按钮点击后对话框不自动关闭
			try {
				// Setting mShowing to false after show() keeps a button press from dismissing the
				// dialog; allowDialogClose sets it back to true.
				Field showingField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
				showingField.setAccessible(true);
				showingField.set(dialog, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			activity.finish();
		}
	}

	/**
	 * The type is applied only below API level 14. onCreate also calls this method directly, so on
	 * those versions it runs during onCreate and again when the window attaches.
	 */
	@Override
	public void onAttachedToWindow() {
		//窗口类型 2004 (TYPE_KEYGUARD)
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			this.getWindow().setType(2004);
		}
	}

	/**
	 * Raw map from drawable resource id to face code string, filled in onCreate. appendWithFaces
	 * matches codes against the values and uses the key as the img src.
	 */
	HashMap faceCodes = new HashMap();
	
	//显示日历上方的年月信息
	public final void showCalendarHeader(TextView topText) {
		StringBuffer textDate = new StringBuffer();
		// The header background is reset to top_day on every call.
		topDayBackground = getResources().getDrawable(R.drawable.top_day);
		topText.setBackgroundDrawable(topDayBackground);
		
		textDate.append(calendarAdapter.getCurrentYear()).append("年").append(
				calendarAdapter.getCurrentMonth()).append("月").append("\t");
		// The leap-month part is added only when getLunarDayText() returns non-empty text.
		if(!calendarAdapter.getLunarDayText().equals("")
				&&calendarAdapter.getLunarDayText()!=null){
			textDate.append("闰").append(calendarAdapter.getLunarDayText()).append("月").append("\t");
		}
		textDate.append(calendarAdapter.getGanziYear()).append("年").append("(").append(calendarAdapter.getGanziMonth()).append("年)") ;
		topText.setText(textDate);
		topText.setTextColor(Color.BLACK);
		topText.setTypeface(Typeface.DEFAULT_BOLD);
	}
	
    /**
     * The order matters. faceCodes is filled before any text is rendered, widgets are looked up
     * before bindUserInfo uses them, and calendarAdapter exists before showCalendarHeader reads
     * it.
     */
    @Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		setContentView(R.layout.wyinfo);
		// Each drawable id maps to its own code string, which keeps the by-value lookups in
		// appendWithFaces unambiguous.
		faceCodes.put(R.drawable.an1, "{爱心}");
		faceCodes.put(R.drawable.an2, "{棒}");
		faceCodes.put(R.drawable.an3, "{唱歌}");
		faceCodes.put(R.drawable.an4, "{第1名}");
		faceCodes.put(R.drawable.an5, "{第2名}");
		faceCodes.put(R.drawable.an6, "{第3名}");
		faceCodes.put(R.drawable.an7, "{电话}");
		faceCodes.put(R.drawable.an8, "{干杯}");

		faceCodes.put(R.drawable.an9, "{给力}");
		faceCodes.put(R.drawable.an10, "{公告}");
		faceCodes.put(R.drawable.an11,"{鼓掌}");
		faceCodes.put(R.drawable.an12, "{冠军}");
		faceCodes.put(R.drawable.an13, "{海星}");
		faceCodes.put(R.drawable.an14, "{喝茶}");
		faceCodes.put(R.drawable.an15, "{黑马}");

		faceCodes.put(R.drawable.an16, "{集合}");
		faceCodes.put(R.drawable.an17, "{加油}");

		faceCodes.put(R.drawable.an18, "{嘉许}");
		faceCodes.put(R.drawable.an19, "{礼物}");

		faceCodes.put(R.drawable.an20, "{满分}");
		faceCodes.put(R.drawable.an21, "{破蛋}");

		faceCodes.put(R.drawable.an22, "{庆祝}");
		faceCodes.put(R.drawable.an23, "{时间}");

		faceCodes.put(R.drawable.an24, "{挑战}");
		faceCodes.put(R.drawable.an25, "{吻}");

		faceCodes.put(R.drawable.an26, "{问号}");
		faceCodes.put(R.drawable.an27, "{洗手间}");

		faceCodes.put(R.drawable.an28, "{鲜花}");
		faceCodes.put(R.drawable.an29, "{注意}");

		faceCodes.put(R.drawable.an30, "{祝贺}");
		faceCodes.put(R.drawable.an31, "{坐大巴}");
		faceCodes.put(R.drawable.an32, "{坐飞机}");
		
		faceCodes.put(R.drawable.a1, "{汗}");
		faceCodes.put(R.drawable.a2, "{哈哈}");
		faceCodes.put(R.drawable.a3, "{惊}");
		faceCodes.put(R.drawable.a4, "{吐}");
		faceCodes.put(R.drawable.a5, "{色}");
		faceCodes.put(R.drawable.a6, "{发火}");
		faceCodes.put(R.drawable.a7, "{怒}");

		faceCodes.put(R.drawable.a8, "{哭}");
		faceCodes.put(R.drawable.a9, "{挖鼻孔}");
		faceCodes.put(R.drawable.a10, "{喜欢}");
		faceCodes.put(R.drawable.a11, "{囧}");

		faceCodes.put(R.drawable.a12, "{委屈}");
		faceCodes.put(R.drawable.a13, "{雷人}");

		faceCodes.put(R.drawable.a14, "{冷}");
		faceCodes.put(R.drawable.a15, "{可怜}");
		faceCodes.put(R.drawable.a16, "{晕}");
		faceCodes.put(R.drawable.a17, "{疑问}");
		faceCodes.put(R.drawable.a18, "{无语}");
		faceCodes.put(R.drawable.a19, "{挨揍}");
		faceCodes.put(R.drawable.a20, "{笑脸}");
		faceCodes.put(R.drawable.a21, "{龅牙}");
		faceCodes.put(R.drawable.a22, "{想要}");

		faceCodes.put(R.drawable.a23, "{沉默}");
		faceCodes.put(R.drawable.a24, "{睡觉}");
		faceCodes.put(R.drawable.a25, "{尴尬}");
		faceCodes.put(R.drawable.a26, "{生病}");
		faceCodes.put(R.drawable.a27, "{切}");
		faceCodes.put(R.drawable.a28, "{流鼻血}");
		faceCodes.put(R.drawable.a29, "{很乖}");

		faceCodes.put(R.drawable.a30, "{酷毙了}");
		faceCodes.put(R.drawable.a31, "{见鬼}");
		faceCodes.put(R.drawable.a32, "{骷髅}");
		
		connectIcon = (ImageView) findViewById(R.id.title_connect);
		
		items = new ArrayList();
		tempItems = new ArrayList();
		extraItems = new ArrayList();
		// Read again in onRestart, so profile edits made elsewhere in AppConfig show up when the
		// user returns.
		userInfo = AppConfig.getCorpInfo(); 
		calendarLayout = (RelativeLayout) findViewById(R.id.wy_infocon_calendar);

		headImage = (ImageView) findViewById(R.id.wy_info_head);
		sexImage = (ImageView) findViewById(R.id.wy_info_sex);
		vestText = (TextView) findViewById(R.id.wy_info_vest);
			
		paperText = (TextView) findViewById(R.id.wy_info_paper);
		bgupText = (TextView) findViewById(R.id.wy_info_bguptext);
		guanButton = (Button) findViewById(R.id.wy_info_guan);		
		wyCountText = (TextView) findViewById(R.id.wy_info_wycount);
		guanCountText = (TextView) findViewById(R.id.wy_info_guancount);
		upCountText = (TextView) findViewById(R.id.wy_info_upcount);

		infoList = (ListView) findViewById(R.id.wy_info_list);
	
		moreButton = (Button) findViewById(R.id.wy_info_more);
		moreLoadLayout = (RelativeLayout) findViewById(R.id.wy_info_moreload);		
		headerTitle = (TextView) findViewById(R.id.header_title);
	
		// A custom flag of "0" selects the 微言 title; any other value selects the 日志 title.
		if(AppConfig.getCustomFlag(getApplicationContext()).equals("0")){
			headerTitle.setText(userInfo.getVest()+"的微言空间");
		}
		else{
			headerTitle.setText(userInfo.getVest()+"的日志空间");
		}
		salesImg = (First) findViewById(R.id.sales_img);
		salesImgLayout=(RelativeLayout) findViewById(R.id.sales_imglay);
		
		final ProgressDialog proDialog=DialogUtil.createProgressDialog(this, "获取业绩", "正在获取业绩,请稍后...");
		int windowW=getWindowManager().getDefaultDisplay().getWidth();
		int windowH=getWindowManager().getDefaultDisplay().getHeight();

		// ChartPager receives the chart view, its layout, the UI handler, the progress dialog and
		// the window size in pixels.
		salesController = new ChartPager(salesImg,salesImgLayout,getApplicationContext(),handler,proDialog,windowW,windowH);
		
		Button filterButton = (Button) findViewById(R.id.filter);
		filterButton.setText("返回");
		filterButton.setVisibility(View.VISIBLE);
		
		filterButton.setOnClickListener(new BackOrFinishClickListener(wyinfoActivity.this));
		
		infoAdapter = new InfoListAdapter(wyinfoActivity.this);
		infoList.setAdapter(infoAdapter);

		Log.d("Calendar", "0");

		Log.d("Calendar", "1");
		
		
		Date date = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-d");
		todayDate = dateFormat.format(date);
		// Splitting the "yyyy-M-d" text on '-' gives the year, the month (1 to 12) and the day as
		// ints.
		currentYear = Integer.parseInt(todayDate.split("-")[0]);
		currentMonth = Integer.parseInt(todayDate.split("-")[1]);
		currentDay = Integer.parseInt(todayDate.split("-")[2]);
		
		gestureDetector = new GestureDetector(this);
		flipper = (ViewFlipper) findViewById(R.id.flipper);
		// After clearing, the flipper holds calendarGrid as its only child at index 0. onFling
		// depends on this when it adds at index 1 and removes at index 0.
		flipper.removeAllViews();


		Log.d("Calendar", "2");
		calendarAdapter = new CalendarAdapter(this,getResources(),monthOffset,currentYear,currentMonth,currentDay);
		setupCalendarGrid();
		
			// Marks dates from AppConfig.getSessionKey(); onDestroy sets that key to null.
			calendarAdapter.setMarkedDates(AppConfig.getSessionKey());

		calendarGrid.setAdapter(calendarAdapter);
	
		Log.d("Calendar", "3");
		Log.d("Calendar", "4");
		flipper.addView(calendarGrid);
		
		topText = (BorderText) findViewById(R.id.toptext);
	
		showCalendarHeader(topText);
		Log.d("Calendar", "5");
		
		// The retry button stays hidden and the loading layout stays visible while the first load
		// runs.
		moreButton.setVisibility(View.GONE);
		moreLoadLayout.setVisibility(View.VISIBLE);
		
		//导入个人信息
		bindUserInfo();
		
		//获取发表的微言
		this.startLoading();
		
		moreButton.setOnClickListener(new RetryLoadClickListener(wyinfoActivity.this));
		guanButton.setOnClickListener(new FollowClickListener2(wyinfoActivity.this));

		infoList.setOnItemClickListener(new BlogItemClickListener2(wyinfoActivity.this));
		paperText.setOnClickListener(new UploadClickListener2(wyinfoActivity.this));
		
		headImage.setOnClickListener(new CalendarClickListener(wyinfoActivity.this));
		
		calendarLayout.setOnClickListener(new HidePanelClickListener(wyinfoActivity.this));
		
		messageReceiver = new ConnectionStatusReceiver(this);
		
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.android.flypigeon.hasMsgUpdated");
		registerReceiver(messageReceiver, filter);
		
		RelativeLayout titleTextBackLayout = (RelativeLayout) findViewById(R.id.main_titleclay);
		Button titleCimgButton = (Button) findViewById(R.id.title_cimg);
		titleCome = (TextView) findViewById(R.id.title_come);
		
		titleCimgButton.setOnClickListener(new ProfileClickListener(wyinfoActivity.this));
		titleTextBackLayout.setOnClickListener(new ForwardClickListener2(wyinfoActivity.this));
		
		// Registered under "wy_info" and removed again in onDestroy.
		ReceiveMessage.openActivities.put("wy_info", this);
		
		this.onAttachedToWindow();
	}

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// HOME calls ReceiveMessage.exitAllActivities. BACK first closes the calendar panel if it
		// is shown, and otherwise finishes. Both return false; other keys go to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			ReceiveMessage.exitAllActivities(this);

			return false;
		}
		else if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(calendarShown){
				calendarLayout.setVisibility(View.GONE);
				calendarShown = false;
			}
			else{
				this.finish();
			}
			return false;
		} 
		
		else {
			return super.onKeyDown(keyCode, event);
		}
	}

    @Override
    protected void onRestart() {
    	super.onRestart();

    	// Reloads and rebinds the profile, then refreshes the list, because data may have changed
    	// while the activity was stopped.
    	userInfo = AppConfig.getCorpInfo();  
        bindUserInfo();

    	if (infoAdapter != null) {
    		infoAdapter.notifyDataSetChanged();
    	}

    }
    
    @Override  
    protected void onDestroy() {  
        super.onDestroy();  
		// Clears the session key used for the calendar marks and removes this activity from
		// openActivities. A failed unregister is only logged.
		AppConfig.setSessionKey((String)null);
		ReceiveMessage.openActivities.remove("wy_info");
		try {
			unregisterReceiver(messageReceiver);
		} catch (Exception e) {
			Log.e("quest", "err", e);
		}

    }

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		boolean boo = false;
		//像左滑动
		if(e1.getX()-e2.getX()>30){
			setupCalendarGrid();
			//日历下一页
			monthOffset = monthOffset +1;
			calendarAdapter = new CalendarAdapter(this,this.getResources(),monthOffset,currentYear,currentMonth,currentDay);
			
			//为GridView设置CalendarAdapter
			calendarGrid.setAdapter(calendarAdapter);
			//设置顶部日期 
			showCalendarHeader(topText);
			//显示日历GridView(每月的天数)添加到Viewflipper中
			flipper.addView(calendarGrid,1);
			
			flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
			flipper.showNext();
			//移除第一条记录
			flipper.removeViewAt(0);
			boo=true;
		}
		//向右滑动
		else if(e1.getX()-e2.getX()<-30){
			setupCalendarGrid();
			//日历上一页
			monthOffset = monthOffset -1;
			calendarAdapter = new CalendarAdapter(this,this.getResources(),monthOffset,currentYear,currentMonth,currentDay);
			//为GridView设置CalendarAdapter
			calendarGrid.setAdapter(calendarAdapter);
			//设置顶部日期
			showCalendarHeader(topText);
			//显示日历GridView(每月的天数)添加到Viewflipper中
			flipper.addView(calendarGrid,1);
			
			flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out
					));
			flipper.showPrevious();
			//移除第一条记录
			flipper.removeViewAt(0);
			boo=true;
		}
		return boo;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {

		return false;
	}
	

    @Override  
    protected void onStart() {  
        super.onStart();  
        
		// Explicitly requests garbage collection each time the activity starts.
		System.gc();
		
    	// Values saved under the preference file "wy_" plus the user id override the cached
    	// AppConfig vest, sex and paper values. The current values serve as defaults when nothing
    	// is stored.
    	SharedPreferences sp = getApplicationContext()
		.getSharedPreferences("wy_"+AppConfig.getUserId(), Context.MODE_PRIVATE);
    	AppConfig.setCategory(sp.getString("wy_vest", AppConfig.getCategory()));
		AppConfig.setDomain(sp.getString("wy_sex", AppConfig.getDomain()));
    	AppConfig.setUnitName(sp.getString("wy_paper", AppConfig.getUnitName()));

		this.active = true;

		// Connection icon by failure count: 0 to 2 give connect_2, 3 to 9 give connect_1, and 10
		// or more give connect_0. Example: 5 selects connect_1.
		if(ReceiveMessage.failCount != 0){
			

			if(ReceiveMessage.failCount>2 && ReceiveMessage.failCount<10){

				connectIcon.setImageResource(R.drawable.connect_1);

			}
			else if(ReceiveMessage.failCount>9){
		

				connectIcon.setImageResource(R.drawable.connect_0);
			}
			else{

				connectIcon.setImageResource(R.drawable.connect_2);
			}
			
		}
		else{
			connectIcon.setImageResource(R.drawable.connect_2);
		}
		// The member list is reloaded on every start and the count label update is posted to the
		// UI thread.
		cachedMessages = ReceiveMessage.loadMembersList("0","0", "0", this);
		handler.post(new UpdateCountLabelRunnable(this));
    }

    @Override  
    protected void onStop() {  
        super.onStop();
        // Marks the activity as background, so showRemoteLoginDialog finishes it instead of
        // showing a dialog.
        this.active = false;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event){  
    	// Gestures are handled only while the calendar panel is shown; otherwise the touch is
    	// reported as not consumed.
    	if (calendarShown) {
    		return this.gestureDetector.onTouchEvent(event);
		}  
    	else{
    		return false;
    	}
    }

	@Override  
    public void onLongPress(MotionEvent e) {  
    }
}
