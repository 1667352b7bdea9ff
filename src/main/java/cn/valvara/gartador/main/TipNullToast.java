/*
 * Posted by TipGiftThread when ServerApi.submitGame returns null: dismisses loadingDialog,
 * ignoring errors from that, then shows the failure toast.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class TipNullToast implements Runnable {
    final TipGiftThread thread;
    
    TipNullToast(TipGiftThread thread) {
        this.thread = thread;
    }
    
    @Override
    public final void run() {
        try {
            thread.listener.activity.loadingDialog.dismiss();
        } catch (Exception e) {
        }
        Toast.makeText(thread.listener.activity.getApplicationContext(), "申请失败,请检查网络或稍后再试", Toast.LENGTH_SHORT).show();
    }
}
