/*
 * Posted to the main thread when an "OK|" welcome reply has no second field; it shows a short
 * network-failure toast, then finishes the welcome activity.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class FetchDataFailFinishRunnable implements Runnable {
    final WelcomeFetchThread owner;

    FetchDataFailFinishRunnable(WelcomeFetchThread owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Toast.makeText(this.owner.activity.getApplicationContext(), "获取数据失败,请检查网络或稍后重试", Toast.LENGTH_SHORT).show();
        this.owner.activity.finish();
    }
}
