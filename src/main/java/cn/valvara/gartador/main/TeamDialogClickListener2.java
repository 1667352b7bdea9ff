package cn.valvara.gartador.main;

import android.app.AlertDialog;
import android.view.View;

final class TeamDialogClickListener2 implements View.OnClickListener {
    final PLActivity owner;

    TeamDialogClickListener2(PLActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Does nothing when teamParts is null or empty.
        if (owner.teamParts != null && owner.teamParts.length > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(owner);
            builder.setTitle("选择团队");
            // initTeamList runs before setView so the dialog gets the current list view. Each
            // click builds a new dialog and replaces owner.dialog.
            owner.initTeamList();
            builder.setView(owner.teamListView);
            owner.dialog = builder.create();
            if (!owner.dialog.isShowing()) {
                owner.dialog.show();
            }
        }
    }
}
