/*
 * Closes the contact-action popup if it is showing, then starts a direct call to the phone number
 * captured when the popup was built.
 */
package cn.gartador.more;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class CallNumberClickListener implements View.OnClickListener {
    final ItemLongClickPopupListener owner;
    private final String phoneNumber;

    CallNumberClickListener(ItemLongClickPopupListener owner, String phoneNumber) {
        this.owner = owner;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final void onClick(View v) {
        // Setting loadingPopup to null makes the next long press build a fresh popup for its own
        // row.
        if (owner.owner.loadingPopup != null && owner.owner.loadingPopup.isShowing()) {
            owner.owner.loadingPopup.dismiss();
            owner.owner.loadingPopup = null;
        }
        Intent callIntent = new Intent();
        // ACTION_CALL places the call without a dial screen, so it needs the CALL_PHONE
        // permission.
        callIntent.setAction(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + phoneNumber));
        owner.owner.startActivity(callIntent);
    }
}
