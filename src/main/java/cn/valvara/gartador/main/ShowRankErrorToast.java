/*
 * Posted when the list request gets no reply; it dismisses the info dialog, ignoring failures, and
 * toasts that loading the ranking failed.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class ShowRankErrorToast implements Runnable {
    final PmListFetchThread owner;

    ShowRankErrorToast(PmListFetchThread owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            this.owner.owner.activity.infoDialog.dismiss();
        } catch (Exception e) {
        }
        Toast.makeText(this.owner.owner.activity.getApplicationContext(), "获取排行榜出错,请稍后重试或检查网络", Toast.LENGTH_SHORT).show();
    }
}
