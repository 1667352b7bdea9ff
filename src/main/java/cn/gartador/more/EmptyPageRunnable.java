/*
 * Runs on the handler's thread when PrevPageThread finds no items: closes the progress dialog if
 * it can, shows the loading view, hides the list and sets the page label to "0/0".
 */
package cn.gartador.more;

import android.view.View;

final class EmptyPageRunnable implements Runnable {
    final PrevPageThread pageThread;

    EmptyPageRunnable(PrevPageThread pageThread) {
        super();
        this.pageThread = pageThread;
    }

    public final void run() {
        try {
            this.pageThread.activity.progressDialog.dismiss();
        }
        catch(Exception e) {
        }

        this.pageThread.activity.loadingView.setVisibility(View.VISIBLE);
        this.pageThread.activity.listView.setVisibility(View.GONE);
        this.pageThread.activity.pageText.setText("0/0");
    }
}
