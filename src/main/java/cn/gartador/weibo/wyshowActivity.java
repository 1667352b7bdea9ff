package cn.gartador.weibo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Messenger;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.model.BlogEntry;
import cn.valvara.gartador.model.CommentItem;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * One blog with its comments. The blog comes from AppConfig.getTeamInfo(), set by the list that
 * opened this screen. Like, follow, comment, the author's space and the picture start from here.
 */
public class wyshowActivity extends Activity {

	BlogEntry currentBlog;
	Handler uiHandler = new Handler();
	ArrayList blogList;
	ArrayList<CommentItem> commentItems;
	ArrayList cachedBlogs = new ArrayList();

	TextView titleCome, commentCountText, zanText;
	private TextView vestText, timeText, contentText, readText;
	ImageView connectIcon, zanImage;
	private ImageView blogImage;
	private Button guanButton, headButton, sendButton, replyButton;
	Button moreButton;
	EditText sendEdit;
	RelativeLayout moreLoadLayout, sendUploadLayout;
	ListView commentList;
	ScrollView scrollView;
	CommentListAdapter commentAdapter;
	ProgressDialog loadingDialog;
	AlertDialog.Builder dialogBuilder;

	ListView popList;
	Button popCancelButton;
	BaseAdapter popAdapter;
	PopupWindow popupWindow;

	//只有"wy"类型可以进入作者空间
	String showType = "wy";
	//评论未在发送中
	boolean canReply = true;
	//顶未在发送中
	boolean canSend = true;
	//关注未在发送中
	boolean isFirstLoad = true;
	//首次获取最新评论,之后按编号续取
	boolean canRefresh = true;
	boolean needsRelogin = false;
	boolean isReady = true;
	boolean pendingSync = false;
	boolean active = true;
	//异地登陆线程只启动一次
	boolean remoteThreadReady = true;
	//弹出列表是否处于隐藏状态
	boolean popupHidden = true;

	Messenger serviceMessenger = null;
	private ServiceConnection serviceConnection = new ChatServiceConnection(this);
	private HasMsgReceiver messageReceiver;

	static String unescapeSymbols(String input) {
		return wyinfoActivity.unescapeSymbols(input);
	}

	//允许按钮关闭对话框
	static void allowDialogClose(DialogInterface dialog) {
		wyinfoActivity.allowDialogClose(dialog);
	}

	static void resetPopupArrows(wyshowActivity activity) {
		activity.popupHidden = true;
	}

	static void resetPopAdapter(wyshowActivity activity) {
		activity.popAdapter = null;
	}

	static void dismissPopup(wyshowActivity activity) {
		activity.popupWindow = null;
	}

	static void prepareForExit(wyshowActivity activity) {
		activity.remoteThreadReady = true;
	}

