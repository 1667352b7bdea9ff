/*
 * Posted by TipGiftThread when splitting an OK| reply throws, such as when nothing follows the
 * pipe: dismisses loadingDialog and shows the failure toast.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class TipParseErrorToast implements Runnable {
    final TipGiftThread thread;
    
    TipParseErrorToast(TipGiftThread thread) {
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
