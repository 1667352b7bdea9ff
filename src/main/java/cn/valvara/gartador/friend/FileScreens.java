package cn.valvara.gartador.friend;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;

import java.lang.reflect.Field;

/**
 * What the team-share overview (FriendActivityback) and the personal category list (GRActivity)
 * do alike: the connection icon, the logged-in-elsewhere alert and the unread-message popup.
 */
final class FileScreens {

	private FileScreens() {
	}

	/** connect_2 while polls go through, connect_1 after 3 failures, connect_0 after 10. */
	static void showConnectState(ImageView icon) {
		if (ReceiveMessage.failCount > 9) {
			icon.setImageResource(R.drawable.connect_0);
		} else if (ReceiveMessage.failCount > 2) {
			icon.setImageResource(R.drawable.connect_1);
		} else {
			icon.setImageResource(R.drawable.connect_2);
		}
	}

	// 通过反射设置 mShowing: true 使对话框可以被关闭, false 使按钮点击后对话框不关闭
	static void setShowing(DialogInterface dialog, boolean showing) {
		try {
			Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, showing);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 异地登陆提示; the watchdog (60 s, then login) starts unless an earlier alert's still runs
	static void showLoginElsewhere(Activity activity, Thread watchdog, DialogInterface.OnClickListener ok,
			boolean startWatchdog) {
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
		setShowing(dialog, false);
	}

	/** Shows the unread-message popup (layout pop, 70% of the screen high) over anchor. */
	static PopupWindow showUnreadPopup(Activity activity, View anchor, BaseAdapter adapter,
			View.OnClickListener cancel, PopupWindow.OnDismissListener dismiss) {
		View popView = LayoutInflater.from(activity).inflate(R.layout.pop, null);
		((ListView) popView.findViewById(R.id.pop_list)).setAdapter(adapter);
		((Button) popView.findViewById(R.id.pop_cancel)).setOnClickListener(cancel);
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		int height = activity.getWindowManager().getDefaultDisplay().getHeight();
		PopupWindow popupWindow = new PopupWindow(popView, width, (int) (height * 0.7));
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setOnDismissListener(dismiss);
		popupWindow.update();
		popupWindow.showAtLocation(anchor, 129, 0, 0);
		return popupWindow;
	}
}
