/*
 * Closes the contact-action popup, then deletes the entry at the row position captured at
 * long-press time from both parallel lists.
 */
package cn.gartador.more;

import android.view.View;

final class DeleteEntryClickListener implements View.OnClickListener {
    final ItemLongClickPopupListener owner;
    private final int position;

    DeleteEntryClickListener(ItemLongClickPopupListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (owner.owner.loadingPopup != null && owner.owner.loadingPopup.isShowing()) {
            owner.owner.loadingPopup.dismiss();
            owner.owner.loadingPopup=null;
        }
        // The same index leaves both lists, keeping names and phones aligned. The position is
        // fixed at creation, so it must still be in range when clicked, or remove throws.
        owner.owner.contactPhones.remove(position);
        owner.owner.contactNames.remove(position);
        owner.owner.listAdapter.notifyDataSetChanged();
    }
}
