/*
 * Sets the connection icon from the shared ReceiveMessage.failCount, then reloads the member list
 * into the activity and shows its size in titleCome. A fail count of 0, 1 or 2 shows connect_2, 3
 * to 9 shows connect_1, and 10 or more shows connect_0.
 */
package cn.valvara.gartador.member;

import android.view.View;

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;

/**
 * 更新连接状态图标和未读消息数
 */
final class ConnectStateUpdater implements Runnable {

	final LinShiActivity activity;
	
	ConnectStateUpdater(LinShiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {

		if (ReceiveMessage.failCount != 0) {
			if ((ReceiveMessage.failCount > 2)
					&& (ReceiveMessage.failCount < 10))
				this.activity.connectIcon.setImageResource(R.drawable.connect_1);
			else if (ReceiveMessage.failCount > 9) {
				this.activity.connectIcon
						.setImageResource(R.drawable.connect_0);
			} else {
				this.activity.connectIcon.setImageResource(R.drawable.connect_2);
			}
		} else {
			this.activity.connectIcon.setImageResource(R.drawable.connect_2);
		}
		// The reloaded list replaces cloneMemberList on the activity, and UnreadCountUpdater later
		// reads that same field.
		this.activity.cloneMemberList = ReceiveMessage.loadMembersList("0", "0", "0", this.activity);
		if (this.activity.cloneMemberList.size() > 0)
			this.activity.titleCome.setVisibility(View.VISIBLE);
		else {
			this.activity.titleCome.setVisibility(View.GONE);
		}

		this.activity.titleCome
				.setText(new StringBuilder(String
						.valueOf(this.activity.cloneMemberList.size())).toString());
	}
}
