/*
 * Main-thread step after a successful list fetch: it dismisses the info dialog, ignoring any
 * failure, and opens questPmActivity with the second bar-separated reply field as "que_pmlist".
 */
package cn.valvara.gartador.main;

import android.content.Intent;

final class OpenPmListRunnable implements Runnable {
    final PmListFetchThread owner;

    OpenPmListRunnable(PmListFetchThread owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            this.owner.owner.activity.infoDialog.dismiss();
        } catch (Exception e) {
        }
        Intent intent = new Intent(this.owner.owner.activity.getApplicationContext(), questPmActivity.class);
        intent.putExtra("que_pmlist", this.owner.parts[1]);
        this.owner.owner.activity.startActivity(intent);
    }
}
