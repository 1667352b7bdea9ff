/*
 * Applies ChatShowImg.zoomIn to the bitmap most recently decoded by a display task each time the
 * button is tapped.
 */
package cn.gartador.chat;

import android.util.Log;
import android.view.View;

import cn.valvara.gartador.util.AppConfig;

/**
 * Refresh image button listener.
 */
final class RefreshImageClickListener implements View.OnClickListener {
    /**
     * The ChatShowImg instance.
     */
    final ChatShowImg activity;

    RefreshImageClickListener(ChatShowImg activity) {
        this.activity = activity;
    }

    /**
     * Refresh image.
     */
    @Override
    public final void onClick(View v) {
        // Catching here keeps a failing zoom from escaping the click callback and crashing the UI
        // thread.
        try {
            ChatShowImg.zoomIn(activity, activity.bitmap);
        } catch (Exception e) {
            // An error occurred, record it.
            Log.e("error", "err", e);
            AppConfig.writeErrorLog("error", e.getStackTrace(), e.toString());
        }
    }
}
