/*
 * Runs after a team is submitted successfully: closes the progress dialog of the activity that
 * launched the submission, shows a long success toast, then finishes that activity.
 */
package cn.gartador.more;

import android.widget.Toast;

final class AddTeamSuccessRunnable2 implements Runnable {
    final TeamSubmitThread owner;

    AddTeamSuccessRunnable2(TeamSubmitThread teamSubmitThread) {
        this.owner = teamSubmitThread;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // If the dialog cannot be dismissed, the failure is swallowed, so the toast and finish()
        // still run.
        try {
            this.owner.holder.activity.progressDialog.dismiss();
        } catch (Exception e) {
        }
        Toast.makeText(this.owner.holder.activity.getApplicationContext(), "添加团队成功", Toast.LENGTH_LONG).show();
        this.owner.holder.activity.finish();
    }
}
