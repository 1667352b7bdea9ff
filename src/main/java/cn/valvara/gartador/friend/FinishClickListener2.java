/*
 * Click handler that closes the given CSActivity whichever view was clicked, with no id check.
 */
package cn.valvara.gartador.friend;

import android.view.View;

/**
 * 点击关闭当前界面监听
 */
final class FinishClickListener2 implements android.view.View.OnClickListener {
    final CSActivity activity;


    FinishClickListener2(CSActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.finish();
    }
}
