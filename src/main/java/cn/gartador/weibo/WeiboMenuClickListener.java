/*
 * Closes WeiboActivity's popup on click when one is open: resetState, dismiss, release the adapter
 * if present, then clearPopupWindow. With no popup the click does nothing.
 */
package cn.gartador.weibo;

import android.view.View;

final class WeiboMenuClickListener implements View.OnClickListener {
    WeiboMenuClickListener(WeiboActivity weiboactivity) {
        owner = weiboactivity;
    }

    public final void onClick(View view) {
        if (owner.popupWindow != null) {
            WeiboActivity.resetState(owner);
            owner.popupWindow.dismiss();
            if (owner.popAdapter != null)
                WeiboActivity.releasePopAdapter(owner);
            WeiboActivity.clearPopupWindow(owner);
        }
    }

    final WeiboActivity owner;
}
