/*
 * Listens for the hasMsgUpdated broadcast and, when its err extra equals ERROR, asks ChatShowVideo
 * to show its remote login dialog.
 */
package cn.gartador.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class MsgUpdateReceiver extends BroadcastReceiver {
	final ChatShowVideo video;

	MsgUpdateReceiver(ChatShowVideo video) {
		this.video = video;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.android.flypigeon.hasMsgUpdated")) {
			String err = intent.getStringExtra("err");
			// Matching intents must carry err, since getStringExtra yields null for a missing
			// extra.
			if (err.equals("ERROR")) {
				ChatShowVideo.showRemoteLoginDialog(this.video);
			}
		}
	}
}
