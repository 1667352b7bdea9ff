package cn.valvara.gartador.model;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

/**
 * 树节点的监听
 *
 */
final class TreeItemClickListener implements AdapterView.OnItemClickListener {
	final TreeListView treeView;

	TreeItemClickListener(TreeListView treeView) {
		this.treeView = treeView;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// The adapter must be a TreeListAdapter. position indexes its visible rows.
		Log.d("print", "被点击");
		((TreeListAdapter) parent.getAdapter()).onItemSelected(position);
	}
}
