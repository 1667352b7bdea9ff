/*
 * Posted when the list request throws; it dismisses the info dialog, ignoring failures, and shows
 * the same ranking-error toast as the no-reply case.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class ShowRankExceptionToast implements Runnable {
    final PmListFetchThread owner;

    ShowRankExceptionToast(PmListFetchThread owner) {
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
