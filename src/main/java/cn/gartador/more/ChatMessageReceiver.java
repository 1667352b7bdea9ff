/*
 * Reacts to the message-update broadcast by switching the owning shmaninfoActivity's connection
 * icon according to the "err" extra. On "OK" it also reloads the activity's popupItems and then
 * posts an UnreadBadgeUpdater to the activity's handler, so the badge is computed from the
 * reloaded list.
 */
package cn.gartador.more;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;

final class ChatMessageReceiver extends BroadcastReceiver {
	final shmaninfoActivity activity;

	ChatMessageReceiver(shmaninfoActivity owner) {
		this(owner, (byte) 0);
	}

	/**
	 * The byte argument is ignored; the package constructor passes 0, and both constructors only
	 * store the owning activity.
	 */
	private ChatMessageReceiver(shmaninfoActivity owner, byte unused) {
		super();
		activity = owner;
	}

	public final void onReceive(Context context, Intent intent) {
		// Only this action is handled, and err values other than the five below leave the screen
		// unchanged.
		if (intent.getAction().equals("com.android.flypigeon.hasMsgUpdated")) {
			String status = intent.getStringExtra("err");
			if (status.equals("OK")) {
				activity.connectIcon.setImageResource(R.drawable.connect_2);
				activity.popupItems = ReceiveMessage.loadMembersList("0", "0",
						"0", activity);
				activity.handler.post(new UnreadBadgeUpdater(this));
			} else if (status.equals("connect")) {
				activity.connectIcon.setImageResource(R.drawable.connect_2);
			} else if (status.equals("timeout")) {
				activity.connectIcon.setImageResource(R.drawable.connect_1);
			} else if (status.equals("dw")) {
				activity.connectIcon.setImageResource(R.drawable.connect_0);
			} else if (status.equals("ERROR")) {
				shmaninfoActivity.handleConnectError(activity);
			}
		}

	}
}
