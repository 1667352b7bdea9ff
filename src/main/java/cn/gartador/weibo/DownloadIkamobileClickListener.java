package cn.gartador.weibo;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "下载软件" confirmed: opens the market page of com.ikamobile.sme to install it.
 */
final class DownloadIkamobileClickListener implements DialogInterface.OnClickListener {
    final LaunchIkamobileClickListener listener;

    DownloadIkamobileClickListener(LaunchIkamobileClickListener listener) {
        this.listener = listener;
    }

    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.ikamobile.sme"));
        this.listener.activity.startActivity(intent);
    }
}
