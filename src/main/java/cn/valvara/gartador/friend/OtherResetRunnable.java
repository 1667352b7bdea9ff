/*
 * Posted by OtherClickListener. It sets tabIndex back to 0, which lets TeamSwitchClickListener act
 * again, and puts the friend_team1 and friend_sbs1 backgrounds on the two tab buttons.
 */
package cn.valvara.gartador.friend;

import cn.valvara.gartador.R;

final class OtherResetRunnable implements Runnable {
	OtherResetRunnable(OtherClickListener clickListener) {
		listener = clickListener;
	}

	public final void run() {
		listener.adapter.activity.tabIndex = 0;
		listener.adapter.activity.teamDownButton
				.setBackgroundResource(R.drawable.friend_team1);
		listener.adapter.activity.allDownButton
				.setBackgroundResource(R.drawable.friend_sbs1);
	}
	final OtherClickListener listener;
}
