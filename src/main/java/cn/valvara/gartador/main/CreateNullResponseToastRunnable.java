/*
 * Ends the null-response path by dismissing the loading dialog and showing the same "creation
 * failed, please retry" toast as the fail and exception paths, so the user sees no difference
 * between these cases.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class CreateNullResponseToastRunnable implements Runnable {
    CreateNullResponseToastRunnable(CreateNullResponseRunnable notifier) {
        this.notifier = notifier;
    }

    @Override
    public final void run() {
        this.notifier.thread.listener.activity.loadingDialog.dismiss();
        Toast.makeText(this.notifier.thread.listener.activity, "创建失败,请重试", Toast.LENGTH_SHORT).show();
    }

    final CreateNullResponseRunnable notifier;

}
