/*
 * Shows a short toast saying that fetching the indoor map timed out and asking the user to fetch
 * it again.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class IndoorMapTimeoutToast implements Runnable {
    final LTActivity activity;
    IndoorMapTimeoutToast(final LTActivity activity) {
        this.activity = activity;
    }
    public final void run() {
        Toast.makeText(activity.getApplicationContext(), "获取室内地图超时,请重新获取", Toast.LENGTH_SHORT).show();
    }
}
