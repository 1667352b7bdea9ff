package cn.gartador.weibo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import cn.valvara.gartador.R;
import cn.valvara.gartador.service.ReceiveMessage;

final class MsgUpdateReceiver extends BroadcastReceiver {
	final wyNewsActivity activity;

	MsgUpdateReceiver(wyNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.android.flypigeon.hasMsgUpdated")) {
			String err = intent.getStringExtra("err");
			if (err == null) {
				return;
			}
			if (err.equals("OK")) {
				activity.connectIcon.setImageResource(R.drawable.connect_2);
				activity.popupItems = ReceiveMessage.loadMembersList("0", "0", "0", activity);
				activity.handler.post(new UpdateBadgeRunnable2(activity));
			} else if (err.equals("connect")) {
				activity.connectIcon.setImageResource(R.drawable.connect_2);
			} else if (err.equals("timeout")) {
				activity.connectIcon.setImageResource(R.drawable.connect_1);
			} else if (err.equals("dw")) {
				activity.connectIcon.setImageResource(R.drawable.connect_0);
			} else if (err.equals("ERROR")) {
				wyNewsActivity.showReloginDialog(activity);
			}
		}
	}
}
