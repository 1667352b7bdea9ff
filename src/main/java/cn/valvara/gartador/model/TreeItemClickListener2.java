/*
 * Passes a tapped row's position to the list's CsFileAdapter handleClick, logging each tap first.
 */
package cn.valvara.gartador.model;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

final class TreeItemClickListener2 implements AdapterView.OnItemClickListener {
	final CSTreeListView treeView;

	TreeItemClickListener2(CSTreeListView csTreeListView) {
		this.treeView = csTreeListView;
	}

	/**
	 * The list's adapter must be a CsFileAdapter, or the cast throws ClassCastException.
	 */
	public final void onItemClick(AdapterView<?> av, View view, int position,
			long id) {
		Log.d("print", "被点击");
		((CsFileAdapter) av.getAdapter()).handleClick(position);
	}
}
