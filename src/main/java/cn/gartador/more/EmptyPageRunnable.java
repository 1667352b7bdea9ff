package cn.gartador.more;

final class EmptyPageRunnable implements Runnable {
    final PrevPageThread pageThread;

    EmptyPageRunnable(PrevPageThread pageThread) {
        super();
        this.pageThread = pageThread;
    }

    /**
     * Runs when the list has no items. It closes the dialog, shows contentView, hides emptyView
     * and sets the counter to "0/0".
     */
    public final void run() {
        try {
            this.pageThread.activity.progressDialog.dismiss();
        }
        catch(Exception e) {
        }

        this.pageThread.activity.loadingView.setVisibility(0);
        this.pageThread.activity.listView.setVisibility(8);
        this.pageThread.activity.pageText.setText("0/0");
    }
}
