/*
 * Shows a four-tab feed of posts. Tab 1 pages through rows kept in a local database and merges
 * newer rows from the server, tab 3 shows a hot list, and tabs 2 and 4 show follow and top notes.
 * Every fetch sends a request through ServerApi.submitBlog and decodes the reply with CodeCipher.
 * It expects the reply to begin with OK, with rows split by "$$" in its second "|" segment and
 * fields split by "~~"; for tabs 2 to 4 a bad reply falls back to the last good one cached in the
 * wy_newback preferences. Parsing fills the staging lists and checks currentTab for each row, and
 * a Runnable posted to handler then moves the rows into displayItems or noteItems and notifies the
 * adapter. allBlogItems holds the whole tab-1 list and displayItems holds its shown prefix, which
 * tab 3 also reuses, so one adapter serves both tabs.
 */
package cn.gartador.weibo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.valvara.gartador.R;
import cn.gartador.chat.StoragePaths;
import cn.valvara.gartador.db.NetImageStore;
import cn.valvara.gartador.db.WyDao;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.model.BlogEntry;
import cn.valvara.gartador.model.ChartPager;
import cn.valvara.gartador.model.ChatMessage4;
import cn.valvara.gartador.model.First;
import cn.valvara.gartador.model.MyListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 微博主界面
 */
public class wyNewsActivity extends Activity {
	/**
	 * Tab1列表控件
	 */
	MyListView blogListView;
	/**
	 * Tab2列表控件
	 */
	MyListView followListView;
	/**
	 * Tab1数据适配器
	 */
	BlogListAdapter blogAdapter;
	/**
	 * Tab2数据适配器
	 */
	NewsListAdapter followAdapter;
	/**
	 * 当前用户列表菜单数据
	 */
	ArrayList popupItems;
	/**
	 * Tab1列表数据(当前页面)
	 */
	ArrayList displayItems;
	/**
	 * Tab列表从服务器数据包生成的显示数据(待显示)
	 */
	ArrayList pendingItems;
	/**
	 * Tab1列表上一个完整数据(已显示)
	 */
	ArrayList allBlogItems;
	/**
	 * Tab2列表上一个完整数据(已显示)
	 */
	ArrayList noteItems;
	/**
	 * Tab2列表从服务器数据包生成的显示数据(待显示)
	 */
	ArrayList tempNoteItems;
	private ArrayList spareItems;
	/**
	 * 用户列表菜单控件
	 */
	ListView popList;
	/**
	 * 用户列表菜单控件适配器
	 */
	BaseAdapter popAdapter;
	/**
	 * 用户列表菜单窗口控件
	 */
	PopupWindow popupWindow;
	/**
	 * 获取数据时进度条对话框
	 */
	ProgressDialog loadingDialog;
	/**
	 * 用户列表菜单窗口关闭按钮
	 */
	Button popCancelButton;
	/**
	 * 等待(到底部)动画
	 */
	RelativeLayout moreLoadLayout;
	/**
	 * 当前工具条标题
	 */
	private TextView headerTitle;	
	/**
	 * 传递的标题
	 */
	private String pageTitle;	
	/**
	 * 退出确认对话框
	 */
	AlertDialog exitDialog;
	/**
	 * 异地登陆提示对话框
	 */
	AlertDialog.Builder reloginDialogBuilder;
	/**
	 * 连接状态图标
	 */
	ImageView connectIcon;
	/**
	 * 发布按钮
	 */
	private ImageView uploadButton;
	/**
	 * Tab1按扭
	 */
	private ImageView worldTab;
	/**
	 * Tab2关注按扭
	 */
	private ImageView followTab;
	/**
	 * Tab3热门按扭
	 */
	private ImageView hotTab;
	/**
	 * Tab4名人堂按扭
	 */
	private ImageView famousTab;
	/**
	 * Tab1信息总数
	 */
	int totalCount;	
	/**
	 * 空隙背景(数据空时)
	 */
	ImageView emptyBackground;
	/**
	 * 标题栏提示文字
	 */
	TextView titleCome;
	/**
	 * 业绩图
	 */
	private First salesImage;
	RelativeLayout salesLayout;
	/**
	 * Built in onCreate from salesImage, salesLayout, handler, a separate progress dialog and the
	 * screen size in pixels.
	 */
	ChartPager salesHelper;
	/**
	 * 新消息广播接收器
	 */
	MsgUpdateReceiver hasMsgReceiver;
	
	/**
	 * 日期格式
	 */
	SimpleDateFormat dateFormat,shortDateFormat;
	
	/**
	 * 表情图片
	 */
	int[] emojiResIds=new int[]{R.drawable.m000,R.drawable.m001,R.drawable.m002,
			R.drawable.m003,R.drawable.m004,R.drawable.m005,
			R.drawable.m006,R.drawable.m007,R.drawable.m008,
			R.drawable.m009,R.drawable.m010,R.drawable.m011,
			R.drawable.m012,R.drawable.m013,R.drawable.m014,
			R.drawable.m015,R.drawable.m016,R.drawable.m017,
			R.drawable.m018,R.drawable.m019,R.drawable.m020,
			R.drawable.m021,R.drawable.m022,R.drawable.m023,
			R.drawable.m024,R.drawable.m025,R.drawable.m026,
			R.drawable.m027,R.drawable.m028,R.drawable.m029,
			R.drawable.m030,R.drawable.m031,R.drawable.m032,
			R.drawable.m033,R.drawable.m034,R.drawable.m035,
			R.drawable.m036,R.drawable.m037,R.drawable.m038,
			R.drawable.m039,R.drawable.m040,R.drawable.m041,
			R.drawable.m042,R.drawable.m043,R.drawable.m044,
													R.drawable.m045,R.drawable.m046,R.drawable.m047,
													R.drawable.m048,R.drawable.m049 };
	
	/**
	 * 表情名称
	 */
	HashMap emojiNames=new HashMap();;
	
	/**
	 * 当前Tab1列表页#
	 */
	int pageNumber=1;
	/**
	 * 当前Tab
	 */
	int currentTab=1;
	/**
	 * Tab1列表最多页数
	 */
	int maxPage=0;
	/**
	 * GUI更新线程句柄
	 */
	Handler handler=new Handler();
	
	boolean popupEnabled=true;
	
	boolean refreshEnabled=true;
	
	/**
	 * Busy flag shared by fetchBlogList and fetchBlogDetail. Each sets it false on entry and back
	 * to true on both the normal path and the exception path; a call that finds it false returns
	 * without sending a request.
	 */
	boolean fetchIdle=true;
	
	/**
	 * Id of the first entry in allBlogItems, or 0 when that list is empty. fetchBlogList treats a
	 * reply row whose id is at most this value as already stored and updates it, and treats larger
	 * ids as new rows to put in front.
	 */
	long firstId=0l;
	
	/**
	 * Id of the last entry in allBlogItems, set again whenever loadLocalList or the tab-1 merge
	 * rebuilds that list.
	 */
	long lastId=0l;
	
	/**
	 * 后台服务信使
	 */
	Messenger serviceMessenger;
	/**
	 * Intent for ReceiveMessage used by bindService in onCreate; the binding is undone through
	 * serviceConnection in onDestroy.
	 */
	private Intent serviceIntent;
	/**
	 * 后台服务通信信道
	 */
	ServiceConnection serviceConnection=new WyServiceConnection(this);
	
	/**
	 * True from onStart until onStop. While it is false, showReloginDialog finishes the activity
	 * instead of showing a dialog.
	 */
	boolean activityVisible=true;
	
	/**
	 * Lets showReloginDialog start its ReloginThread only once; it stays false until
	 * resetReloginPending sets it back.
	 */
	boolean reloginPending=true;
	
	/**
	 * Chooses the branch in togglePopup: true builds and shows the member popup, false dismisses
	 * it. It is cleared when a new popup is wired up and restored by resetPopupOpen.
	 */
	boolean popupOpen=true;
	
	boolean loadEnabled=true;
	
	/**
	 * 未使用
	 */
	boolean reservedFlag=false;
	
	/**
	 * Allows loadMorePage to start at most one MoreLoadThread until resetMoreAllowed sets the flag
	 * again.
	 */
	boolean moreAllowed=true;
	
