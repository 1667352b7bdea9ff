package cn.valvara.gartador.friend;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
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

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;

import java.lang.reflect.Field;

/**
 * What the screens with the title bar (the team-share overview FriendActivityback, the personal
 * category list GRActivity, and the like in main, more and weibo) do alike: the connection icon,
 * the logged-in-elsewhere alert, the unread-message popup, the team's service code, the Home and
 * Back keys and the close on destroy.
 */
public final class FileScreens {

	private FileScreens() {
	}

	/** connect_2 while polls go through, connect_1 after 3 failures, connect_0 after 10. */
	public static void showConnectState(ImageView icon) {
		if (ReceiveMessage.failCount > 9) {
			icon.setImageResource(R.drawable.connect_0);
		} else if (ReceiveMessage.failCount > 2) {
			icon.setImageResource(R.drawable.connect_1);
		} else {
			icon.setImageResource(R.drawable.connect_2);
		}
	}

	// 通过反射设置 mShowing: true 使对话框可以被关闭, false 使按钮点击后对话框不关闭
	public static void setShowing(DialogInterface dialog, boolean showing) {
		try {
			Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, showing);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 异地登陆提示; the watchdog (60 s, then login) starts unless an earlier alert's still runs
	public static AlertDialog.Builder showLoginElsewhere(Activity activity, Thread watchdog,
			DialogInterface.OnClickListener ok, boolean startWatchdog) {
		return showLoginElsewhere(activity, watchdog, ok, startWatchdog, true);
	}

	// the same; keepOpen false lets the button close the alert
	public static AlertDialog.Builder showLoginElsewhere(Activity activity, Thread watchdog,
			DialogInterface.OnClickListener ok, boolean startWatchdog, boolean keepOpen) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setIcon(R.drawable.icon);
		builder.setTitle("异地登陆");
		builder.setMessage("异地登陆请即时修改密码!");
		builder.setPositiveButton("确定", ok);
		AlertDialog dialog = builder.create();
		if (startWatchdog) {
			watchdog.start();
		}
		dialog.show();
		if (keepOpen) {
			setShowing(dialog, false);
		}
		return builder;
	}

	/** Shows the unread-message popup (layout pop, 70% of the screen high) over anchor. */
	public static PopupWindow showUnreadPopup(Activity activity, View anchor, BaseAdapter adapter,
			View.OnClickListener cancel, PopupWindow.OnDismissListener dismiss) {
		View popView = LayoutInflater.from(activity).inflate(R.layout.pop, null);
		((ListView) popView.findViewById(R.id.pop_list)).setAdapter(adapter);
		((Button) popView.findViewById(R.id.pop_cancel)).setOnClickListener(cancel);
		return showPopup(activity, popView, anchor, dismiss);
	}

	/** Sets up the list of a pop view: the cancel button, the adapter, multiple choice. */
	public static ListView initPopList(View popView, View.OnClickListener cancel, BaseAdapter adapter) {
		ListView popList = (ListView) popView.findViewById(R.id.pop_list);
		((Button) popView.findViewById(R.id.pop_cancel)).setOnClickListener(cancel);
		popList.setVisibility(View.VISIBLE);
		popList.setAdapter(adapter);
		popList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		return popList;
	}

	/** Shows popView in a popup 70% of the screen high over anchor. */
	public static PopupWindow showPopup(Activity activity, View popView, View anchor,
			PopupWindow.OnDismissListener dismiss) {
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		int height = activity.getWindowManager().getDefaultDisplay().getHeight();
		PopupWindow popupWindow = new PopupWindow(popView, width, (int) (height * 0.7));
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setOnDismissListener(dismiss);
		popupWindow.update();
		popupWindow.showAtLocation(anchor, Gravity.CENTER_HORIZONTAL | Gravity.CLIP_VERTICAL, 0, 0);
		return popupWindow;
	}

	/** The service code ("s1".."s4") at the same position as the team name, "s3" if it is unknown. */
	public static String teamService(String team) {
		String[] names = AppConfig.getCity().split("#");
		for (int i = 0; i < names.length; i++) {
			if (names[i].equals(team)) {
				return AppConfig.getIdenArray(2).split("#")[i];
			}
		}
		return "s3";
	}

	/** Back closes the screen; Home goes to the launcher and closes all screens. */
	public static boolean backOrHome(Activity activity, int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			activity.finish();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			activity.startActivity(intent);
			ReceiveMessage.exitAllActivities(activity);
		}
		return false;
	}

	/** Home closes all screens. */
	public static void homeExits(Activity activity, int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			ReceiveMessage.exitAllActivities(activity);
		}
	}

	/** On destroy: forgets the screen under key and stops its message receiver. */
	public static void closeScreen(Activity activity, String key, BroadcastReceiver receiver) {
		closeScreen(activity, key, receiver, null);
	}

	/** The same; a failure to stop the receiver is logged under logTag unless it is null. */
	public static void closeScreen(Activity activity, String key, BroadcastReceiver receiver, String logTag) {
		ReceiveMessage.openActivities.remove(key);
		try {
			activity.unregisterReceiver(receiver);
		} catch (Exception e) {
			if (logTag != null) {
				Log.e(logTag, "err", e);
			}
		}
	}
}
