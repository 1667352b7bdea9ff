/*
 * Background thread that opens the message store, deletes the matching messages and closes it
 * again.
 */
package cn.gartador.more;

import cn.valvara.gartador.db.MessageStore;
import cn.valvara.gartador.util.AppConfig;

final class SaveCustomerMessageThread extends Thread {
	final CustomerActivity activity;

	SaveCustomerMessageThread(CustomerActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	private final String message;

	@Override
	public final void run() {
		MessageStore msgStore = new MessageStore(this.activity.getApplicationContext());
		msgStore.open();
		// Deletes the current user's messages under the group "JustForSystem" that match the given
		// message.
		msgStore.deleteGroupMessages(AppConfig.getUserId(), "JustForSystem", message);
		msgStore.close();
	}
}
