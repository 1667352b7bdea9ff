/*
 * Opens the team picker only when AppConfig.getCity() is non-null and non-empty. It fills
 * teamPanel through showTeamGrid, shows it in a dialog titled "选择团队", and stores that dialog in
 * alertDialog, where ItemSelectListener2 later dismisses and clears it. Otherwise it shows a toast
 * asking the user to join a team first.
 */
package cn.gartador.more;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.util.AppConfig;

/**
 * 选择群组对话框
 */
final class TeamDialogClickListener implements View.OnClickListener {
    final tgActivity activity;

    TeamDialogClickListener(tgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder;
        if (AppConfig.getCity() != null && AppConfig.getCity().length() > 0) {
            builder = new AlertDialog.Builder(this.activity);
            builder.setTitle("选择团队");
            this.activity.showTeamGrid();
            builder.setView(this.activity.teamPanel);
            this.activity.alertDialog = builder.create();
            if (!this.activity.alertDialog.isShowing())
                this.activity.alertDialog.show();
        } else {
            Toast.makeText(this.activity.getApplicationContext(),
                    "无团队,请加入团队后再尝试", Toast.LENGTH_SHORT).show();
        }
    }
}
