/*
 * Shows a short "连接超时" toast, using the activity field of the given AddMemberThread as its
 * context.
 */
package cn.valvara.gartador.member;

import android.widget.Toast;

final class TimeoutToastRunnable implements Runnable {
    TimeoutToastRunnable(AddMemberThread addMemberThread) {
        this.activity = addMemberThread;
    }

    @Override
    public final void run() {
        Toast.makeText(activity.activity, "连接超时",
                Toast.LENGTH_SHORT).show();
    }
	/**
	 * Holds the AddMemberThread rather than an activity, despite its name.
	 */
	final AddMemberThread activity;
}
