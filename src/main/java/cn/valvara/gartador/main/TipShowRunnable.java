/*
 * Success path of TipGiftThread, run through uiHandler: dismisses loadingDialog and then displays
 * currentQuest.getTip(), which the thread set before posting this runnable, in place of the tip
 * button.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class TipShowRunnable implements Runnable {
    final TipGiftThread thread;
    
    TipShowRunnable(TipGiftThread thread) {
        this.thread = thread;
    }
    
    @Override
    public final void run() {
        try {
            thread.listener.activity.loadingDialog.dismiss();
        } catch (Exception e) {
            // ignore
        }
        // The tip button is hidden, then the stored tip is shown.
        thread.listener.activity.tipButton.setVisibility(View.GONE);
        thread.listener.activity.tipText.setText(thread.listener.activity.currentQuest.getTip());
        thread.listener.activity.tipText.setVisibility(View.VISIBLE);
    }
}
