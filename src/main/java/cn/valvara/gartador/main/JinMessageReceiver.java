package cn.valvara.gartador.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;

/**
 * Receives the service's message broadcasts and mirrors the connection state in the owning
 * JinActivity's icon and unread badge.
 */
final class JinMessageReceiver extends BroadcastReceiver {
	final JinActivity activity;

	/**
	 * Constructs a receiver bound to the given {@link JinActivity}.
	 *
	 * <p>The outer activity reference is retained so the receiver can
	 * update the activity's UI when broadcast intents are received.
	 *
	 * @param activity Owning activity instance
	 */
	JinMessageReceiver(JinActivity activity) {
		this.activity = activity;
	}

	/**
	 * Handles broadcast intents related to inbound messages and service state.
	 *
	 * <p>When the intent action matches {@code hasMsgUpdated}, the receiver inspects
	 * the {@code err} string extra to determine the current connection state:
	 * <ul>
	 *   <li>"OK": sets the connected icon, reloads the message cache and
	 *       posts a refresh of the unread count</li>
	 *   <li>"connect": sets the connected icon</li>
	 *   <li>"timeout": sets the timeout icon</li>
	 *   <li>"dw": sets the disconnected icon</li>
	 *   <li>"ERROR": hands the error over to the activity</li>
	 * </ul>
	 *
	 * @param context Context (not used directly)
	 * @param intent  Intent containing action and extras describing the message
	 */
	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.android.flypigeon.hasMsgUpdated")) {
			// Values of err other than the five handled ones are ignored and leave the icon
			// unchanged.
			String status = intent.getStringExtra("err");
			if (status.equals("OK")) {
				activity.connectIcon.setImageResource(R.drawable.connect_2);
				// The cache is reloaded before the updater is posted, so the badge counts the new
				// list.
				activity.messageCache = ReceiveMessage.loadMembersList("0", "0",
						"0", activity);

				// Posted to the activity's handler, so it runs after this receiver returns and
				// reads the reloaded cache.
				activity.handler.post(new UnreadCountUpdater(this));
			} else if (status.equals("connect")) {
				activity.connectIcon.setImageResource(R.drawable.connect_2);
			} else if (status.equals("timeout")) {
				activity.connectIcon.setImageResource(R.drawable.connect_1);
			} else if (status.equals("dw")) {
				activity.connectIcon.setImageResource(R.drawable.connect_0);
			} else if (status.equals("ERROR")) {
				JinActivity.showRemoteLoginDialog(activity);
			}
		}
	}
}
