/*
 * Opens a titled dialog when achiFields has entries: it rebuilds teamView, wraps it in a new
 * AlertDialog stored in the activity's dialog field and shows it.
 */
package cn.valvara.gartador.main;

import android.app.AlertDialog;
import android.view.View;

final class HRTeamDialogClick implements View.OnClickListener {
    
    final HRActivity activity;
    
    HRTeamDialogClick(HRActivity act) {
        this.activity = act;
    }
    
    @Override
    public final void onClick(View v) {
        // Null or empty achiFields means there is nothing to choose, so the click does nothing.
        if (this.activity.achiFields != null && this.activity.achiFields.length > 0) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.activity);
            dialogBuilder.setTitle("选择团队");
            // Order matters: buildTeamView is called before setView reads teamView.
            this.activity.buildTeamView();
            dialogBuilder.setView(this.activity.teamView);
            this.activity.dialog = dialogBuilder.create();
            if (!this.activity.dialog.isShowing()) {
                this.activity.dialog.show();
            }
        }
    }
}
