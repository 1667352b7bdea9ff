/*
 * Final step after a create request that threw: it closes the loading dialog opened by
 * CreateProjectClickListener and shows a short "creation failed, please retry" toast. The activity
 * stays open for another try.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class CreateExceptionToastRunnable implements Runnable {
    CreateExceptionToastRunnable(CreateExceptionRunnable notifier) {
        this.notifier = notifier;
    }

    @Override
    public final void run() {
        this.notifier.thread.listener.activity.loadingDialog.dismiss();
        Toast.makeText(this.notifier.thread.listener.activity, "创建失败,请重试", Toast.LENGTH_SHORT).show();
    }

    final CreateExceptionRunnable notifier;

}
