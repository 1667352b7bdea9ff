/*
 * Handles a page load that timed out: steps pageNumber back by one, dismisses the progress dialog
 * while ignoring failures, and shows a short timeout toast.
 */
package cn.gartador.more;

import android.widget.Toast;

final class LoadTimeoutRunnable2 implements Runnable {
    final hodgeActivity activity;

    LoadTimeoutRunnable2(hodgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.pageNumber--;
        try {
            this.activity.progressDialog.dismiss();
        } catch (Exception e) {
        }
        Toast.makeText(this.activity, "加载超时", Toast.LENGTH_SHORT).show();
    }
}
