/*
 * Passes a long-pressed row's position to the list's CsFileAdapter openItem.
 */
package cn.valvara.gartador.model;

import android.view.View;
import android.widget.AdapterView;

final class TreeItemLongClickListener implements
		AdapterView.OnItemLongClickListener {
	final CSTreeListView treeView;

	TreeItemLongClickListener(CSTreeListView csTreeListView) {
		this.treeView = csTreeListView;
	}

	public final boolean onItemLongClick(AdapterView<?> av, View view,
			int position, long id) {
		((CsFileAdapter) av.getAdapter()).openItem(position);
		// Returning true marks the long press handled, so no ordinary click follows it.
		return true;
	}
}
