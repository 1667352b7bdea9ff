/*
 * Context-menu listener that adds a single item, with group, id and order 0, titled for deleting a
 * customer-service message.
 */
package cn.gartador.more;

import android.view.ContextMenu;
import android.view.View;

final class ContextMenuCreator implements View.OnCreateContextMenuListener {
	final CustomerActivity activity;

	ContextMenuCreator(CustomerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		menu.add(0, 0, 0, "删除客服消息");
	}
}
