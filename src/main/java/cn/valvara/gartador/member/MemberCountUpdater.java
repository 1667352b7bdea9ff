/*
 * Recomputes the count of cached messages with ReceiveMessage.loadMembersList and shows it on the
 * activity's comeView, hiding the view when the count is 0. MemberStatusReceiver posts it after a
 * successful update.
 */
package cn.valvara.gartador.member;

import android.view.View;
import cn.valvara.gartador.service.ReceiveMessage;

final class MemberCountUpdater implements Runnable {
	final MemberStatusReceiver memberStatusReceiver;

	MemberCountUpdater(MemberStatusReceiver memberStatusReceiver) {
		this.memberStatusReceiver = memberStatusReceiver;
		
	}

	public final void run() {
		// The list is stored on the activity, so its size is also kept there for other code in the
		// activity.
		memberStatusReceiver.activity.cachedMessages = ReceiveMessage.loadMembersList("0",
				"0", "0",memberStatusReceiver.activity);
		if (memberStatusReceiver.activity.cachedMessages.size() > 0) {
			memberStatusReceiver.activity.comeView.setVisibility(View.VISIBLE);
		} else {
			memberStatusReceiver.activity.comeView.setVisibility(View.GONE);
		}
		// The text is set even when the view is hidden, so it always matches the loaded list.
		memberStatusReceiver.activity.comeView.setText(String.valueOf(memberStatusReceiver.activity.cachedMessages.size()));
	}
}
