/*
 * Handles the collect action of a long-press menu. It closes the copy popup and menu, then stores
 * the tapped item's formatted content through CollectDbHelper with type "1" and an empty extra
 * field.
 */
package cn.gartador.more;

import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.db.CollectDbHelper;
import cn.valvara.gartador.model.WeiboItem;

/**
 * Saves the dataList entry at position as a collect record, but only while a popup reference is
 * held.
 */
final class CollectClickListener implements View.OnClickListener {
    final ItemLongClickListener owner;
    private final int position;

    CollectClickListener(ItemLongClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Nothing is saved once copyPopup is already null, so a later tap after the popup has been
        // cleared does nothing.
        if (owner.adapter.activity.copyPopup != null) {
            if (owner.adapter.activity.copyPopup.isShowing()) {
                owner.adapter.activity.copyPopup.dismiss();
                // Nulling the field after dismiss lets the other handlers' null checks skip this
                // popup.
                owner.adapter.activity.copyPopup = null;
            }
            WBActivity.dismissCopyMenu(owner.adapter.activity);
            // A new helper is created and stored on the activity on every save, replacing any
            // earlier one.
            owner.adapter.activity.collectDbHelper = new CollectDbHelper(owner.adapter.activity);
            // The content has <BR> markers turned into CRLF line breaks before formatCopyText is
            // applied.
            owner.adapter.activity.collectDbHelper.insertCollect(
                    WBActivity.formatCopyText(((WeiboItem) owner.adapter.activity.dataList.get(position)).getContent()
                            .replaceAll("<BR>", "\r\n")
                            .replaceAll("<BR>", "\r\n")),
                    "1",
                    "");
            Toast.makeText(owner.adapter.activity, "收藏信息成功！", Toast.LENGTH_SHORT).show();
        }
    }
}
