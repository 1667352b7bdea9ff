/*
 * Click handler that passes the activity and the tapped view to WeiboActivity.togglePopup.
 */
package cn.gartador.weibo;

import android.view.View;

final class WeiboClickListener2 implements View.OnClickListener {
    final WeiboActivity activity;

    WeiboClickListener2(WeiboActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        WeiboActivity.togglePopup(this.activity, v);
    }
}