	/**
	 * 加载下一页
	 */
	static void loadMorePage(wyNewsActivity activity){
		// Runs only on tab 1 and while pageNumber has not passed maxPage. maxPage is set by
		// loadPageItems, so before any rows are loaded it is 0 and nothing happens. With 25 stored
		// rows maxPage is 3, so from page 3 the counter can still rise to 4, where loadPageItems
		// finds 4 > 3 and adds nothing.
		if(activity.currentTab==1 && activity.pageNumber<=activity.maxPage){
			activity.pageNumber++;
			Log.d("blog", "页面:"+activity.pageNumber);
			activity.loadPageItems(activity.pageNumber);
			Log.d("blogmore", "列表长:"+activity.allBlogItems.size());
			if(activity.moreAllowed){
				activity.moreAllowed=false;
				new MoreLoadThread(activity).start();
			}
			// Posted on every call that passes the check, whether or not a new MoreLoadThread was
			// started, and runs on the main thread about 2000 ms later.
			activity.handler.postDelayed(new MoreLoadDoneRunnable(activity), 2000L);
		}
	}
	
	static long getLastNoteId(wyNewsActivity activity){
		// Returns 0 unless noteItems holds at least two notes; with exactly one note the result is
		// 0, not that note's id.
		return activity.noteItems.size()>1 ? ((ChatMessage4)activity.noteItems.get(activity.noteItems.size()-1)).getId() : 0L;
	}
	
	/**
	 * 获取名人堂列表
	 */
	static void fetchTopList(wyNewsActivity activity){
		// Any exception in the request or the parse is logged and leaves noteItems unchanged; a
		// null reply does nothing at all.
		try{
			String body=ServerApi.submitBlog("gettoplist", AppConfig.getCategory(), "", activity.getApplicationContext());
			Log.d("blog","名人堂原始返回:" + body);
			if(body!=null){
				body=CodeCipher.decode(body);
				Log.d("blog","名人堂返回:" + body);
				// A decoded reply without the "OK|" prefix is swapped for the last cached top list
				// under key list4, or "无" if none was cached, and the fallback runnable is posted.
				// When that value also lacks "OK", the method ends here.
				if(!body.startsWith("OK|")){
					body=activity.getSharedPreferences("wy_newback", Context.MODE_PRIVATE).getString("list4", "无");
					activity.handler.post(new TopListFallbackRunnable(activity));
				}
				// A reply longer than "OK|" is cached under list4 for later fallback; a cached
				// value read above is simply written back unchanged.
				if(body.startsWith("OK")){
					if(body.length()>3){
						SharedPreferences.Editor editor=activity.getSharedPreferences("wy_newback", Context.MODE_PRIVATE).edit();
						editor.putString("list4", body);
						editor.commit();
					}
					// The second "|" segment holds rows split by "$$". A body with no second
					// segment makes this index throw, and the outer catch only logs it.
					String[] rows=body.split("\\|")[1].split("\\$\\$");
					if(activity.tempNoteItems!=null){
						activity.tempNoteItems.clear();
					}
					for(String row:rows){
						try{
							// Checked for each row, so switching away from tab 4 during the parse
							// stops adding notes.
							if(activity.currentTab!=4){
								break;
							}
							String[] pairs=row.split("~~");
							// Field 0 is used as a file name in the head picture directory; when
							// no such file exists it is queued in ReceiveMessage.upgradeMessages.
							if(!new File(StoragePaths.getHeadPicDir()+"/"+pairs[0]).exists()){
								ReceiveMessage.upgradeMessages.add(pairs[0]);
							}
							// A row needs eight fields, with fields 4 to 6 as integers. A shorter
							// row or a non-numeric value throws, and the empty catch skips just
							// that row.
							ChatMessage4 note=new ChatMessage4(pairs[0], pairs[1], pairs[2], pairs[3],
									Integer.parseInt(pairs[4]), Integer.parseInt(pairs[5]), Integer.parseInt(pairs[6]));
							note.setPaper(pairs[7]);
							activity.tempNoteItems.add(note);
						}catch(Exception e){
						}
					}
					// The list is replaced only by a non-empty result while tab 4 is current. An
					// empty reply keeps the old list.
					// the shown list changes on the main thread, where its adapter is told
					activity.handler.post(new Runnable(){ public void run(){
					if(activity.tempNoteItems.size()>0 && activity.currentTab==4){
						activity.noteItems.clear();
						activity.noteItems.addAll(activity.tempNoteItems);
						activity.tempNoteItems.clear();
						activity.followAdapter.notifyDataSetChanged();
					}
					}});
					return;
				}
			}
		}catch(Exception ex){
			Log.e("blog","err",ex);
		}
	}
	
	static void resetPageNumber(wyNewsActivity activity){
		activity.pageNumber=1;
	}
	
	static void resetMoreAllowed(wyNewsActivity activity){
		activity.moreAllowed=true;
	}
	
	static void resetPopupOpen(wyNewsActivity activity){
		activity.popupOpen=true;
	}
	
	static void resetReloginPending(wyNewsActivity activity){
		activity.reloginPending=true;
	}
	
	public static Bitmap loadBitmap(File file) {
		Bitmap bitmap = null;
		
		// Reads the whole file through ReceiveMessage and decodes the bytes with
		// ReceiveMessage.decodeBitmap; the result is returned as decoded.
		byte[] bytes=ReceiveMessage.readFileBytes(file);

		Log.d("member", "bytes的长为="+bytes.length);
		
		bitmap=ReceiveMessage.decodeBitmap(bytes);
		
		Log.d("member", "bitmap="+bitmap);

		return bitmap;
	}

	public static Bitmap loadMidBitmap(String orignalPathName) {
		Bitmap bitmap = null;

		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Sample size 3 asks BitmapFactory for a reduced image rather than the full-size one.
			options.inSampleSize = 3;
			// For a .gif or .jpg path, a sibling file with _mid before the extension is preferred
			// when it exists; for example, /p/a.jpg looks for /p/a_mid.jpg. replaceAll takes the
			// pattern as a regular expression. Paths with neither extension, and any exception,
			// give null.
			if(orignalPathName.indexOf(".gif")!=-1){
				File midPhoto=new File(orignalPathName.replaceAll(".gif", "_mid.gif"));
				if(midPhoto.exists()){
					bitmap = BitmapFactory.decodeFile(midPhoto.getPath(), options);
				}else{
					bitmap = BitmapFactory.decodeFile(orignalPathName, options);
				}				
			}else if(orignalPathName.indexOf(".jpg")!=-1){
				File midPhoto=new File(orignalPathName.replaceAll(".jpg", "_mid.jpg"));
				if(midPhoto.exists()){
					bitmap = BitmapFactory.decodeFile(midPhoto.getPath(), options);
				}else{
					bitmap = BitmapFactory.decodeFile(orignalPathName, options);
				}
			}			
			
		} catch (Exception e) {
		} 

