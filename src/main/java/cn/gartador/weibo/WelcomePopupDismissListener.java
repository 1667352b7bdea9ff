/*
 * When the welcome popup closes, calls onPopupDismissed first and then dismisses popupWindow. It
 * refreshes the list only if listAdapter exists, and it restores the foreground last.
 */
package cn.gartador.weibo;

import android.widget.PopupWindow;

final class WelcomePopupDismissListener implements PopupWindow.OnDismissListener{
	final wywelActivity activity;

    WelcomePopupDismissListener(wywelActivity welcomeActivity)  {
		this.activity = welcomeActivity;
	}

	@Override
	public final void onDismiss() {
		wywelActivity.onPopupDismissed(activity);
		activity.popupWindow.dismiss();
		if (activity.listAdapter != null)
			wywelActivity.refreshList(activity);
		wywelActivity.restoreForeground(activity);
	}
}
