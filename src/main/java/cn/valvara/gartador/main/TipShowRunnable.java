package cn.valvara.gartador.main;

/**
 * Success path of TipGiftThread.
 */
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
        // The tip button is hidden (8 is View.GONE), then the stored tip is shown (0 is
        // View.VISIBLE).
        thread.listener.activity.tipButton.setVisibility(8);
        thread.listener.activity.tipText.setText(thread.listener.activity.currentQuest.getTip());
        thread.listener.activity.tipText.setVisibility(0);
    }
}
