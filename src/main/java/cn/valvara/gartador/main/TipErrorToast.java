/*
 * Posted by TipGiftThread when its outer try throws: dismisses loadingDialog, ignoring any
 * exception from that, and shows the failure toast.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class TipErrorToast implements Runnable {
    final TipGiftThread thread;
    
    TipErrorToast(TipGiftThread thread) {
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
