/*
 * Completes a successful create: it dismisses the loading dialog, shows a toast asking the user to
 * refresh the project log, and then finishes the activity.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class CreateSuccessToastRunnable implements Runnable {
    CreateSuccessToastRunnable(CreateSuccessRunnable notifier) {
        this.notifier = notifier;
    }

    @Override
    public final void run() {
        this.notifier.thread.listener.activity.loadingDialog.dismiss();
        Toast.makeText(this.notifier.thread.listener.activity, "创建成功,请点击刷新项目日志", Toast.LENGTH_SHORT).show();
        this.notifier.thread.listener.activity.finish();
    }

    final CreateSuccessRunnable notifier;

}
