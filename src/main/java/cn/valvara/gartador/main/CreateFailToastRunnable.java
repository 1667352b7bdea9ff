/*
 * Closes the loading dialog and shows the "creation failed, please retry" toast for a rejected
 * create request. The activity stays open so the user can submit again.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class CreateFailToastRunnable implements Runnable {
    CreateFailToastRunnable(CreateFailRunnable notifier) {
        this.notifier = notifier;
    }

    @Override
    public final void run() {
        this.notifier.thread.listener.activity.loadingDialog.dismiss();
        Toast.makeText(this.notifier.thread.listener.activity, "创建失败,请重试", Toast.LENGTH_SHORT).show();
    }

    final CreateFailRunnable notifier;

}
