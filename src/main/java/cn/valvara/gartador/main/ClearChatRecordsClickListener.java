/*
 * Deletes the stored system messages for the current user and this activity's group from the local
 * MessageStore when clicked, then reports the result in a short toast.
 */
package cn.valvara.gartador.main;

import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.db.MessageStore;

final class ClearChatRecordsClickListener implements View.OnClickListener {

	final TeamActivity activity;

	ClearChatRecordsClickListener(TeamActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		try {

			// A new store is opened for each click and closed after the delete. Any exception in
			// these steps skips the success toast and shows the failure toast.
			MessageStore store = new MessageStore(activity.getApplicationContext());
			store.open();
			store.deleteSystemMessages(AppConfig.getUserId(),
					activity.groupName);
			store.close();

			Toast.makeText(activity.getApplicationContext(), "群聊记录已从数据库清空",

					Toast.LENGTH_SHORT).show();

		} catch (Exception e) {
			Toast.makeText(activity.getApplicationContext(), "清除失败", Toast.LENGTH_SHORT).show();
		}
	}
}
