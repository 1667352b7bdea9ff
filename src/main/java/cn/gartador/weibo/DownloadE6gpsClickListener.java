package cn.gartador.weibo;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "下载软件" confirmed: opens the market page of com.e6gps.v6 to install it.
 */
final class DownloadE6gpsClickListener implements DialogInterface.OnClickListener {
    final LaunchE6gpsClickListener listener;

    DownloadE6gpsClickListener(LaunchE6gpsClickListener listener) {
        this.listener = listener;
    }

    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.e6gps.v6"));
        this.listener.activity.startActivity(intent);
    }
}
