/*
 * Shows the progress dialog and starts JobFetchThread for the selected team; with no team chosen,
 * only a toast asking for a department appears.
 */
package cn.valvara.gartador.main;

import android.view.View;
import android.widget.Toast;

final class JobFetchClickListener implements View.OnClickListener {
    final PLActivity owner;

    JobFetchClickListener(PLActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (owner.selectedTeam != null) {
            try {
                // A failure to show the dialog is ignored so the fetch still starts.
                owner.progDialog.show();
            } catch (Exception e) {
            }
            new JobFetchThread(this).start();
        } else {
            Toast.makeText(owner.getApplicationContext(), "请输入部门", Toast.LENGTH_SHORT).show();
        }
    }
}
