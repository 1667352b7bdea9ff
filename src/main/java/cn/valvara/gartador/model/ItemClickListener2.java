/*
 * Forwards a tap on a list row to MoreTreeAdapter.handleClick, passing the row position as an
 * index into the visible nodes.
 */
package cn.valvara.gartador.model;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener2 implements AdapterView.OnItemClickListener {
   final MoreTreeListView treeView;

    ItemClickListener2(MoreTreeListView treeView) {
		this.treeView=treeView;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		Log.d("print", "被点击");
		MoreTreeAdapter ta = (MoreTreeAdapter) parent.getAdapter();
		// The list's adapter must itself be a MoreTreeAdapter, or this cast throws.
		ta.handleClick(position);
	}

}
