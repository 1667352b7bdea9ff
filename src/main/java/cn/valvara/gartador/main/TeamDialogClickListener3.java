/*
 * Opens the team picker: only when achiParts holds entries does it build a dialog titled for team
 * selection, fill teamView through buildTeamGrid, and store the dialog in unusedDialog, where
 * DepartmentItemClickListener2 later dismisses and clears it. With achiParts null or empty, the
 * tap does nothing.
 */
package cn.valvara.gartador.main;

import android.app.AlertDialog;
import android.view.View;

final class TeamDialogClickListener3 implements View.OnClickListener {
    final attsActivity activity;

    TeamDialogClickListener3(attsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.achiParts != null && activity.achiParts.length > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    activity);
            builder.setTitle("选择团队");
            activity.buildTeamGrid();
            builder.setView(activity.teamView);
            activity.unusedDialog = builder.create();
            if (!activity.unusedDialog.isShowing()) {
                activity.unusedDialog.show();
            }
        }
    }
}
