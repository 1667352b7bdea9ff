/*
 * Lets the user pick a chat or list background from a grid, and also marks the current choice in
 * three more groups of four preset options. onCreate reads the bgflag extra to decide which
 * setting it edits. It then builds bgList from the eight built-in indices plus any downloaded keys
 * whose saved file path still exists, sizes the grid to its rows, and registers both a receiver
 * and the activity in ReceiveMessage.openActivities; onDestroy undoes both. onItemClick writes a
 * new choice to AppConfig and to the HardsDao and LoginStore tables, and drawBackground turns a
 * stored choice back into a drawable. showRemoteLoginDialog and the static helpers share the
 * canShowDialog flag with the dialog's listener and timeout thread.
 */
package cn.gartador.more;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.valvara.gartador.R;
import cn.valvara.gartador.db.HardsDao;
import cn.valvara.gartador.db.LoginStore;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

//界面背景设置
public class MainbgActivity extends Activity implements
		AdapterView.OnItemClickListener {
	private GridView gridView;
	private BgAdapter adapter;
	/**
	 * Key of the background now in force for the setting being edited, either a built-in index
	 * string or a downloaded key; onItemClick compares it with the clicked entry so that picking
	 * the same one again does nothing.
	 */
	String currentBg;
	private Button backButton;
	ScrollView scrollView;
	/**
	 * True when the chat background is edited and false for the list background; it decides which
	 * AppConfig value is read and written, and which argument of the database updates receives the
	 * choice.
	 */
	private boolean isChatBg = true;
	/**
	 * Built-in backgrounds; position i matches the one-character entry String.valueOf(i) that
	 * onCreate puts first in bgList, so these eight entries give the keys "0" to "7".
	 */
	static int[] defaultBgs = { R.drawable.bg_chat_0_min,
			R.drawable.bg_chat_1_min, R.drawable.bg_chat_2_min,
			R.drawable.bg_chat_3_min, R.drawable.bg_chat_4_min,
			R.drawable.bg_chat_5_min, R.drawable.bg_chat_6_min,R.drawable.bg_chat_7_min };
	/**
	 * When false, showRemoteLoginDialog finishes the activity instead of showing the dialog.
	 */
	boolean showLoginDialog = true;
	/**
	 * Set false once a timeout thread has been started and set back to true by prepareExit, so
	 * only one thread starts between confirmations.
	 */
	boolean canShowDialog = true;
	Handler handler = new Handler();
	// 消息更新广播接收对象
	ServiceErrorReceiver receiver;
	private RelativeLayout bgLayout1;
	private ImageView bgSelect1;
	private RelativeLayout bgLayout2;
	private RelativeLayout bgLayout3;
	private RelativeLayout bgLayout4;
	private RelativeLayout bgLayout5;
	private ImageView bgSelect2;
	private RelativeLayout bgLayout6;
	private RelativeLayout bgLayout7;
	private RelativeLayout bgLayout8;
	private RelativeLayout bgLayout9;
	private ImageView bgSelect3;
	private RelativeLayout bgLayout10;
	private RelativeLayout bgLayout11;
	private RelativeLayout bgLayout12;
	private ImageView bgSelect4;
	private ImageView bgSelect5;
	private ImageView bgSelect6;
	private ImageView bgSelect7;
	private ImageView bgSelect8;
	private ImageView bgSelect9;
	private ImageView bgSelect10;
	private ImageView bgSelect11;
	private ImageView bgSelect12;

	/**
	 * Draws a background chosen here behind view: bgList's entry, a built-in's index or a downloaded one's key;
	 * "0", the login's default, leaves the screen's own ground (ChatMenu tells it apart).
	 */
	public static void drawBackground(View view, String bg) {
		// A key longer than one character is read as a downloaded one, so downloaded keys must
		// never be a single character or they would be parsed as a built-in index; for example "3"
		// loads defaultBgs[3], and a key missing from the preferences passes the default string on
		// as the path.
		if (bg.length() > 1)
			view.setBackgroundDrawable(BitmapDrawable.createFromPath(view.getContext().getApplicationContext()
					.getSharedPreferences("bgdown_chatbg", Context.MODE_PRIVATE).getString(bg, "无")));
		else
			view.setBackgroundResource(bg.equals("0") ? 0 : defaultBgs[Integer.parseInt(bg)]);
	}

	// 更新三组背景选择图片
	final void updateSelection() {
		// Each of the three AppConfig values selects one marker in its own group: bgSelect1 to 4,
		// bgSelect5 to 8 and bgSelect9 to 12. For example, a getBgIndex of 2 shows bgSelect7 and
		// hides 5, 6 and 8.
		int bg = AppConfig.getBgTheme(getApplicationContext());
		int bg2 = AppConfig.getBgIndex(getApplicationContext());
		int bg3 = AppConfig.getSideBg(getApplicationContext());
		switch (bg) {
		case 0:
			bgSelect1.setVisibility(View.VISIBLE);
			bgSelect2.setVisibility(View.GONE);
			bgSelect3.setVisibility(View.GONE);
			bgSelect4.setVisibility(View.GONE);
			break;
		case 1:
			bgSelect1.setVisibility(View.GONE);
			bgSelect2.setVisibility(View.VISIBLE);
			bgSelect3.setVisibility(View.GONE);
			bgSelect4.setVisibility(View.GONE);
			break;
		case 2:
			bgSelect1.setVisibility(View.GONE);
			bgSelect2.setVisibility(View.GONE);
			bgSelect3.setVisibility(View.VISIBLE);
			bgSelect4.setVisibility(View.GONE);
			break;
		case 3:
			bgSelect1.setVisibility(View.GONE);
			bgSelect2.setVisibility(View.GONE);
			bgSelect3.setVisibility(View.GONE);
			bgSelect4.setVisibility(View.VISIBLE);
			break;

		// A value outside 0 to 3 changes nothing, so the group's markers stay as the layout or an
		// earlier call left them; the same holds for the two switches below.
		default:
			break;
		}
		switch (bg2) {
		case 0:
			bgSelect5.setVisibility(View.VISIBLE);
			bgSelect6.setVisibility(View.GONE);
			bgSelect7.setVisibility(View.GONE);
			bgSelect8.setVisibility(View.GONE);
			break;
		case 1:
			bgSelect5.setVisibility(View.GONE);
			bgSelect6.setVisibility(View.VISIBLE);
			bgSelect7.setVisibility(View.GONE);
			bgSelect8.setVisibility(View.GONE);
			break;
		case 2:
			bgSelect5.setVisibility(View.GONE);
			bgSelect6.setVisibility(View.GONE);
			bgSelect7.setVisibility(View.VISIBLE);
			bgSelect8.setVisibility(View.GONE);
			break;
		case 3:
			bgSelect5.setVisibility(View.GONE);
			bgSelect6.setVisibility(View.GONE);
			bgSelect7.setVisibility(View.GONE);
			bgSelect8.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
		switch (bg3) {
		case 0:
			bgSelect9.setVisibility(View.VISIBLE);
			bgSelect10.setVisibility(View.GONE);
			bgSelect11.setVisibility(View.GONE);
			bgSelect12.setVisibility(View.GONE);
			break;
		case 1:
			bgSelect9.setVisibility(View.GONE);
			bgSelect10.setVisibility(View.VISIBLE);
			bgSelect11.setVisibility(View.GONE);
			bgSelect12.setVisibility(View.GONE);
			break;
		case 2:
			bgSelect9.setVisibility(View.GONE);
			bgSelect10.setVisibility(View.GONE);
			bgSelect11.setVisibility(View.VISIBLE);
			bgSelect12.setVisibility(View.GONE);
			break;
		case 3:
			bgSelect9.setVisibility(View.GONE);
			bgSelect10.setVisibility(View.GONE);
			bgSelect11.setVisibility(View.GONE);
			bgSelect12.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}

	// 恢复对话框的 mShowing 标记，使对话框可以正常关闭
	static void allowDialogDismiss(DialogInterface dialog) {
		// The field is looked up on the direct superclass of the dialog's runtime class and set
		// back to true, undoing what showRemoteLoginDialog cleared; any failure is only printed
		// and leaves the flag as it was.
		try {
			Field field = dialog.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 确认异地登陆后允许再次提示，超时线程不再转到登录界面
	static void prepareExit(MainbgActivity activity) {
		activity.canShowDialog = true;
	}

	/**
	 * 用来计算GridView的高度
	 * 
	 * @param gridView
	 *            对应的GridView
	 */
	private void setGridViewHeight(GridView gridView) {
		// 获取GridView对应的Adapter
		ListAdapter listAdapter = gridView.getAdapter();
		if (listAdapter != null) {
			int width = getWindowManager().getDefaultDisplay().getWidth();

			int count = 0;

			// row 表示每一行几个子控件
			int row = 4;
			int totalHeight = 0;

			// 计算循环次数
			if (listAdapter.getCount() % row > 0) {
				// Rows are the item count divided by four, rounded up: ten entries (eight
				// built-ins plus two downloads) give 10 % 4 = 2, so 10 / 4 + 1 = 3 rows.
				count = listAdapter.getCount() / row + 1;
			} else {
				count = listAdapter.getCount() / row;
			}
			Log.d("TAG", "循环次数:" + count);
			// i 表示对应的行数
			for (int i = 0; i < count; i++) {

				// 获取gridView中对应的每一个item
				View itemView = listAdapter.getView(i, null, gridView);

				// measure(0, 0) passes unspecified specs, so each item reports its natural height;
				// the item at index i stands in for the height of row i.
				itemView.measure(0, 0);
				totalHeight += itemView.getMeasuredHeight();

			}
			// 获取gridView的布局参数
			ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
			// The grid becomes as tall as all its rows together inside the enclosing ScrollView.
			layoutParams.height = totalHeight;
			// The cast requires the grid's layout parameters to be MarginLayoutParams, otherwise
			// it throws ClassCastException; the margins are then zeroed.
			ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) layoutParams;
			mlp.setMargins(0, 0, 0, 0);
			// 设置gridView的布局参数
			gridView.setLayoutParams(layoutParams);

		}
	}

	// 异地登陆提示，不需要提示时直接结束
	void showRemoteLoginDialog() {
		if (showLoginDialog) {
			// A new TimeoutThread3 is built on each call and handed to the button listener, but it
			// is started only while canShowDialog is true, so later calls before prepareExit show
			// the dialog without starting another thread.
			Thread thread = new TimeoutThread3(this);
			dialogBuilder = new AlertDialog.Builder(this);
			dialogBuilder.setIcon(R.drawable.icon);
			dialogBuilder.setTitle("异地登陆");
			dialogBuilder.setMessage("异地登陆请即时修改密码!");
			dialogBuilder.setPositiveButton("确定",
					new ExitDialogClickListener(this, thread));
			AlertDialog dialog = dialogBuilder.create();
			if (canShowDialog) {
				canShowDialog = false;
				thread.start();
			}
			dialog.show();
			try {
				// 清除 mShowing 标记，点击按钮后对话框不会自动关闭
				Field field = dialog.getClass().getSuperclass()
						.getDeclaredField("mShowing");
				field.setAccessible(true);
				// Clearing the flag comes after show(), because showing sets it;
				// allowDialogDismiss later sets it back so the dialog can close.
				field.set(dialog, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			finish();
		}
	}

	@Override
	public void onAttachedToWindow() {
		// 窗口类型 TYPE_KEYGUARD，使 onKeyDown 能收到 HOME 键
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		System.gc();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bgsetter);

		// 根据对象动作指定生效范围
		String bgFlag = getIntent().getStringExtra("bgflag");
		// The intent must carry bgflag, because a missing extra makes equals throw
		// NullPointerException; a value other than "1" or "2" keeps isChatBg true and leaves
		// currentBg null.
		if (bgFlag.equals("1")) {
			isChatBg = true;
			// AppConfig.getEmail holds the chat choice and getNickname the list choice, matching
			// the setters used in onItemClick.
			currentBg = AppConfig.getEmail();
		} else if (bgFlag.equals("2")) {
			isChatBg = false;
			currentBg = AppConfig.getNickname();
		}
		// 设置十二个位置
		bgLayout1 = (RelativeLayout) this.findViewById(R.id.bgset_lay1);
		bgLayout2 = (RelativeLayout) this.findViewById(R.id.bgset_lay2);
		bgLayout3 = (RelativeLayout) this.findViewById(R.id.bgset_lay3);
		bgLayout4 = (RelativeLayout) this.findViewById(R.id.bgset_lay4);
		bgLayout5 = (RelativeLayout) this.findViewById(R.id.bgset_lay5);
		bgLayout6 = (RelativeLayout) this.findViewById(R.id.bgset_lay6);
		bgLayout7 = (RelativeLayout) this.findViewById(R.id.bgset_lay7);
		bgLayout8 = (RelativeLayout) this.findViewById(R.id.bgset_lay8);
		bgLayout9 = (RelativeLayout) this.findViewById(R.id.bgset_lay9);
		bgLayout10 = (RelativeLayout) this.findViewById(R.id.bgset_lay10);
		bgLayout11 = (RelativeLayout) this.findViewById(R.id.bgset_lay11);
		bgLayout12 = (RelativeLayout) this.findViewById(R.id.bgset_lay12);
		// 设置选择图片
		bgSelect1 = (ImageView) this.findViewById(R.id.bgset_sel1);
		bgSelect2 = (ImageView) this.findViewById(R.id.bgset_sel2);
		bgSelect3 = (ImageView) this.findViewById(R.id.bgset_sel3);
		bgSelect4 = (ImageView) this.findViewById(R.id.bgset_sel4);
		bgSelect5 = (ImageView) this.findViewById(R.id.bgset_sel5);
		bgSelect6 = (ImageView) this.findViewById(R.id.bgset_sel6);
		bgSelect7 = (ImageView) this.findViewById(R.id.bgset_sel7);
		bgSelect8 = (ImageView) this.findViewById(R.id.bgset_sel8);
		bgSelect9 = (ImageView) this.findViewById(R.id.bgset_sel9);
		bgSelect10 = (ImageView) this.findViewById(R.id.bgset_sel10);
		bgSelect11 = (ImageView) this.findViewById(R.id.bgset_sel11);
		bgSelect12 = (ImageView) this.findViewById(R.id.bgset_sel12);

		// 更新位置选择
		updateSelection();
		// All twelve layouts share clickListener, which the field initialiser creates before
		// onCreate runs.
		bgLayout1.setOnClickListener(clickListener);
		bgLayout2.setOnClickListener(clickListener);
		bgLayout3.setOnClickListener(clickListener);
		bgLayout4.setOnClickListener(clickListener);
		bgLayout5.setOnClickListener(clickListener);
		bgLayout6.setOnClickListener(clickListener);
		bgLayout7.setOnClickListener(clickListener);
		bgLayout8.setOnClickListener(clickListener);
		bgLayout9.setOnClickListener(clickListener);
		bgLayout10.setOnClickListener(clickListener);
		bgLayout11.setOnClickListener(clickListener);
		bgLayout12.setOnClickListener(clickListener);

		bgList = new ArrayList();
		// 列出默认的八个背景图
		for (int i = 0; i < defaultBgs.length; i++) {
			// Built-ins are listed as their index strings, so grid position p below 8 is built-in
			// p.
			bgList.add(i + "");
		}
		// 加载下载路径保存的对象
		SharedPreferences settings = this.getApplicationContext()
				.getSharedPreferences("bgdown_chatbg", Context.MODE_PRIVATE);
		// The backup entry is a list of downloaded keys joined by "###"; each key maps, in the
		// same preferences, to a file path, and "无" is the default returned when an entry is
		// absent.
		String back = settings.getString("backup", "无");
		if (!back.equals("无")) {
			// 获取列表
			String[] ss = back.split("###");
			// 加载到图片列表
			for (String s : ss) {
				String value = settings.getString(s, "无");
				// 判断路径是否有效
				if (!value.equals("无") && new File(value).exists()) {
					// Only keys whose path still names an existing file are offered, so a deleted
					// download drops out of the grid while staying in backup.
					bgList.add(s);
				}
			}
		}
		scrollView = (ScrollView) this.findViewById(R.id.bgset_scr);
		gridView = (GridView) this.findViewById(R.id.bgset);
		backButton = (Button) this.findViewById(R.id.filter);
		backButton.setText("返回");
		backButton.setVisibility(View.VISIBLE);
		TextView titleText = (TextView) this.findViewById(R.id.header_title);
		if (isChatBg) {
			titleText.setText("聊天背景");
		} else {
			titleText.setText("列表背景");
		}
		// 加载列表
		adapter = new BgAdapter(this);
		// The adapter must be set before setGridViewHeight, which leaves the height unchanged when
		// getAdapter returns null.
		gridView.setAdapter(adapter);
		// 监听点击
		gridView.setOnItemClickListener(this);
		// 设置高度
		setGridViewHeight(gridView);
		// 定位
		scrollView.post(new ScrollToTopRunnable(this));
		backButton.setOnClickListener(new FinishClickListener5(this));
		// 添加广播接收对象
		receiver = new ServiceErrorReceiver(this);
		IntentFilter it = new IntentFilter();
		it.addAction("com.android.flypigeon.hasMsgUpdated");
		// 向系统注册接收对象
		registerReceiver(receiver, it);

		// Registering under "mainbg" lets ReceiveMessage reach this instance; onDestroy removes
		// the same key.
		ReceiveMessage.openActivities.put("mainbg", this);
		// Also called directly, so the window type is already set during onCreate on devices older
		// than Ice Cream Sandwich.
		onAttachedToWindow();
	}

	@Override
	protected void onDestroy() {
		// 释放活动实例
		ReceiveMessage.openActivities.remove("mainbg");
		super.onDestroy();
		// Any exception from unregistering, such as the one for a receiver that is not registered,
		// is ignored.
		try {
			// 注销广播接收对象
			unregisterReceiver(receiver);
		} catch (Exception e) {
		}
	}

	/** 背景列表对象 */
	ArrayList bgList;
	AlertDialog.Builder dialogBuilder;
	private View.OnClickListener clickListener = new BgSetClickListener(this);

	// 点击事件 位置选择 生效范围选择
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// position is used directly as a bgList index, so the grid must present bgList in order;
		// with eight built-ins, position 8 is the first downloaded key that passed the file check.
		String bgFile = (String) bgList.get(position);
		// 只有当选择的背景不为当前背景时才会触发动作
		if (!currentBg.equals(bgFile)) {
			currentBg = bgFile;
			// 保存选择的背景并更新相应的数据库表
			if (isChatBg) {
				AppConfig.setEmail(bgFile);
			} else {
				AppConfig.setNickname(bgFile);
			}
			// Both stores take the list choice first and the chat choice second, so the setting
			// not being edited is read back from AppConfig; for example, picking "3" as the chat
			// background writes (getNickname(), "3"). Each store is opened and closed around its
			// single update.
			HardsDao hardsDao = new HardsDao(this);
			LoginStore store = new LoginStore(this);
			hardsDao.open();
			store.open();
			if (isChatBg) {
				hardsDao.updateBackground(AppConfig.getNickname(), bgFile);
				store.updateBackgrounds(AppConfig.getNickname(),
						bgFile);
			} else {
				hardsDao.updateBackground(bgFile, AppConfig.getEmail());
				store.updateBackgrounds(bgFile, AppConfig.getEmail());
			}
			hardsDao.close();
			store.close();
			// Tells the grid its data changed so its items are rebound against the new currentBg.
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {
		// HOME calls ReceiveMessage.exitAllActivities, and the key is still passed on to the
		// superclass.
		if (keycode == KeyEvent.KEYCODE_HOME) {
			ReceiveMessage.exitAllActivities(this);
		}
		return super.onKeyDown(keycode, event);
	}

}
