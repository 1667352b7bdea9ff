/*
 * Runs on the main thread after the welcome fetch throws; it shows the same network-failure toast
 * as the other fetch-failure runnables, then finishes the welcome activity.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class FetchErrorFinishRunnable implements Runnable {
    final WelcomeFetchThread owner;

    FetchErrorFinishRunnable(WelcomeFetchThread owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Toast.makeText(this.owner.activity.getApplicationContext(), "获取数据失败,请检查网络或稍后重试", Toast.LENGTH_SHORT).show();
        this.owner.activity.finish();
    }
}