		return bitmap;
	}
	
	/**
	 * 切换菜单
	 */
	final void updateTabs()
	{
		// Each case sets the header text, gives the current tab the bg_tab_pressb background and
		// its alternate icon, and resets the other three tabs to unsel and their normal icons.
		// Tabs 1 and 3 pick their title from AppConfig.getCustomFlag, where "0" selects the first
		// text. Any other value of currentTab leaves the views as they are.
		switch(currentTab){
		case 1:			
			if(AppConfig.getCustomFlag(getApplicationContext()).equals("0")){
				headerTitle.setText("微言大义");
			}else{
				headerTitle.setText(""+AppConfig.getMember().getCategoryLabel()+"企业日志");
			}
			worldTab.setBackgroundResource(R.drawable.bg_tab_pressb);
			worldTab.setImageResource(R.drawable.wy_new_wyb);
			followTab.setImageResource(R.drawable.wy_new_gz);
			hotTab.setImageResource(R.drawable.wy_new_rm);
			famousTab.setImageResource(R.drawable.wy_new_mr);
			followTab.setBackgroundResource(R.drawable.unsel);			
			hotTab.setBackgroundResource(R.drawable.unsel);
			famousTab.setBackgroundResource(R.drawable.unsel);
			break;
		case 2:
			headerTitle.setText("我的关注");
			worldTab.setBackgroundResource(R.drawable.unsel);
			followTab.setBackgroundResource(R.drawable.bg_tab_pressb);
			
			worldTab.setImageResource(R.drawable.wy_new_wy);
			followTab.setImageResource(R.drawable.wy_new_gzb);
			hotTab.setImageResource(R.drawable.wy_new_rm);
			famousTab.setImageResource(R.drawable.wy_new_mr);
			
			hotTab.setBackgroundResource(R.drawable.unsel);			
			famousTab.setBackgroundResource(R.drawable.unsel);
			break;
		case 3:
			if(AppConfig.getCustomFlag(getApplicationContext()).equals("0")){
				headerTitle.setText("热门微言");
			}else{
				headerTitle.setText("热门日志");
			}
			hotTab.setBackgroundResource(R.drawable.bg_tab_pressb);
			
			worldTab.setImageResource(R.drawable.wy_new_wy);
			followTab.setImageResource(R.drawable.wy_new_gz);
			hotTab.setImageResource(R.drawable.wy_new_rmb);
			famousTab.setImageResource(R.drawable.wy_new_mr);
			
			worldTab.setBackgroundResource(R.drawable.unsel);
			followTab.setBackgroundResource(R.drawable.unsel);
			famousTab.setBackgroundResource(R.drawable.unsel);
			break;
		case 4:
			headerTitle.setText("名 人 堂");
			worldTab.setBackgroundResource(R.drawable.unsel);
			followTab.setBackgroundResource(R.drawable.unsel);
			hotTab.setBackgroundResource(R.drawable.unsel);
			famousTab.setBackgroundResource(R.drawable.bg_tab_pressb);
			
			worldTab.setImageResource(R.drawable.wy_new_wy);
			followTab.setImageResource(R.drawable.wy_new_gz);
			hotTab.setImageResource(R.drawable.wy_new_rm);
			famousTab.setImageResource(R.drawable.wy_new_mrb);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 加载微博数据
	 * @param page
	 */
	private void loadPageItems(int page) {
		// With no rows in allBlogItems this returns at once, and maxPage keeps its old value.
		if(allBlogItems.size()>0){
			// maxPage is the page count at ten rows a page, rounded up: 30 rows give 3, and 23
			// rows give 2 + 1 = 3.
			if(allBlogItems.size()%10==0){
				maxPage=allBlogItems.size()/10;
			}else{
				maxPage=allBlogItems.size()/10+1;
			}			
			// page is only compared with maxPage; which rows get copied depends on
			// displayItems.size(), not on page.
			if(page <= maxPage) {
				// The next ten rows after those shown are copied (after newer rows were put in front
				// of the list, more than page*10-10 are shown). The first missing index throws and
				// ends the copy. Rows are appended to displayItems, never replaced.
				for(int i = displayItems.size(), end = i + 10; i < end; i++) {
					try {
						displayItems.add(allBlogItems.get(i));
					} catch (Exception e) {
						break;
					}				
				}
				
				Log.d("blog", "wylist大小:"+displayItems.size());
				blogAdapter.notifyDataSetChanged();				
			}
		}
	}
	
	/**
	 * 从服务器读取数据包
	 * @param lastFetch
	 */
	private void fetchBlogList(long lastFetch){
		// If another fetch holds fetchIdle, the call returns without sending any request.
		if(fetchIdle){
			fetchIdle=false;
			try{
				String body="";
				// A real id asks for the range from that id to the id plus 100, so 500 gives
				// "500,600"; 0 and -1 ask for "new". Both forms send an empty objvest and cb 50,
				// with each value passed through CodeCipher.encodeOrNull.
				if(lastFetch!=0 && lastFetch!=-1){
					body=ServerApi.submitBlog("getbloglistnew", AppConfig.getCategory(), 
							"&fetchid="+CodeCipher.encodeOrNull(""+lastFetch+","+(lastFetch+100))
							+"&objvest="+""
							+"&cb="+CodeCipher.encodeOrNull("50")
					, getApplicationContext());
				}else{
					body=ServerApi.submitBlog("getbloglistnew", AppConfig.getCategory(), 
													"&fetchid="+CodeCipher.encodeOrNull("new")
													+"&objvest="+""
													+"&cb="+CodeCipher.encodeOrNull("50")
												, getApplicationContext());
				}			
				Log.d("blog","获取清单原始:" + body);				
				if(body!=null){
					body=CodeCipher.decode(body);
					Log.d("blog","获取清单:" + body);
					if(body.startsWith("OK")){
						String[] parts=body.split("\\|");						
						// Rows sit in the second "|" segment, separated by "$$"; a reply without
						// that segment changes nothing.
						if(parts.length>=2){
							String[] blogRows=parts[1].split("\\$\\$");
							// pendingItems collects only the rows that are new; rows already known
							// are replaced in place inside the loop.
							if(pendingItems==null){
								pendingItems=new ArrayList();
							}else{
								pendingItems.clear();
							}
							// Both stores stay open for the whole loop and are closed after it.
							// Every row failure is caught inside the loop, so the close calls are
							// reached.
							WyDao tempLocalDb=new WyDao(getApplicationContext());
							tempLocalDb.open();
							NetImageStore netDb=new NetImageStore(getApplicationContext());
							netDb.open();							
							
							// firstId, taken before the loop, divides known rows from new ones. A
							// value of 0 means nothing is loaded yet, so every row is inserted as
							// new.
							if(allBlogItems.size()>0){
								firstId=((BlogEntry)allBlogItems.get(0)).getId();
							}else{
								firstId=0l;
							}
							for(String blogRow:blogRows){
								try{
									// A limit of -1 keeps trailing empty fields, so "1~~a~~" gives
									// three fields and the indexes stay in place when the last
									// fields are blank.
									String[] pairs=blogRow.split("~~", -1);//可能存在首尾,数据缺失 
									if(currentTab!=1){
										break;
									}
									String gps="";
									// Field 11 is optional, and gps stays empty without it. Field
									// 12 is still read below, so a row with fewer than 13 fields
									// throws and is logged and skipped.
									if(pairs.length>11){
										gps=pairs[11];
									}
									if(firstId>0){//如果首页已经加载过
										// Field 5 is parsed as "yyyy-MM-dd HH:mm:ss" into epoch
										// milliseconds, and the first ten digits are kept, which
										// is whole seconds for a 13-digit value: 1234567890123
										// becomes 1234567890. A bad time throws, and the row is
										// skipped.
										int yyyymmdd=Integer.parseInt((""+(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).parse(pairs[5]).getTime()).substring(0, 10));
										long id1=Long.parseLong(pairs[0]);
										// A row whose id is not above firstId is already held. Its
										// database record is updated, and the matching entry in
										// allBlogItems is replaced with a fresh entry whose local
										// file is "未下载"; the same happens in displayItems when
										// that index is shown.
										if(firstId>=id1){
											tempLocalDb.updateWy(yyyymmdd, pairs[2], pairs[3], Long.parseLong(pairs[0]), emptyImageLabel(pairs[4]), pairs[6], 
																							pairs[7], pairs[8], pairs[9],pairs[1],pairs[10],gps);
											BlogEntry entry=new BlogEntry(Long.parseLong(pairs[0]), yyyymmdd, pairs[2], pairs[3], emptyImageLabel(pairs[4]), "未下载", pairs[6], 
													pairs[7], pairs[8], pairs[9],pairs[1],pairs[10],gps,pairs[12]);
											for(int i=0;i<allBlogItems.size();i++){
												if(((BlogEntry)allBlogItems.get(i)).getId()==Long.parseLong(pairs[0])){
													allBlogItems.set(i, entry);
													if(displayItems.size()>i){
														displayItems.set(i, entry);
													}														
													break;
												}
											}
										}else{
											// If displayItems is empty this read throws, and the
											// row goes to the catch and is skipped.
											Log.d("blogtest","进入数据库1自己ID:"+((BlogEntry)displayItems.get(0)).getId());
											Log.d("blogtest","进入数据库1返回ID:"+id1);
											// Field 1 names the head picture; a missing file is
											// queued for download in
											// ReceiveMessage.upgradeMessages.
											if(!new File(StoragePaths.getHeadPicDir()+"/"+pairs[1]).exists()){
												ReceiveMessage.upgradeMessages.add(pairs[1]);
											}
											// The image label, which is "无图片" when field 4 is
											// empty, is recorded in NetImageStore as not
											// downloaded before the row is stored.
											netDb.insertNotDownloaded(emptyImageLabel(pairs[4]));
											tempLocalDb.insertWy(yyyymmdd, pairs[2], pairs[3], Long.parseLong(pairs[0]), emptyImageLabel(pairs[4]), pairs[6], 
																							pairs[7], pairs[8], pairs[9],pairs[1],pairs[10],gps,pairs[12]);
											BlogEntry entry=new BlogEntry(Long.parseLong(pairs[0]), yyyymmdd, pairs[2], pairs[3], emptyImageLabel(pairs[4]), "未下载", pairs[6], 
													pairs[7], pairs[8], pairs[9],pairs[1],pairs[10],gps,pairs[12]);
											pendingItems.add(entry);										
										}
									}else{//首页
										// First load: with nothing in memory, every row is
										// inserted into the database and staged, with no id
										// comparison.
										Log.d("blogtest","进入数据库2"); 
										int yyyymmdd=Integer.parseInt((""+(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).parse(pairs[5]).getTime()).substring(0, 10));
										if(!new File(StoragePaths.getHeadPicDir()+"/"+pairs[1]).exists()){
											ReceiveMessage.upgradeMessages.add(pairs[1]);
										}
										netDb.insertNotDownloaded(emptyImageLabel(pairs[4]));
										tempLocalDb.insertWy(yyyymmdd, pairs[2], pairs[3], Long.parseLong(pairs[0]), emptyImageLabel(pairs[4]), pairs[6], 
																						pairs[7], pairs[8], pairs[9],pairs[1],pairs[10],gps,pairs[12]);
										BlogEntry entry=new BlogEntry(Long.parseLong(pairs[0]), yyyymmdd, pairs[2], pairs[3], emptyImageLabel(pairs[4]), "未下载", pairs[6], 
												pairs[7], pairs[8], pairs[9],pairs[1],pairs[10],gps,pairs[12]);
										pendingItems.add(entry);
									}
								}catch(Exception e){
									Log.e("blog", "err", e);
								}
							}
							netDb.close();
							tempLocalDb.close();
							// Sent after every parsed reply, including one with no new rows.
							sendServiceMessage();							
							// Nothing is merged when no new rows arrived or the user has left tab
							// 1.
							if(pendingItems.size()>0 && currentTab==1){
								handler.post(new HideTopBarRunnable(this));
												
				                handler.post(new Runnable(){ public void run(){
				                // New rows go in front. With allBlogItems ids [5,4,3] and
				                // pendingItems [7,6], allBlogItems becomes [7,6,5,4,3], firstId
				                // becomes 7 and lastId becomes 3. displayItems likewise becomes
				                // the new rows followed by the old shown rows, so it stays a
				                // prefix of allBlogItems and loadPageItems continues from its
				                // size. pendingItems is used as scratch space and cleared.
				                ArrayList all=new ArrayList();
				                all.addAll(pendingItems);
				                all.addAll(allBlogItems);
				                allBlogItems.clear();
				                allBlogItems.addAll(all);
				                firstId=((BlogEntry)allBlogItems.get(0)).getId();
				                lastId=((BlogEntry)allBlogItems.get(allBlogItems.size()-1)).getId();
				                all.clear();				                
				                pendingItems.addAll(displayItems);
				                displayItems.clear();
				                displayItems.addAll(pendingItems);
				                pendingItems.clear();
				                blogAdapter.notifyDataSetChanged();
				                }});
							}
						}
					}
				}
				
				// Reset on both the normal path and the exception path, so later fetches are not
				// blocked.
				fetchIdle=true;
			}catch(Exception ex){
				fetchIdle=true;
				Log.e("blog","err",ex);
			}
		}		
	}
	
	/**
	 * 恢复对话框可关闭状态
	 */
	static void allowDialogDismiss(DialogInterface dialog){
		try{
			// Sets the private field mShowing, looked up on the superclass of the dialog's runtime
			// class, back to true; showReloginDialog sets the same field to false. A failed lookup
			// is only printed.
			Field field=dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, true);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取微博详细信息,无有效范围时重新获取清单
	 */
	static void fetchBlogDetail(wyNewsActivity activity, long firstFetch, long lastFetch){
		// A value of 0 or -1 means there is no id range to refresh, so the full list is requested
		// with fetchBlogList(0) instead.
		if(lastFetch!=0 && lastFetch!=-1){
			// Shares fetchIdle with fetchBlogList, so neither one runs while the other is busy.
			if(activity.fetchIdle){
				activity.fetchIdle=false;
				try{
					String body=ServerApi.submitBlog("getblogdetail", AppConfig.getCategory(), 
							"&fetchid="+CodeCipher.encodeOrNull(""+firstFetch+","+lastFetch)
							+"&objvest="+""
							+"&cb="+CodeCipher.encodeOrNull("50")
					, activity.getApplicationContext());
					Log.d("blog","获取清单原始:" + body);
					if(body!=null){
						body=CodeCipher.decode(body);
						Log.d("blog","获取清单:" + body);
						if(body.startsWith("OK")){
							String[] parts=body.split("\\|");
							if(parts.length>=2){
								String[] blogRows=parts[1].split("\\$\\$");
								WyDao tempLocalDb=new WyDao(activity.getApplicationContext());
								tempLocalDb.open();
								try{
								// There is no per-row catch. A malformed id throws out of the
								// loop, the finally block closes the database and the outer catch
								// logs, so the remaining rows are not applied.
								for(String blogRow:blogRows){
									// Each row carries the id, comment count, read count and zan
									// count in fields 0 to 3; updateWyupRead receives them as id,
									// field 3, field 1, field 2.
									String[] pairs=blogRow.split("~~");
									if(activity.currentTab!=1){
										break;
									}
									// The database record is updated for every row, even one not
									// held in memory.
									tempLocalDb.updateWyupRead(pairs[0], pairs[3], pairs[1], pairs[2]);
									for(int i=0;i<activity.allBlogItems.size();i++){
										BlogEntry entry=(BlogEntry)activity.allBlogItems.get(i);
										if(entry.getId()==Long.parseLong(pairs[0])){
											// Only entries at an index already shown are changed
											// in memory. The entry object is the one held in
											// allBlogItems, so setting its counts updates both
											// lists; no adapter notification is made here.
											if(activity.displayItems.size()>i){
												entry.setCommentCount(pairs[1]);
												entry.setReadCount(pairs[2]);
												entry.setZanCount(pairs[3]);
												activity.displayItems.set(i, entry);
											}
											break;
										}
									}
								}
								}finally{
								tempLocalDb.close();
								}
							}
						}
					}
					activity.fetchIdle=true;
				}catch(Exception ex){
					activity.fetchIdle=true;
					Log.e("blog","err",ex);
				}
			}
		}else{
			activity.fetchBlogList(0L);
		}
	}
	
	/**
	 * 弹出或关闭用户列表菜单
	 */
	static void togglePopup(wyNewsActivity activity, View anchor){
		if(activity.popupOpen){
			Log.d("TAG", "1");
			try{
				// The member list is reloaded from ReceiveMessage each time the popup opens, and
				// PopupRefreshRunnable is posted; a load failure is logged and the popup still
				// opens.
				activity.popupItems=ReceiveMessage.loadMembersList("0", "0", "0", activity);
				activity.handler.post(new PopupRefreshRunnable(activity));
			}catch(Exception e){
				Log.d("error", "读取缓存出错");
			}
			View popView=((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop, null);
			// The list, cancel button and MemberListAdapter are wired only when no popup window
			// exists. That is also where popupOpen is cleared, so the next call dismisses.
			if(activity.popupWindow==null){
				activity.popupOpen=false;
				activity.popList=(ListView)popView.findViewById(R.id.pop_list);
				activity.popCancelButton=(Button)popView.findViewById(R.id.pop_cancel);
				activity.popCancelButton.setOnClickListener(new PopupCancelListener(activity));
				activity.popList.setVisibility(View.VISIBLE);
				activity.popAdapter=new MemberListAdapter(activity, activity);
				activity.popList.setAdapter(activity.popAdapter);
				activity.popList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			}
			int screenWidth=activity.getWindowManager().getDefaultDisplay().getWidth();
			int screenHeight=activity.getWindowManager().getDefaultDisplay().getHeight();
			// The window takes the full screen width and 70% of the height, truncated: a display
			// 800 pixels high gives 560.
			activity.popupWindow=new PopupWindow(popView, screenWidth, (int)(screenHeight*0.7));
			activity.popupWindow.setFocusable(true);
			// The window is focusable and closes on an outside touch; PopupDismissListener handles
			// every dismissal.
			activity.popupWindow.setOutsideTouchable(true);
			activity.popupWindow.setOnDismissListener(new PopupDismissListener(activity));
			activity.popupWindow.update();
			activity.popupWindow.showAtLocation(anchor, Gravity.CENTER_HORIZONTAL | Gravity.CLIP_VERTICAL, 0, 0);
		}else{
			Log.d("TAG", "2");
			// Second call: the window is dismissed and dropped, so the next open builds a fresh
			// PopupWindow.
			if(activity.popupWindow!=null){
				activity.popupWindow.dismiss();
				activity.popupWindow=null;
			}
		}
	}
	
	/**
	 * 把文字中的表情代码替换为图片后显示
	 */
	static void appendEmojiText(wyNewsActivity activity, String text, TextView view){
		EmojiImageGetter imageGetter=new EmojiImageGetter(activity);
		// Text containing "{" is split into plain pieces and "{...}" tokens; for example, "hi{棒}!"
		// gives "hi", the an2 image and "!". A token that is a value in emojiNames is shown as an
		// inline image whose src is the drawable id, resolved by EmojiImageGetter; other tokens
		// are appended as text.
		if(text.indexOf("{")!=-1){
			while(text.length()>0){
				// The loop ends when no "{" is left or the next "{" has no closing "}"; the
				// remainder is then appended as it is.
				if(text.indexOf("{")==-1 || text.indexOf("}", text.indexOf("{"))==-1){
					view.append(text);
					return;
				}
				int start=text.indexOf("{");
				int end=text.indexOf("}", start);
				String token=text.substring(start, end+1);
				view.append(text.substring(0, start));
				if(activity.emojiNames.containsValue(token)){
					// When the token's "}" is the only one left, the image and the rest of the
					// text are appended and the method returns without scanning again.
					if(text.indexOf("}")==text.lastIndexOf("}")){
						for(Object item:activity.emojiNames.entrySet()){
							Map.Entry entry=(Map.Entry)item;
							if(token.equals(entry.getValue())){
								view.append(Html.fromHtml("<img src='"+entry.getKey().toString()+"'/>", imageGetter, null));
								break;
							}
						}
						view.append(text.substring(end+1));
						return;
					}
					// Finds the drawable id whose value equals the token by a linear scan of the
					// map.
					for(Object item:activity.emojiNames.entrySet()){
						Map.Entry entry=(Map.Entry)item;
						if(token.equals(entry.getValue())){
							view.append(Html.fromHtml("<img src='"+entry.getKey().toString()+"'/>", imageGetter, null));
							break;
						}
					}
					text=text.substring(end+1);
					continue;
				}
				view.append(token);
				text=text.substring(end+1);
			}
			return;
		}
		// Without emoji tokens, text holding "[SystemMessage" replaces the view's text rather than
		// being appended. The new text is "[系统信息]" plus everything after the first "]":
		// "[SystemMessage]x" becomes "[系统信息]x".
		if(text.indexOf("[SystemMessage")!=-1){
			text.indexOf("[SystemMessage");
			view.setText("[系统信息]"+text.substring(text.indexOf("]")+1));
		}else{
			view.append(text);
		}
	}
	
	/**
	 * 还原转义的特殊符号
	 */
	static String unescapeSymbols(String text){
		// Each named placeholder in braces goes back to its symbol; for example, "a{竖线}b" becomes
		// "a|b". The $ and | replacements carry a backslash because replaceAll reads $ in the
		// replacement as a group reference. None of the results contains braces, so the order of
		// the calls does not matter.
		return text.replaceAll("\\{井号\\}", "#").replaceAll("\\{美元\\}", "\\$")
				.replaceAll("\\{竖线\\}", "\\|").replaceAll("\\{中杠\\}", "-")
				.replaceAll("\\{波浪\\}", "~").replaceAll("\\{双引\\}", "\"")
				.replaceAll("\\{单引\\}", "'").replaceAll("\\{底杠\\}", "_")
				.replaceAll("\\{上标\\}", "^");
	}
	
	private void removeHiddenNotes()
	{
        // Notes whose follow state is "no" are gathered first and removed in one removeAll call,
        // so the index loop never sees the list shrink.
        ArrayList hides=new ArrayList();
        ChatMessage4 note=null;
        for(int i=0;i<noteItems.size();i++){
                note=(ChatMessage4)noteItems.get(i);                    
                if(note.getFollowState().equals("no")){
                        hides.add(note);
                }
        }
        noteItems.removeAll(hides);                        
        hides.clear();                    
	}
	
	static void requestBlogList(wyNewsActivity activity, long lastFetch){
		// Static bridge to the private fetchBlogList for callers outside this class body.
		activity.fetchBlogList(lastFetch);
	}
	
	public static byte[] readFileBytes(File file) {
	    
	    try {
	        // A missing file gets its parent directories created. The open below then throws
	        // FileNotFoundException, which is printed and yields null.
	        if(!file.exists()){
	             new File(file.getParent()).mkdirs();
	        }      
	        FileInputStream fis = new FileInputStream(file);  
	        try {
	        // Reads in 1024-byte chunks into a growing buffer; the stream is closed in the finally
	        // block whether or not reading fails.
	        byte[] buffer = new byte[1024];  
	        int len=0;  
	        ByteArrayOutputStream baos = new ByteArrayOutputStream();  
	        while((len = fis.read(buffer)) != -1) {  
	            baos.write(buffer, 0, len);  
	        }  
	        return baos.toByteArray();  
	        } finally {
	            fis.close();
	        }
	    } catch (FileNotFoundException e) {
	        e.printStackTrace();
	    } catch (IOException e) {
	        e.printStackTrace();
	    }  
	    return null;
	     
	}
	
	/**
	 * 按名称查找对应代码,找不到时为"s3"
	 */
	static String mapNameToCode(String name){
		// Looks the name up in the "#"-separated AppConfig.getCity() list and returns the entry at
		// the same position of AppConfig.getIdenArray(2). With names "A#B" and codes "x#y", "B"
		// gives "y".
		String[] names=AppConfig.getCity().split("#");
		for(int i=0;i<names.length;i++){
			if(names[i].equals(name)){
				return AppConfig.getIdenArray(2).split("#")[i];
			}
		}
		return "s3";
	}
	
	final void sendServiceMessage(){
		// Only sent while ReceiveMessage.messengerEnabled is set. serviceMessenger must already be
		// assigned, because only RemoteException is caught.
		if(ReceiveMessage.messengerEnabled){
			try{
				Message msg = Message.obtain(null, 30, 0, 0);
				serviceMessenger.send(msg);
			}catch(RemoteException ex){				
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * 获取关注列表
	 */
	static void fetchNoteList(wyNewsActivity activity, long lastFetch){
		try{
			String body;
			// An empty list asks for "new"; otherwise the request covers the range from lastFetch
			// to lastFetch+1000, so 42 gives "42,1042". Both forms send paper from
			// AppConfig.getUnitName() and cb 5.
			if(activity.noteItems.size()==0){
				body=ServerApi.submitBlog("getnotelist", AppConfig.getCategory(), 
						"&paper="+CodeCipher.encodeOrNull(AppConfig.getUnitName())
						+"&fetchid="+CodeCipher.encodeOrNull("new")
						+"&cb="+CodeCipher.encodeOrNull("5")
				, activity.getApplicationContext());
			}else{
				body=ServerApi.submitBlog("getnotelist", AppConfig.getCategory(), 
						"&paper="+CodeCipher.encodeOrNull(AppConfig.getUnitName())
						+"&fetchid="+CodeCipher.encodeOrNull(""+lastFetch+","+(1000L+lastFetch))
						+"&cb="+CodeCipher.encodeOrNull("5")
				, activity.getApplicationContext());
			}
			Log.d("blog","关注列表原始返回:" + body);
			if(body!=null){
				body=CodeCipher.decode(body);
				Log.d("blog","关注列表返回:" + body);
				// Uses the same fallback as the top list, cached under list2; a value that still
				// lacks "OK" ends the method.
				if(!body.startsWith("OK|")){
					body=activity.getSharedPreferences("wy_newback", Context.MODE_PRIVATE).getString("list2", "无");
					activity.handler.post(new FollowListFallbackRunnable(activity));
				}
				if(body.startsWith("OK")){
					// Only the first page, requested with lastFetch 0, is cached.
					if(lastFetch==0L && body.length()>3){
						SharedPreferences.Editor editor=activity.getSharedPreferences("wy_newback", Context.MODE_PRIVATE).edit();
						editor.putString("list2", body);
						editor.commit();
					}
					String[] rows=body.split("\\|")[1].split("\\$\\$");
					if(activity.tempNoteItems!=null){
						activity.tempNoteItems.clear();
					}
					for(String row:rows){
						try{
							// The tab check runs for each row, so leaving tab 2 in the middle of
							// the parse stops adding notes.
							if(activity.currentTab!=2){
								break;
							}
							String[] pairs=row.split("~~");
							// Field 1 is taken as a head picture file only when it ends in jpg.
							if(pairs[1].length()>0 && pairs[1].endsWith("jpg")){
								File headPic=new File(StoragePaths.getHeadPicDir()+"/"+pairs[1]);
								Log.d("blog", "wylist2headpic:"+headPic.getPath());
								if(!headPic.exists()){
									ReceiveMessage.upgradeMessages.add(pairs[1]);
								}
							}
							// Rows with more than eight fields carry an id in field 0 and a paper
							// in field 8. They are kept only while noteItems is empty or the id is
							// above the last shown note's id: with a last id of 40, a row with 38
							// is dropped and a row with 45 is kept. Rows within one reply are not
							// compared with each other.
							if(pairs.length>8){
								if(activity.noteItems.size()==0 || ((ChatMessage4)activity.noteItems.get(activity.noteItems.size()-1)).getId()<Long.parseLong(pairs[0])){
									ChatMessage4 note=new ChatMessage4(pairs[1], pairs[2], pairs[3], pairs[4],
											Integer.parseInt(pairs[5]), Integer.parseInt(pairs[6]), Integer.parseInt(pairs[7]));
									note.setId(Long.parseLong(pairs[0]));
									note.setPaper(pairs[8]);
									activity.tempNoteItems.add(note);
								}
							}else if(activity.noteItems.size()==0){
								ChatMessage4 note=new ChatMessage4(pairs[0], pairs[1], pairs[2], pairs[3],
										Integer.parseInt(pairs[4]), Integer.parseInt(pairs[5]), Integer.parseInt(pairs[6]));
								note.setId(-1L);
								note.setPaper(AppConfig.getDomain());
								activity.tempNoteItems.add(note);
							}
						}catch(Exception e){
						}
					}
					// Unlike the top list, new notes are appended to the existing ones rather than
					// replacing them.
					// the shown list changes on the main thread, where its adapter is told
					activity.handler.post(new Runnable(){ public void run(){
					if(activity.tempNoteItems.size()>0 && activity.currentTab==2){
						activity.noteItems.addAll(activity.tempNoteItems);
						activity.tempNoteItems.clear();
						activity.followAdapter.notifyDataSetChanged();
					}
					}});
					return;
				}
			}
		}catch(Exception ex){
			Log.e("blog","err",ex);
		}
	}
	
	/**
	 * 加载本地微博数据
	 */
	final void loadLocalList(){
		// allBlogItems is rebuilt from WyDao.queryAll. displayItems is not cleared, so
		// loadPageItems appends from its current size.
		allBlogItems.clear();
		WyDao tempLocalDb=new WyDao(getApplicationContext());
		tempLocalDb.open();
		NetImageStore netDb=new NetImageStore(getApplicationContext());
		netDb.open();			
		Cursor rs=tempLocalDb.queryAll();
		totalCount=rs.getCount();
		
		if(totalCount!=0){//有数据时，不显示空背景图
			emptyBackground.setVisibility(View.GONE);
			while(rs.moveToNext()){
				String localFile="";
				try{
					// Column 4 is the image label. A NetImageStore hit gives the local path from
					// column 0; a miss records the label as not downloaded and uses "未下载", as does
					// any lookup error.
					Cursor rs0=netDb.queryHave(rs.getString(4));
					if(rs0.getCount()>0){
						rs0.moveToNext();
						localFile=rs0.getString(0);
					}else{
						localFile="未下载";
						netDb.insertNotDownloaded(rs.getString(4));
					}
					rs0.close();
				}catch(Exception e){
					Log.e("blog", "err", e);
					localFile="未下载";
				}
				// Column 3 is the id, column 2 the integer time value and column 4 the image
				// label; column 5 is not read.
				BlogEntry entry=new BlogEntry(rs.getLong(3), rs.getInt(2), rs.getString(0), rs.getString(1), 
						rs.getString(4), localFile, rs.getString(6), rs.getString(7), 
						rs.getString(8), rs.getString(9),rs.getString(10),rs.getString(11),rs.getString(12),rs.getString(13));
				allBlogItems.add(entry);
			}				
			// Fills displayItems with the next ten rows and sets maxPage.
			loadPageItems(pageNumber);
			firstId=((BlogEntry)allBlogItems.get(0)).getId();
			if(allBlogItems.size()>0){
				lastId=((BlogEntry)allBlogItems.get(allBlogItems.size()-1)).getId();
			}else{
				lastId=0l;
			}			
		}else{
			// An empty store shows the empty background and a loading toast, and the lists stay
			// empty.
			emptyBackground.setVisibility(View.VISIBLE);
			Toast.makeText(getApplicationContext(), "信息加载中,请稍后...", Toast.LENGTH_SHORT).show();
		}
		
		netDb.close();
		rs.close();
		tempLocalDb.close();
		// Started whether or not any rows were found.
		new ReloadOlderThread(this).start();
		// Sent only once the local store holds at least 500 rows and ReceiveMessage.retryFlag is
		// set. Before the binding made in onCreate is done, WyServiceConnection sends it.
		if(totalCount>=500 && ReceiveMessage.retryFlag && serviceMessenger!=null){
			try{
				Message msg = Message.obtain(null, 100, 0, 0);
				serviceMessenger.send(msg);
			}catch(Exception ex){
				Log.e("http","打开删除微博通道",ex);
			}
		}
		
	}
	
	static String emptyImageLabel(String path){
		// An empty path becomes "无图片", which fetchHotList checks in order to skip the image
		// lookup.
		if(path.length()>0){
			return path;
		}else{
			return "无图片";
		}		
	}
	
	/**
	 * 显示异地登陆提示,页面不可见时直接关闭
	 */
	static void showReloginDialog(wyNewsActivity activity){
		// A hidden activity finishes instead of showing the dialog.
		if(activity.activityVisible){
			// A new thread is built on every call and handed to the confirm listener, but it is
			// started here only while reloginPending is true.
			Thread reloginThread=new ReloginThread(activity);
			activity.reloginDialogBuilder=new AlertDialog.Builder(activity);
			activity.reloginDialogBuilder.setIcon(R.drawable.icon);
			activity.reloginDialogBuilder.setTitle("异地登陆");
			activity.reloginDialogBuilder.setMessage("异地登陆请即时修改密码!");
			activity.reloginDialogBuilder.setPositiveButton("确定", new ReloginConfirmListener(activity, reloginThread));
			AlertDialog dialog=activity.reloginDialogBuilder.create();
			if(activity.reloginPending){
				activity.reloginPending=false;
				reloginThread.start();
			}
			dialog.show();
			// The field is changed only after show(); allowDialogDismiss sets it back to true.
			try{
				//点击按钮后不关闭对话框
				Field field=dialog.getClass().getSuperclass().getDeclaredField("mShowing");
				field.setAccessible(true);
				field.set(dialog, false);
			}catch(Exception e){
				e.printStackTrace();
			}
		}else{
			activity.finish();
		}
	}
	
	static void clearPopAdapter(wyNewsActivity activity){
		activity.popAdapter=null;
	}
	
	static void clearPopupWindow(wyNewsActivity activity){
		activity.popupWindow=null;
	}
	
	/**
	 * 获取热门列表
	 */
	static void fetchHotList(wyNewsActivity activity){
		try{
			String body=ServerApi.submitBlog("gethotlistnew", AppConfig.getCategory(), "", activity.getApplicationContext());
			Log.d("blog","热门原始返回:" + body);
			if(body!=null){
				body=CodeCipher.decode(body);
				Log.d("blog","热门返回:" + body);
				// Unlike the top list, both checks here need the full "OK|" prefix; the fallback
				// is cached under list3.
				if(!body.startsWith("OK|")){
					body=activity.getSharedPreferences("wy_newback", Context.MODE_PRIVATE).getString("list3", "无");
					activity.handler.post(new HotListFallbackRunnable(activity));
				}
				if(body.startsWith("OK|")){
					if(body.length()>3){
						SharedPreferences.Editor editor=activity.getSharedPreferences("wy_newback", Context.MODE_PRIVATE).edit();
						editor.putString("list3", body);
						editor.commit();
					}
					// A body of exactly "OK|" has no second segment once split drops the trailing
					// empty one, so this index throws and the outer catch logs it.
					String[] blogRows=body.split("\\|")[1].split("\\$\\$");
					if(activity.pendingItems==null){
						activity.pendingItems=new ArrayList();
					}else{
						activity.pendingItems.clear();
					}
					NetImageStore netDb=new NetImageStore(activity.getApplicationContext());
					netDb.open();
					for(String blogRow:blogRows){
						try{
							String[] pairs=blogRow.split("~~", -1);
							if(activity.currentTab!=3){
								break;
							}
							String gps="";
							if(pairs.length>11){
								gps=pairs[11];
							}
							// The branch depends on whether displayItems already holds rows. With
							// rows, a known image label gets its local path from NetImageStore, an
							// unknown one is recorded as not downloaded, and "无图片" skips the
							// lookup. Without rows, each image label is recorded as not
							// downloaded, and the local path is always "未下载".
							if(activity.displayItems.size()>0){
								int yyyymmdd=Integer.parseInt((""+(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).parse(pairs[5]).getTime()).substring(0, 10));
								if(!new File(StoragePaths.getHeadPicDir()+"/"+pairs[1]).exists()){
									ReceiveMessage.upgradeMessages.add(pairs[1]);
								}
								String localFile;
								if(!emptyImageLabel(pairs[4]).equals("无图片")){
									Cursor rs0=netDb.queryHave(emptyImageLabel(pairs[4]));
									if(rs0.getCount()>0){
										rs0.moveToNext();
										localFile=rs0.getString(0);
									}else{
										netDb.insertNotDownloaded(emptyImageLabel(pairs[4]));
										localFile="未下载";
									}
									rs0.close();
								}else{
									localFile="未下载";
								}
								// Uses the same field layout as the tab-1 list. Field 12 is
								// required, so a shorter row throws and the empty catch skips it.
								BlogEntry entry=new BlogEntry(Long.parseLong(pairs[0]), yyyymmdd, pairs[2], pairs[3], emptyImageLabel(pairs[4]), localFile, pairs[6], 
										pairs[7], pairs[8], pairs[9],pairs[1],pairs[10],gps,pairs[12]);
								activity.pendingItems.add(entry);
							}else{
								int yyyymmdd=Integer.parseInt((""+(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).parse(pairs[5]).getTime()).substring(0, 10));
								if(!new File(StoragePaths.getHeadPicDir()+"/"+pairs[1]).exists()){
									ReceiveMessage.upgradeMessages.add(pairs[1]);
								}
								WyDao tempLocalDb=new WyDao(activity.getApplicationContext());
								tempLocalDb.open();
								Cursor rs=tempLocalDb.queryBackup3ByMidAndBackup1(yyyymmdd, Long.parseLong(pairs[0]));
								if(rs.getCount()>0){
									rs.moveToNext();
									rs.getString(0);
								}
								rs.close();
								tempLocalDb.close();
								netDb.insertNotDownloaded(emptyImageLabel(pairs[4]));
								BlogEntry entry=new BlogEntry(Long.parseLong(pairs[0]), yyyymmdd, pairs[2], pairs[3], emptyImageLabel(pairs[4]), "未下载", pairs[6], 
										pairs[7], pairs[8], pairs[9],pairs[1],pairs[10],gps,pairs[12]);
								activity.pendingItems.add(entry);
							}
						}catch(Exception e){
						}
					}
					netDb.close();
					activity.sendServiceMessage();
					// displayItems is shared with tab 1. A non-empty hot list replaces its
					// contents, while an empty reply leaves the shown rows alone.
					// the shown list changes on the main thread, where its adapter is told
					activity.handler.post(new Runnable(){ public void run(){
					if(activity.pendingItems.size()>0 && activity.currentTab==3){
						activity.displayItems.clear();
						activity.displayItems.addAll(activity.pendingItems);
						activity.pendingItems.clear();
						activity.blogAdapter.notifyDataSetChanged();
					}
					}});
					return;
				}
			}
		}catch(Exception ex){
			Log.e("blog","err",ex);
		}
	}
	
	/**
	 * 设置窗口类型 TYPE_KEYGUARD(2004)
	 */
	@Override
	public void onAttachedToWindow() {
		// Acts only below API level 14; on later versions nothing is done, and
		// super.onAttachedToWindow is not called on either path.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			this.getWindow().setType(2004);
		}
	}
	
	/**
	 * 重写返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean val=false;
		// Back shows the exit confirmation if it is not already up, and Home closes all activities
		// through ReceiveMessage; both return false. Other keys go to the default handling.
		if(keyCode==KeyEvent.KEYCODE_BACK) {
			try{
				if(!exitDialog.isShowing()){
					exitDialog.show();
				}
			}catch(Exception ex){
			}		
		}else if(keyCode==KeyEvent.KEYCODE_HOME){
			ReceiveMessage.exitAllActivities(this);
		}else{
			val=super.onKeyDown(keyCode, event);
		}
		return val;
	}	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wynews);
		dateFormat=new SimpleDateFormat("yyyy-MM-dd");
		
		//表情名称
		emojiNames.put(R.drawable.an1, "{爱心}");
		emojiNames.put(R.drawable.an2, "{棒}");
		emojiNames.put(R.drawable.an3, "{唱歌}");
		emojiNames.put(R.drawable.an4, "{第1名}");
		emojiNames.put(R.drawable.an5, "{第2名}");
		emojiNames.put(R.drawable.an6, "{第3名}");
		emojiNames.put(R.drawable.an7, "{电话}");
		emojiNames.put(R.drawable.an8, "{干杯}");
		emojiNames.put(R.drawable.an9, "{给力}");
		emojiNames.put(R.drawable.an10, "{公告}");
		emojiNames.put(R.drawable.an11, "{鼓掌}");
		emojiNames.put(R.drawable.an12, "{冠军}");
		emojiNames.put(R.drawable.an13, "{海星}");
		emojiNames.put(R.drawable.an14, "{喝茶}");
		emojiNames.put(R.drawable.an15, "{黑马}");
		emojiNames.put(R.drawable.an16, "{集合}");
		emojiNames.put(R.drawable.an17, "{加油}");
		emojiNames.put(R.drawable.an18, "{嘉许}");
		emojiNames.put(R.drawable.an19, "{礼物}");
		emojiNames.put(R.drawable.an20, "{满分}");
		emojiNames.put(R.drawable.an21, "{破蛋}");
		emojiNames.put(R.drawable.an22, "{庆祝}");
		emojiNames.put(R.drawable.an23, "{时间}");
		emojiNames.put(R.drawable.an24, "{挑战}");
		emojiNames.put(R.drawable.an25, "{吻}");
		emojiNames.put(R.drawable.an26, "{问号}");
		emojiNames.put(R.drawable.an27, "{洗手间}");
		emojiNames.put(R.drawable.an28, "{鲜花}");
		emojiNames.put(R.drawable.an29, "{注意}");
		emojiNames.put(R.drawable.an30, "{祝贺}");
		emojiNames.put(R.drawable.an31, "{坐大巴}");
		emojiNames.put(R.drawable.an32, "{坐飞机}");
		emojiNames.put(R.drawable.a1, "{汗}");
		emojiNames.put(R.drawable.a2, "{哈哈}");
		emojiNames.put(R.drawable.a3, "{惊}");
		emojiNames.put(R.drawable.a4, "{吐}");
		emojiNames.put(R.drawable.a5, "{色}");
		emojiNames.put(R.drawable.a6, "{发火}");
		emojiNames.put(R.drawable.a7, "{怒}");
		emojiNames.put(R.drawable.a8, "{哭}");
		emojiNames.put(R.drawable.a9, "{挖鼻孔}");
		emojiNames.put(R.drawable.a10, "{喜欢}");
		emojiNames.put(R.drawable.a11, "{囧}");
		emojiNames.put(R.drawable.a12, "{委屈}");
		emojiNames.put(R.drawable.a13, "{雷人}");
		emojiNames.put(R.drawable.a14, "{冷}");
		emojiNames.put(R.drawable.a15, "{可怜}");
		emojiNames.put(R.drawable.a16, "{晕}");
		emojiNames.put(R.drawable.a17, "{疑问}");
		emojiNames.put(R.drawable.a18, "{无语}");
		emojiNames.put(R.drawable.a19, "{挨揍}");
		emojiNames.put(R.drawable.a20, "{笑脸}");
		emojiNames.put(R.drawable.a21, "{龅牙}");
		emojiNames.put(R.drawable.a22, "{想要}");
		emojiNames.put(R.drawable.a23, "{沉默}");
		emojiNames.put(R.drawable.a24, "{睡觉}");
		emojiNames.put(R.drawable.a25, "{尴尬}");
		emojiNames.put(R.drawable.a26, "{生病}");
		emojiNames.put(R.drawable.a27, "{切}");
		emojiNames.put(R.drawable.a28, "{流鼻血}");
		emojiNames.put(R.drawable.a29, "{很乖}");
		emojiNames.put(R.drawable.a30, "{酷毙了}");
		emojiNames.put(R.drawable.a31, "{见鬼}");
		emojiNames.put(R.drawable.a32, "{骷髅}");
		
		shortDateFormat=new SimpleDateFormat("MM-dd HH:mm");
		
		//退出菜单
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		// The exit texts follow the same custom flag as the title. Confirming runs
		// FinishActivityListener, and cancelling just closes the dialog.
		if(AppConfig.getCustomFlag(getApplicationContext()).equals("0")){
			builder.setTitle("退出微言");
			builder.setMessage("是否确定退出微言大义");
		}else{
			builder.setTitle("退出日志");
			builder.setMessage("是否确定退出企业日志");
		}
		builder.setPositiveButton("确定", new FinishActivityListener(this));
		builder.setNegativeButton("取消", null);
		exitDialog=builder.create();
		
		connectIcon=(ImageView)this.findViewById(R.id.title_connect);
		
		// The lists must exist before the adapters below and before loadLocalList fills them.
		displayItems=new ArrayList();
		allBlogItems=new ArrayList();
		noteItems=new ArrayList();
		tempNoteItems=new ArrayList();		
		pendingItems=new ArrayList();
		spareItems=new ArrayList();		
		loadingDialog=DialogUtil.createProgressDialog(this, "读取信息", "读取中,请稍后...");
		blogListView=(MyListView)findViewById(R.id.wy_new_list1);
		followListView=(MyListView)findViewById(R.id.wy_new_list2);
		worldTab=(ImageView)findViewById(R.id.wy_new_b1);		
		followTab=(ImageView)findViewById(R.id.wy_new_b2);
		hotTab=(ImageView)findViewById(R.id.wy_new_b3);
		famousTab=(ImageView)findViewById(R.id.wy_new_b4);
		uploadButton=(ImageView)findViewById(R.id.wy_new_upload);
		emptyBackground=(ImageView) findViewById(R.id.wy_new_bg);
		moreLoadLayout=(RelativeLayout) findViewById(R.id.wy_new_moreload);
		blogAdapter=new BlogListAdapter(this);
		blogListView.setAdapter(blogAdapter);
		followAdapter=new NewsListAdapter(this);
		followListView.setAdapter(followAdapter);
		

		headerTitle=(TextView) findViewById(R.id.header_title);
		// Null when the starting intent has no "title" extra.
		pageTitle=this.getIntent().getStringExtra("title");
		if(AppConfig.getCustomFlag(getApplicationContext()).equals("0")){
			headerTitle.setText("微言大义");				
		}else{
			headerTitle.setText(""+AppConfig.getMember().getCategoryLabel()+"企业日志");
			AppConfig.recordFeatureUse("浏览日志",getApplicationContext());
		}
		
		salesImage=(First)findViewById(R.id.sales_img);
		salesLayout=(RelativeLayout)findViewById(R.id.sales_imglay);
		// A separate progress dialog from the loadingDialog field, handed only to ChartPager.
		ProgressDialog loadingDialog=DialogUtil.createProgressDialog(this, "获取业绩", "正在获取业绩,请稍后...");
		int screenWidth=this.getWindowManager().getDefaultDisplay().getWidth();
		int screenHeight=this.getWindowManager().getDefaultDisplay().getHeight();
		salesHelper=new ChartPager(salesImage,salesLayout,getApplicationContext(), handler, loadingDialog, screenWidth, screenHeight);
		
		Button titleRightBtn=(Button)findViewById(R.id.filter);
		// The filter button is relabelled "返回" and opens or closes the member popup.
		titleRightBtn.setText("返回");
		titleRightBtn.setVisibility(View.VISIBLE);
		titleRightBtn.setOnClickListener(new PopupToggleClickListener(this));
		// currentTab starts at 1, so tab 1 is highlighted.
		updateTabs();
		
		//绑定后台服务
		serviceIntent=new Intent(this, ReceiveMessage.class);
		// The binding is done only after onCreate returns: WyServiceConnection then sends what
		// loadLocalList could not.
		bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);
		// Fills tab 1 from the local database. It needs emptyBackground, blogAdapter and the lists
		// that are set above.
		loadLocalList();				
		
		blogListView.setOnRefreshListener(new AsyncLoadCallback(this));
		blogListView.setOnScrollListener(new LoadMoreScrollListener(this));
		blogListView.setOnItemClickListener(new BlogItemClickListener(this));
		followListView.setOnRefreshListener(new FollowScrollListener(this));
		followListView.setOnItemClickListener(new FollowItemClickListener(this));
		uploadButton.setOnClickListener(new UploadClickListener(this));
		worldTab.setOnClickListener(new WorldTabListener(this));
		followTab.setOnClickListener(new FollowTabListener(this));
		hotTab.setOnClickListener(new Tab3ClickListener(this));
		famousTab.setOnClickListener(new Tab4ClickListener(this));
		// Registered here and unregistered in onDestroy.
		hasMsgReceiver=new MsgUpdateReceiver(this);
		IntentFilter filter=new IntentFilter();
		filter.addAction("com.android.flypigeon.hasMsgUpdated");
		registerReceiver(hasMsgReceiver, filter);
		
		RelativeLayout shortCutWy=(RelativeLayout)findViewById(R.id.main_titleclay);
		Button homeChat=(Button)findViewById(R.id.title_cimg);
		titleCome=(TextView)findViewById(R.id.title_come);
		homeChat.setOnClickListener(new MenuClickListener(this));
		shortCutWy.setOnClickListener(new MenuClickListener2(this));
		// Registered in ReceiveMessage.openActivities under "wy_news" and removed in onDestroy.
		ReceiveMessage.openActivities.put("wy_news",this);
		// Called directly so the window type step also runs during creation.
		onAttachedToWindow(); 
	}
	
	
	@Override
	protected void onDestroy() {		
		ReceiveMessage.openActivities.remove("wy_news");
		// An unregister failure is logged and an unbind failure below is ignored, so destruction
		// always reaches super.onDestroy.
		try{
			unregisterReceiver(hasMsgReceiver);
		}catch(Exception ex){
			Log.e("quest", "err",ex);
		}
		if(serviceConnection!=null){
			try{
				unbindService(serviceConnection);
			}catch(Exception e){
			}
		}		
		super.onDestroy();
	}	
	
	
	@Override
	protected void onRestart() {		
		super.onRestart();		
		switch(this.currentTab){
		case 1:
			Log.d("blog", "记录更改的position:"+ReceiveMessage.lastSelection);
			// After returning from an item, the row at ReceiveMessage.lastSelection is reloaded
			// from the database by id and put at that same index in displayItems and allBlogItems.
			// This relies on displayItems being a prefix of allBlogItems. The cursor is moved once
			// without a check, so the record must exist.
			if(ReceiveMessage.lastSelection>=0){
				BlogEntry source=(BlogEntry)displayItems.get(ReceiveMessage.lastSelection);
				Log.d("blog", "记录更改的id:"+source.getId());
				WyDao tempLocalDb=new WyDao(getApplicationContext());
				tempLocalDb.open();
				Cursor rs=tempLocalDb.queryByBackup1(source.getId());
				rs.moveToNext();
				BlogEntry entry=null;
				
				String localFile="";
				NetImageStore netDb=new NetImageStore(getApplicationContext());
				netDb.open();	
				
				Cursor rs0=netDb.queryHave(rs.getString(4));
				try{
					if(rs0.getCount()>0){
						rs0.moveToNext();
						localFile=rs0.getString(0);
					}else{
						localFile="未下载";
						netDb.insertNotDownloaded(rs.getString(4));
					}
				}catch(Exception e){
					Log.e("blog", "err", e);
					localFile="未下载";
				}
				rs0.close();
				netDb.close();

				entry=new BlogEntry(rs.getLong(3), rs.getInt(2), rs.getString(0), rs.getString(1), 
						rs.getString(4), localFile, rs.getString(6), rs.getString(7), 
						rs.getString(8), rs.getString(9),rs.getString(10),rs.getString(11),rs.getString(12),rs.getString(13));
				rs.close();
				tempLocalDb.close();
				displayItems.set(ReceiveMessage.lastSelection, entry);
				allBlogItems.set(ReceiveMessage.lastSelection, entry);
				blogAdapter.notifyDataSetChanged();
			}	
			// Started on every tab-1 restart, whether or not a row was reloaded.
			new RefreshDetailThread(this).start();
			break;
		case 2:
			// Notes whose follow state became "no" are dropped before the list redraws.
			removeHiddenNotes();
			followAdapter.notifyDataSetChanged();
			break;
		case 4:
			followAdapter.notifyDataSetChanged();
			break;
		case 3:
			blogAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 读取配置信息并刷新连接状态
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// Asks the runtime for a garbage collection; it is only a hint.
		System.gc();
		// Per-user settings file; each missing key keeps the value AppConfig already holds.
		SharedPreferences sp=getApplicationContext().getSharedPreferences("wy_"+AppConfig.getUserId(), MODE_PRIVATE);
		AppConfig.setCategory(sp.getString("wy_vest", AppConfig.getCategory()));
		AppConfig.setDomain(sp.getString("wy_sex", AppConfig.getDomain()));
		AppConfig.setUnitName(sp.getString("wy_paper", AppConfig.getUnitName()));
		activityVisible=true;
		// The icon follows the failure count: 0 to 2 give connect_2, 3 to 9 give connect_1, and 10
		// and above give connect_0. A count of 5 gives connect_1.
		if(ReceiveMessage.failCount!=0){
			if(ReceiveMessage.failCount>2 && ReceiveMessage.failCount<10){
				connectIcon.setImageResource(R.drawable.connect_1);
			}else if(ReceiveMessage.failCount>9){
				connectIcon.setImageResource(R.drawable.connect_0);
			}else{
				connectIcon.setImageResource(R.drawable.connect_2);
			}
		}else{
			connectIcon.setImageResource(R.drawable.connect_2);
		}
		
		// Reloaded on every start so the popup shows the current members.
		popupItems=ReceiveMessage.loadMembersList("0", "0", "0", this);
	
		handler.post(new UpdateBadgeRunnable2(this));
	}	
	@Override
	protected void onStop() {
		super.onStop();
		activityVisible=false;
	}	
}
