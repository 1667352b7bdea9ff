package cn.gartador.weibo;

import android.widget.PopupWindow;

/**
 * When the popup closes, this resets the activity state, saves a pending blog if there is one,
 * then refreshes the blog list.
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
	if (this.activity.pendingBlog != null) {
	    WeiboActivity.savePendingBlog(this.activity);
	}
	WeiboActivity.refreshBlogList(this.activity);
    }
}
