/*
 * Posted when the list reply does not start with "OK|"; it dismisses the info dialog, ignoring
 * failures, and toasts a connection-timeout message.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class ShowTimeoutToast implements Runnable {
    final PmListFetchThread owner;

    ShowTimeoutToast(PmListFetchThread owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            this.owner.owner.activity.infoDialog.dismiss();
        } catch (Exception e) {
        }
        Toast.makeText(this.owner.owner.activity.getApplicationContext(), "连接超时", Toast.LENGTH_SHORT).show();
    }
}
