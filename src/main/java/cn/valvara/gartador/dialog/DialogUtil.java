/*
 * Builds the app's standard dialogs and its exit path. showAlert picks one of four preset layouts
 * by its action code and attaches button listeners from this package. Those listeners dismiss the
 * dialog, open network settings, launch the login screen or call exitToHome. exitToHome sends the
 * user to the home screen and then ends the process. createProgressDialog returns a spinner dialog
 * that is not yet shown, so callers must show and dismiss it themselves.
 */
package cn.valvara.gartador.dialog;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.valvara.gartador.R;
import cn.valvara.gartador.util.AppConfig;

public final class DialogUtil {
	/**
	 * Indeterminate and cancelable, so the back key can close it while the work goes on.
	 */
	public static ProgressDialog createProgressDialog(Context context,
			String title, String message) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setIcon(R.drawable.icon);
		dialog.setIndeterminate(true);
		dialog.setCancelable(true);
		return dialog;
	}

	public static void exitToHome(Context context) {
		Intent i = new Intent(Intent.ACTION_MAIN);
		i.addCategory(Intent.CATEGORY_HOME);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Log.e("error", "MAIN9");
		context.startActivity(i);
		// Ends the process, so code after a call to exitToHome never runs.
		System.exit(0);
	}

	public static void showAlert(Context context, String message, int action) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// Action 1 is a warning, 2 confirms exit, 3 offers network settings and 4 confirms leaving
		// to login; any other value shows a dialog with no title, message or buttons.
		switch (action) {
		case 1:
			// 显示警告
			builder.setIcon(R.drawable.icon);
			builder.setTitle("警告:");
			builder.setMessage(message);
			builder.setPositiveButton("确定", new ConfirmDismissListener());
			break;
		case 2:
			// 显示确认退出系统对话框
			builder.setIcon(R.drawable.icon);
			builder.setTitle("退出确认:");
			builder.setMessage(message);
			builder.setPositiveButton("确定", new ExitListener(context));
			builder.setNegativeButton("返回", new BackDismissListener());
			break;
		case 3:
			// 设置网络
			builder.setIcon(R.drawable.icon);
			builder.setTitle("设置网络:");
			builder.setMessage(message);
			builder.setPositiveButton("设置网络", new NetworkSettingsListener(context));
			builder.setNegativeButton("取消", new CancelDismissListener());
			break;
		case 4:
			// 显示确认用户离开系统对话框
			builder.setIcon(R.drawable.icon);
			builder.setTitle("离开确认:");
			builder.setMessage(message);
			builder.setPositiveButton("确定", new OpenLoginListener(context));
			builder.setNegativeButton("返回", new ReturnDismissListener());
			break;
		default:
			break;
		}
		// If showing fails, the error is logged and written to the app error log instead of
		// reaching the caller.
		try {
			AlertDialog alertDialog = builder.create();
			alertDialog.show();
		} catch (Exception e) {
			Log.e("error", "dia", e);
			AppConfig.writeErrorLog("error", e.getStackTrace(), e.toString());
		}
	}
}
