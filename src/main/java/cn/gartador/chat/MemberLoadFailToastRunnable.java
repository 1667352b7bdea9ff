/*
 * Shows a short 'failed to get members' toast through the updater's activity; it is posted when
 * attendeeList is null.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class MemberLoadFailToastRunnable implements Runnable {
	public final void run() {
		Toast.makeText(updater.chatActivity.getApplicationContext(),
				"获取成员失败", Toast.LENGTH_SHORT).show();
	}

    MemberLoadFailToastRunnable(MemberCountUpdater updater) {
        this.updater = updater;
    }

    private final MemberCountUpdater updater;
}
