package cn.gartador.chat;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** "确定" in the call dialog: dials the peer of the conversation (ACTION_CALL tel:groupId). */
final class CallPhoneConfirmListener implements DialogInterface.OnClickListener {
	final ChatActivity activity;

	CallPhoneConfirmListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + activity.groupId));
		activity.startActivity(intent);
	}
}
