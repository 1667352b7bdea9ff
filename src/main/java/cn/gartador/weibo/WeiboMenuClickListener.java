package cn.gartador.weibo;

import android.view.View;

final class WeiboMenuClickListener implements View.OnClickListener {
    WeiboMenuClickListener(WeiboActivity weiboactivity) {
        owner = weiboactivity;
    }

    public final void onClick(View view) {
        // Does nothing without a popup. Otherwise it dismisses the popup, with the adapter step
        // only when popAdapter exists.
        if (owner.popupWindow != null) {
            WeiboActivity.access$2800(owner);
            owner.popupWindow.dismiss();
            if (owner.popAdapter != null)
                WeiboActivity.access$2000(owner);
            WeiboActivity.access$2100(owner);
        }
    }

    final WeiboActivity owner;
}
