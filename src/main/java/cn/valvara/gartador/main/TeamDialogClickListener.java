/*
 * When codeList has entries, opens a dialog showing teamView and stores it in unusedDialog, where
 * DepartmentItemClickListener later dismisses it; with no codes the click does nothing.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class TeamDialogClickListener implements View.OnClickListener {
    final salesActivity activity;

    TeamDialogClickListener(salesActivity salesactivity) {
        activity = salesactivity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.codeList != null && activity.codeList.length > 0) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
            builder.setTitle("\u9009\u62e9\u56e2\u961f");
            // buildTeamView runs before setView so the dialog shows the current list.
            salesActivity.buildTeamView(activity);
            builder.setView(activity.teamView);
            // A new dialog is built on every click, replacing any earlier one held in
            // unusedDialog.
            activity.unusedDialog = builder.create();
            if (!activity.unusedDialog.isShowing()) {
                activity.unusedDialog.show();
            }
        }
    }
}
