/*
 * Shows the owner's progress dialog unless it is already showing, then starts NewPLRefreshThread
 * so the group keys are built off the UI thread.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class NewPLRefreshClickListener implements View.OnClickListener {
    final PLNewActivity owner;

    NewPLRefreshClickListener(PLNewActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        try {
            // A failure to show the dialog is ignored.
            if (!owner.progressDialog.isShowing()) {
                owner.progressDialog.show();
            }
        } catch (Exception ex) {
        }
        new NewPLRefreshThread(this).start();
    }
}
