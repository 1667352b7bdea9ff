/*
 * Posted by QcGiftThread when ServerApi.submitGame returns null: dismisses loadingDialog,
 * swallowing any exception so the failure toast is still shown.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class QcNullToast implements Runnable {
    final QcGiftThread thread;
    
    QcNullToast(QcGiftThread thread) {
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
