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
        if (owner.teamArr != null && owner.teamArr.length > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(owner);
            builder.setTitle("选择团队");
            // buildTeamView runs before setView so the dialog gets the current list view. Each
            // click builds a new dialog and replaces owner.dialog1.
            PLActivity.buildTeamView(owner);
            builder.setView(owner.teamValue);
            owner.dialog1 = builder.create();
            if (!owner.dialog1.isShowing()) {
                owner.dialog1.show();
            }
        }
    }
}
