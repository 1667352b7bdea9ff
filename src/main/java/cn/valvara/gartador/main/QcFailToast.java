/*
 * Posted by QcGiftThread when the decoded reply does not start with OK|: dismisses loadingDialog,
 * ignoring any exception from that, then shows the failure toast.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class QcFailToast implements Runnable {
    final QcGiftThread thread;
    
    QcFailToast(QcGiftThread thread) {
        this.thread = thread;
    }
    
    @Override
    public final void run() {
        try {
            thread.state.activity.loadingDialog.dismiss();
        } catch (Exception e) {
        }
        Toast.makeText(thread.state.activity.getApplicationContext(), "申请失败,请检查网络或稍后再试", Toast.LENGTH_SHORT).show();
    }
}
