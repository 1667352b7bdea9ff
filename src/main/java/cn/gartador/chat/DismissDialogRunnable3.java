/*
 * Closes the progress dialog of the owning thread's activity and then shows a short toast. Any
 * exception from dismissing, such as a null dialog, is swallowed so the toast still appears.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class DismissDialogRunnable3 implements Runnable {
    final QuestImageUploadThread owner;

    DismissDialogRunnable3(QuestImageUploadThread owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            owner.activity.progressDialog.dismiss();
        } catch (Exception ignored) {
        }
        Toast.makeText(owner.activity.getApplicationContext(), "", Toast.LENGTH_SHORT).show();
    }
}
