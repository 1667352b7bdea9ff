/*
 * Shows the unread message count on the about screen's badge view, visible only when the count is
 * above zero; for example, 3 messages show "3".
 */
package cn.gartador.more;

import android.view.View;

final class AboutusBadgeUpdater implements Runnable{
	final AboutusActivity activity;

	AboutusBadgeUpdater(AboutusActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.messages.size() > 0)
		    activity.comeText.setVisibility(View.VISIBLE);
		else
		    activity.comeText.setVisibility(View.GONE);
		activity.comeText.setText(new StringBuilder(String.valueOf(activity.messages.size())).toString());
	}

}
