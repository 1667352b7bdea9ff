/*
 * Receiver that acts only on the hasMsgUpdated action and branches on its "err" extra: "ERROR"
 * calls showLoginElsewhereDialog, "wf_send_pro" calls updateProgress(activity, false) ignoring
 * exceptions, and "WF_qian" notifies wfadapter that its data changed.
 */
package cn.gartador.more;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class WFMessageReceiver extends BroadcastReceiver {
	final WFinfoActivity activity;

	WFMessageReceiver(WFinfoActivity wFinfoActivity) {
		activity = wFinfoActivity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("com.android.flypigeon.hasMsgUpdated")) {
			String isSuc = intent.getStringExtra("err");
			// Other "err" values are ignored; an intent without "err" gives null here, and calling
			// equals on it throws.
			if (isSuc.equals("ERROR")) {
				WFinfoActivity.showLoginElsewhereDialog(activity);
			} else if (isSuc.equals("wf_send_pro")) {
				try {
					WFinfoActivity.updateProgress(activity, false);
				} catch (Exception e) {
				}
			} else if (isSuc.equals("WF_qian")) {
				activity.wfadapter.notifyDataSetChanged();
			}
		}
	}
}
