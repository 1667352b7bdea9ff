/*
 * Tries to open another installed package by its launch intent. When that throws any exception, it
 * falls back to a download prompt whose confirm button runs DownloadIkamobileClickListener.
 */
package cn.gartador.weibo;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

final class LaunchIkamobileClickListener implements View.OnClickListener {
    final WeiboActivity activity;

    LaunchIkamobileClickListener(WeiboActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View v) {
        try {
            // This Intent is never passed anywhere; only the launch intent from the package
            // manager is started.
            Intent intent = new Intent();
            this.activity.startActivity(this.activity.getPackageManager().getLaunchIntentForPackage("com.ikamobile.sme"));
        } catch (Exception e) {
            // The app is not installed: offer to download it
            AlertDialog.Builder dialog = new AlertDialog.Builder(this.activity);
            dialog.setTitle("下载软件");
            dialog.setMessage("检测到您没有下载商旅易,是否下载");
            dialog.setPositiveButton("确定", new DownloadIkamobileClickListener(this));
            // Passing null leaves the cancel button with no action beyond closing the dialog.
            dialog.setNegativeButton("取消", null);
            dialog.show();
        }
    }
}
