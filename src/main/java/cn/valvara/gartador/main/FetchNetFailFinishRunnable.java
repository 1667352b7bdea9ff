/*
 * Runs on the main thread when the welcome fetch gets no reply, or a reply not starting with
 * "OK|"; it toasts a network-failure message and finishes the welcome activity.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class FetchNetFailFinishRunnable implements Runnable {
    final WelcomeFetchThread owner;

    FetchNetFailFinishRunnable(WelcomeFetchThread owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Toast.makeText(this.owner.activity.getApplicationContext(), "获取数据失败,请检查网络或稍后重试", Toast.LENGTH_SHORT).show();
        this.owner.activity.finish();
    }
}
