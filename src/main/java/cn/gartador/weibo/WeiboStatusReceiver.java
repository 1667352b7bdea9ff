package cn.gartador.weibo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.valvara.gartador.service.ReceiveMessage;

/**
 * Service broadcasts for the company site tab: new messages refresh the badge, "ERROR" means the
 * account logged in elsewhere.
 */
final class WeiboStatusReceiver extends BroadcastReceiver {
	final WeiboActivity activity;

	WeiboStatusReceiver(WeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String k = intent.getStringExtra("err");
		if (k == null)
			return;
		if (k.equals("OK")) {
			activity.messageList = ReceiveMessage.loadMembersList("0", "0", "0", activity);
			activity.unreadItems = activity.messageList;
			activity.handler.post(new GroupBadgeUpdater(activity));
		} else if (k.equals("ERROR")) {
			WeiboActivity.showRemoteLoginDialog(activity);
		}
	}
}
