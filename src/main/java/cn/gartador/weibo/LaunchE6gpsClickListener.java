/*
 * Click handler that starts a fixed external package through its launch intent. If starting it
 * throws any exception, it shows a dialog whose confirm button hands over to
 * DownloadE6gpsClickListener.
 */
package cn.gartador.weibo;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

final class LaunchE6gpsClickListener implements View.OnClickListener {
    final WeiboActivity activity;

    LaunchE6gpsClickListener(WeiboActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View v) {
        try {
            // This Intent is never passed anywhere; only the package manager's launch intent is
            // started.
            Intent intent = new Intent();
            this.activity.startActivity(this.activity.getPackageManager().getLaunchIntentForPackage("com.e6gps.v6"));
        } catch (Exception e) {
            // The app is not installed: offer to download it
            AlertDialog.Builder dialog = new AlertDialog.Builder(this.activity);
            dialog.setTitle("下载软件");
            dialog.setMessage("检测到您没有下载EngineerV6,是否下载");
            dialog.setPositiveButton("确定", new DownloadE6gpsClickListener(this));
            // A null listener makes the cancel button only dismiss the dialog.
            dialog.setNegativeButton("取消", null);
            dialog.show();
        }
    }
}
