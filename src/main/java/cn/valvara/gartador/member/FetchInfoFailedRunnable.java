/*
 * Posted by QuickGetThread when the request or the parsing of its reply throws; it shows a short
 * failure toast, and infoDialog is closed separately.
 */
package cn.valvara.gartador.member;

import android.widget.Toast;

final class FetchInfoFailedRunnable implements Runnable {
    FetchInfoFailedRunnable(QuickGetThread owner) {
        this.owner = owner;
    }
    final QuickGetThread owner;

    @Override
    public final void run() {
        Toast.makeText(owner.activity.getApplicationContext(),
                "获取信息失败", Toast.LENGTH_SHORT).show();
    }
}
