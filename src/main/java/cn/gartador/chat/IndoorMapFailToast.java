/*
 * Shows a short toast, using the activity's application context, saying that fetching the indoor
 * map failed.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class IndoorMapFailToast implements Runnable {
    final LTActivity activity;
    IndoorMapFailToast(final LTActivity activity) {
        this.activity = activity;
    }
    public final void run() {
        Toast.makeText(activity.getApplicationContext(), "获取室内地图失败", Toast.LENGTH_SHORT).show();
    }
}
