/*
 * Closes the contact-action popup and opens the SMS composer for the stored number, but only for
 * numbers shaped like a mobile number; any other number gets a not-a-mobile-phone toast.
 */
package cn.gartador.more;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

final class SendSmsClickListener implements View.OnClickListener {
    final ItemLongClickPopupListener owner;
    private final String phoneNumber;

    SendSmsClickListener(ItemLongClickPopupListener owner, String phoneNumber) {
        this.owner = owner;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final void onClick(View v) {
        // When loadingPopup is already null, the click does nothing at all, neither SMS nor toast.
        if (owner.owner.loadingPopup != null) {
            if (owner.owner.loadingPopup.isShowing()) {
                owner.owner.loadingPopup.dismiss();
                owner.owner.loadingPopup=null;
            }
            // The number must be exactly 11 characters and start with 1: 12345678901 passes, while
            // 2345678901 (10 characters) or 22345678901 fails.
            if (phoneNumber.startsWith("1") && phoneNumber.length() == 11) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SENDTO);
                sendIntent.setData(Uri.parse("smsto:" + phoneNumber));
                owner.owner.startActivity(sendIntent);
            } else {
                Toast.makeText(owner.owner.getApplicationContext(), "此电话不是手机", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
