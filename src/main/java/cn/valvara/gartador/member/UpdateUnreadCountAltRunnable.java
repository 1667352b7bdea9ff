/*
 * Shows comeView with the size of cachedMessages as its text when the list is non-empty and hides
 * it when empty, without reloading the list.
 */
package cn.valvara.gartador.member;

import android.view.View;

final class UpdateUnreadCountAltRunnable implements Runnable {
	final MemberActivity activity;

	UpdateUnreadCountAltRunnable(MemberActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		if (activity.cachedMessages.size() > 0) {
			activity.comeView.setVisibility(View.VISIBLE);
		} else {
			activity.comeView.setVisibility(View.GONE);
		}
		activity.comeView.setText((new StringBuilder(
				String.valueOf(activity.cachedMessages.size()))).toString());
	}

}
