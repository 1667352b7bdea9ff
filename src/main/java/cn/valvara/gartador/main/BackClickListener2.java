/*
 * Handles the back button in layers: if attshowLayout is shown it is hidden, else if allLayout is
 * shown it is hidden, and only with both hidden does the activity finish.
 */
package cn.valvara.gartador.main;

import android.view.View;

/**
 * 返回按钮点击处理
 */
final class BackClickListener2 implements View.OnClickListener {
    final attsActivity activity;

    BackClickListener2(attsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.attshowLayout.isShown()) {
            activity.attshowLayout.setVisibility(View.GONE);
        } else if (activity.allLayout.isShown()) {
            activity.allLayout.setVisibility(View.GONE);
        } else {
            activity.finish();
        }
    }
}
