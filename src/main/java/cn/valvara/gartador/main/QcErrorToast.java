/*
 * Posted by QcGiftThread when its request throws: dismisses loadingDialog, ignoring any exception
 * from that, and shows the same failure toast as the other failure paths.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class QcErrorToast implements Runnable {
    final QcGiftThread thread;
    
    QcErrorToast(QcGiftThread thread) {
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
