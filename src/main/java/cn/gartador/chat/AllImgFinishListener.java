/*
 * Click handler that ends the held ALLimgAcitvity by calling finish on it whenever its view is
 * tapped.
 */
package cn.gartador.chat;

import android.view.View;

/**
 * 点击关闭活动
 *
 */
final class AllImgFinishListener implements View.OnClickListener {
    final ALLimgAcitvity activity;

    AllImgFinishListener(ALLimgAcitvity activity) { this.activity = activity; }

    public final void onClick(View view) {
        activity.finish();
    }
}
