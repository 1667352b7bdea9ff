/*
 * Calls synActivity.loadPhoneContacts and then refreshes the adapter. On any exception it logs the
 * error and toasts that the phone book can't be read and entries must be typed by hand.
 */
package cn.gartador.more;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

final class LoadPhoneContactsClickListener implements View.OnClickListener {
    final synActivity owner;

    LoadPhoneContactsClickListener(synActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        try {
            synActivity.loadPhoneContacts(owner, owner.getApplicationContext());
            owner.listAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.e("syn", "err", e);
            Toast.makeText(owner.getApplicationContext(), "无法获取手机电话本,请手动输入", Toast.LENGTH_SHORT).show();
            // The failure path still refreshes, so entries added before the exception become
            // visible.
            owner.listAdapter.notifyDataSetChanged();
        }
    }
}
