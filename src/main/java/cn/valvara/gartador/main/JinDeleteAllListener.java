/*
 * Dialog button listener that deletes every stored record through a JinStore opened before
 * deleteAll and closed after. It then empties chatItems and notifies chatAdapter so the list shows
 * no rows.
 */
package cn.valvara.gartador.main;

import android.content.DialogInterface;

import cn.valvara.gartador.db.JinStore;

final class JinDeleteAllListener implements DialogInterface.OnClickListener {
	final JinActivity activity;

	JinDeleteAllListener(final JinActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// 打开
		JinStore store = new JinStore(activity.getApplicationContext());

		store.open();
		store.deleteAll();
		// 关闭
		store.close();

		// 更新列表
		activity.chatItems.clear();
		activity.chatAdapter.notifyDataSetChanged();
	}
}
