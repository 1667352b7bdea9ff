package cn.valvara.gartador.main;

import android.view.View;

/**
 * Success path of QcGiftThread. It closes the dialog, then hides the remove button
 * (View.GONE).
 */
final class DismissAndHideRunnable implements Runnable {
    final QcGiftThread thread;
    
    DismissAndHideRunnable(QcGiftThread thread) {
        this.thread = thread;
    }
    
    @Override
    public final void run() {
        try {
            thread.state.activity.loadingDialog.dismiss();
        } catch (Exception e) {
            // ignore
        }
        thread.state.activity.removeButton.setVisibility(View.GONE);
    }
}
