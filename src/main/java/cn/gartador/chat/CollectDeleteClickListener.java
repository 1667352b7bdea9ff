/*
 * Delete-button handler that removes the long-pressed favourite from the database and from the
 * in-memory list, then refreshes the list.
 */
package cn.gartador.chat;

import android.view.View;
import android.widget.Toast;

final class CollectDeleteClickListener implements View.OnClickListener {
    final CollectItemLongClickListener owner;
    private final int position;

    CollectDeleteClickListener(CollectItemLongClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // When popupWindow is already null, nothing is deleted.
        if (this.owner.activity.popupWindow != null) {
            if (this.owner.activity.popupWindow.isShowing()) {
                this.owner.activity.popupWindow.dismiss();
                this.owner.activity.isActive = true;
                this.owner.activity.popupWindow = null;
            }
            collect.clearPendingKey(this.owner.activity);
            // The database row is matched by title, which is field 0 of the entry. The list entry
            // is removed by the position captured when the popup was built.
            this.owner.activity.dbHelper.deleteCollect(this.owner.activity.title);
            this.owner.activity.favoriteItems.remove(this.position);
            this.owner.activity.listAdapter.notifyDataSetChanged();
            Toast.makeText(this.owner.activity, "信息已删除！", Toast.LENGTH_SHORT).show();
        }
    }
}
