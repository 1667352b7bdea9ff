/*
 * Applies a checkbox's new state to the TreeNode stored in its tag and to that node's whole
 * subtree, then has the owning adapter redraw its rows.
 */
package cn.valvara.gartador.model;

import android.view.View;
import android.widget.CheckBox;

final class CheckClickListener implements View.OnClickListener {
    final MoreTreeAdapter adapter;

    CheckClickListener(MoreTreeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        TreeNode node = (TreeNode) v.getTag();

        CheckBox cb = (CheckBox) v;
        adapter.setCheckedRecursive(node, cb.isChecked());
        adapter.adapter.notifyDataSetChanged();
    }

}
