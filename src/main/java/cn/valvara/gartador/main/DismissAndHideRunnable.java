package cn.valvara.gartador.main;

/**
 * Success path of QcGiftThread. It closes the dialog, then hides the remove button (8 is
 * View.GONE).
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
        thread.state.activity.removeButton.setVisibility(8);
    }
}
