/*
 * Posted when PrevPageThread is already on page 1: closes the progress dialog, ignoring any
 * failure, then shows a short toast with a fixed message in the activity.
 */
package cn.gartador.more;

import android.widget.Toast;

final class PrevFirstPageToast implements Runnable {
    final PrevPageThread pageThread;

    PrevFirstPageToast(PrevPageThread pageThread) {
        super();
        this.pageThread = pageThread;
    }

    public final void run() {
        try {
            this.pageThread.activity.progressDialog.dismiss();
        }
        catch(Exception e) {
        }

        Toast.makeText(this.pageThread.activity, "\u5df2\u7ecf\u662f\u7b2c\u4e00\u9875", Toast.LENGTH_SHORT).show();
    }
}