	//显示或关闭未读信息弹出列表
	static void togglePopup(wyshowActivity activity, View anchor) {
		if (activity.popupHidden) {
			try {
				activity.cachedBlogs = ReceiveMessage.loadMembersList("0", "0", "0", activity);
				activity.uiHandler.post(new BadgeCountRunnable(activity));
			} catch (Exception e) {
				Log.d("error", "读取缓存出错");
			}
			View popView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.pop, null);
			if (activity.popupWindow == null) {
				activity.popupHidden = false;
				activity.popList = (ListView) popView.findViewById(R.id.pop_list);
				activity.popCancelButton = (Button) popView.findViewById(R.id.pop_cancel);
				activity.popCancelButton.setOnClickListener(new DismissPopupClickListener(activity));
				activity.popList.setVisibility(View.VISIBLE);
				activity.popAdapter = new ChatListAdapter(activity, activity.getApplicationContext());
				activity.popList.setAdapter(activity.popAdapter);
			}
			int width = activity.getWindowManager().getDefaultDisplay().getWidth();
			int height = activity.getWindowManager().getDefaultDisplay().getHeight();
			activity.popupWindow = new PopupWindow(popView, width, (int) (height * 0.7));
			activity.popupWindow.setFocusable(true);
			activity.popupWindow.setOutsideTouchable(true);
			activity.popupWindow.setOnDismissListener(new PopupDismissListener3(activity));
			activity.popupWindow.update();
			activity.popupWindow.showAtLocation(anchor, Gravity.CENTER_HORIZONTAL | Gravity.CLIP_VERTICAL, 0, 0);
		} else {
			if (activity.popupWindow != null) {
				activity.popupWindow.dismiss();
				activity.popupWindow = null;
			}
		}
	}

	//异地登陆提示，活动不在前台时直接结束
	static void showRemoteLoginDialog(wyshowActivity activity) {
		if (activity.active) {
			Thread thread = new TimeoutThread(activity);
			activity.dialogBuilder = new AlertDialog.Builder(activity);
			activity.dialogBuilder.setIcon(R.drawable.icon);
			activity.dialogBuilder.setTitle("异地登陆");
			activity.dialogBuilder.setMessage("异地登陆请即时修改密码!");
			activity.dialogBuilder.setPositiveButton("确定", new ConfirmDialogClickListener(activity, thread));
			AlertDialog dialog = activity.dialogBuilder.create();
			if (activity.remoteThreadReady) {
				activity.remoteThreadReady = false;
				thread.start();
			}
			dialog.show();
			//按钮点击后对话框不自动关闭
			try {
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

	//在城市列表中查找对应的服务，找不到时返回"s3"
	final String getTeamService(String nick) {
		return wyinfoActivity.mapKeyToValue(nick);
	}

	//获取评论，blogId为已显示的最后一条评论编号
	final void fetchComments(String blogId) {
		new CommentFetchThread(this, blogId).start();
	}

	//收到评论返回后，续取时按编号获取
	final void onCommentsFetched() {
		this.canRefresh = false;
	}

	final void afterCommentsFetched() {
		try {
			this.loadingDialog.dismiss();
		} catch (Exception ex) {
		}
	}

	//进入作者空间后不再重复获取
	final void setBloggerDetail() {
		this.showType = "info";
	}

	//列表放在ScrollView中，按各行高度设置列表高度
	final void resizeListView(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}

	//按当前微言刷新顶、评论数和关注按钮
	final void refreshView() {
		if (this.currentBlog.getLikeStatus().equals("no") && !this.currentBlog.getName().equals(AppConfig.getCategory())) {
			this.zanImage.setImageResource(R.drawable.wy_zan);
		} else {
			this.zanImage.setImageResource(R.drawable.wy_zan2);
		}
		this.zanText.setText(this.currentBlog.getZanCount());
		this.commentCountText.setText("评论:" + this.currentBlog.getCommentCount());
		if (!this.currentBlog.getName().equals(AppConfig.getCategory())) {
			this.guanButton.setVisibility(View.VISIBLE);
			if (this.currentBlog.getFollowState().equals("no")) {
				this.guanButton.setBackgroundResource(R.drawable.wy_guan);
			} else {
				this.guanButton.setBackgroundResource(R.drawable.wy_unguan);
			}
		} else {
			this.guanButton.setVisibility(View.GONE);
		}
		this.commentAdapter.notifyDataSetChanged();
		resizeListView(this.commentList);
	}

	@Override
	public void onAttachedToWindow() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			this.getWindow().setType(2004);
		}
	}

	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		setContentView(R.layout.wyshow);
		this.currentBlog = AppConfig.getTeamInfo();
		this.blogList = new ArrayList();
		this.commentItems = new ArrayList<CommentItem>();

		Button filterButton = (Button) findViewById(R.id.filter);
		filterButton.setText("返回");
		filterButton.setVisibility(View.VISIBLE);
		filterButton.setOnClickListener(new FinishActivityClickListener(this));
		TextView headerTitle = (TextView) findViewById(R.id.header_title);
		if (AppConfig.getCustomFlag(getApplicationContext()).equals("0")) {
			headerTitle.setText("微言");
		} else {
			headerTitle.setText("日志");
		}
		connectIcon = (ImageView) findViewById(R.id.title_connect);
		titleCome = (TextView) findViewById(R.id.title_come);
		Button titleCimgButton = (Button) findViewById(R.id.title_cimg);
		RelativeLayout titleTextBackLayout = (RelativeLayout) findViewById(R.id.main_titleclay);
		titleCimgButton.setOnClickListener(new ShowMenuClickListener(this));
		titleTextBackLayout.setOnClickListener(new ToggleMenuClickListener(this));

		scrollView = (ScrollView) findViewById(R.id.wy_show_scroll);
		headButton = (Button) findViewById(R.id.wy_show_head);
		vestText = (TextView) findViewById(R.id.wy_show_vest);
		timeText = (TextView) findViewById(R.id.wy_show_time);
		contentText = (TextView) findViewById(R.id.wy_show_content);
		blogImage = (ImageView) findViewById(R.id.wy_show_img);
		readText = (TextView) findViewById(R.id.wy_show_read);
		zanImage = (ImageView) findViewById(R.id.wy_show_zan);
		zanText = (TextView) findViewById(R.id.wy_show_zancount);
		commentCountText = (TextView) findViewById(R.id.wy_show_plcount);
		guanButton = (Button) findViewById(R.id.wy_show_guan);
		replyButton = (Button) findViewById(R.id.wy_show_reply);
		commentList = (ListView) findViewById(R.id.wy_show_list);
		moreButton = (Button) findViewById(R.id.wy_show_more);
		moreLoadLayout = (RelativeLayout) findViewById(R.id.wy_show_moreload);
		sendUploadLayout = (RelativeLayout) findViewById(R.id.wy_show_sendlay);
		sendEdit = (EditText) findViewById(R.id.wy_show_edit);
		sendButton = (Button) findViewById(R.id.wy_show_send);

		loadingDialog = DialogUtil.createProgressDialog(this, "获取数据", "数据获取中,请稍后...");

		headButton.setText(currentBlog.getName());
		vestText.setText(currentBlog.getName());
		// time is in seconds
		timeText.setText(new SimpleDateFormat("MM-dd HH:mm").format(new Date(currentBlog.getTime() * 1000L)));
		contentText.setText(unescapeSymbols(currentBlog.getContent()));
		readText.setText("阅读:" + currentBlog.getReadCount());
		if (currentBlog.getImageUrl().equals("无图片")) {
			blogImage.setVisibility(View.GONE);
		} else {
			blogImage.setVisibility(View.VISIBLE);
			// The picture shows once it has been downloaded; a tap opens the full-size view.
			if (!currentBlog.getLocalPath().equals("未下载")) {
				blogImage.setImageBitmap(wyinfoActivity.decodeScaledBitmap(currentBlog.getLocalPath()));
			} else {
				blogImage.setImageResource(R.drawable.icon);
			}
			blogImage.setOnClickListener(new OpenImageClickListener(this));
		}

		commentAdapter = new CommentListAdapter(this);
		commentList.setAdapter(commentAdapter);
		refreshView();

		headButton.setOnClickListener(new BloggerFetchClickListener(this));
		zanImage.setOnClickListener(new LikeClickListener2(this));
		guanButton.setOnClickListener(new FollowClickListener3(this));
		replyButton.setOnClickListener(new CommentPageClickListener(this));
		sendButton.setOnClickListener(new CommentClickListener(this));
		moreButton.setOnClickListener(new RefreshClickListener2(this));

		//获取评论
		moreLoadLayout.setVisibility(View.VISIBLE);
		moreButton.setVisibility(View.GONE);
		sendUploadLayout.setVisibility(View.GONE);
		fetchComments("0");

		// 1 is BIND_AUTO_CREATE.
		bindService(new Intent(this, ReceiveMessage.class), serviceConnection, 1);
		messageReceiver = new HasMsgReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.android.flypigeon.hasMsgUpdated");
		registerReceiver(messageReceiver, filter);

		ReceiveMessage.openActivities.put("wy_show", this);
		this.onAttachedToWindow();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			ReceiveMessage.exitAllActivities(this);
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		super.onStart();
		this.active = true;
		// Connection icon by failure count: 0–2 gives connect_2, 3–9 gives connect_1, and 10 or
		// more gives connect_0.
		if (ReceiveMessage.failCount > 2 && ReceiveMessage.failCount < 10) {
			connectIcon.setImageResource(R.drawable.connect_1);
		} else if (ReceiveMessage.failCount > 9) {
			connectIcon.setImageResource(R.drawable.connect_0);
		} else {
			connectIcon.setImageResource(R.drawable.connect_2);
		}
		cachedBlogs = ReceiveMessage.loadMembersList("0", "0", "0", this);
		uiHandler.post(new UpdateBadgeRunnable3(this));
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// A comment sent from wyuploadActivity is fetched on return.
		currentBlog = AppConfig.getTeamInfo();
		refreshView();
		if (blogList.size() > 0) {
			fetchComments(((CommentItem) blogList.get(blogList.size() - 1)).getId());
		} else {
			fetchComments("0");
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		this.active = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ReceiveMessage.openActivities.remove("wy_show");
		try {
			unbindService(serviceConnection);
			unregisterReceiver(messageReceiver);
		} catch (Exception e) {
			Log.e("blog", "err", e);
		}
	}
}
