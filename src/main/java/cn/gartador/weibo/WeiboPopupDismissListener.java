package cn.gartador.weibo;

import android.widget.PopupWindow;

/**
 * When the popup closes, this marks it hidden, releases its adapter if there is one, then
 * forgets the window.
 */
final class WeiboPopupDismissListener implements PopupWindow.OnDismissListener {
    final WeiboActivity activity;

    WeiboPopupDismissListener(WeiboActivity shareElementActivity) {
	this.activity = shareElementActivity;
    }

    @Override
    public final void onDismiss() {
	WeiboActivity.resetState(this.activity);
	this.activity.popupWindow.dismiss();
	if (this.activity.popAdapter != null) {
	    WeiboActivity.releasePopAdapter(this.activity);
	}
	WeiboActivity.clearPopupWindow(this.activity);
    }
}
