/*
 * Overwrites the entry at a fixed position with the text of editNameView and editPhoneView, then
 * refreshes the list.
 */
package cn.gartador.more;

import android.content.DialogInterface;

final class EditEntryConfirmListener implements DialogInterface.OnClickListener {
    final synActivity owner;
    private final int position;

    EditEntryConfirmListener(synActivity owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Unlike adding, the values are stored as typed, with no empty, digit or character checks.
        owner.contactNames.set(position, owner.editNameView.getText().toString());
        owner.contactPhones.set(position, owner.editPhoneView.getText().toString());
        owner.listAdapter.notifyDataSetChanged();
    }
}
