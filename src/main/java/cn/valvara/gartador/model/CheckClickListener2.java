/*
 * Handles a click on a row's check box by copying its checked state to the TreeNode stored in the
 * box's tag and to that node's whole subtree, then redrawing the list.
 */
package cn.valvara.gartador.model;

import android.view.View;
import android.widget.CheckBox;

final class CheckClickListener2 implements View.OnClickListener {
	final TreeListAdapter adapter;

	CheckClickListener2(TreeListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		TreeNode treenode = (TreeNode) view.getTag();
		adapter.setCheckedRecursive(treenode, ((CheckBox) view).isChecked());
		adapter.self.notifyDataSetChanged();
	}
}
