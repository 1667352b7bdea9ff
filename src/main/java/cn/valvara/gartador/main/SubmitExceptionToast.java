/*
 * Posted by UpsaleSubmitThread when submitting throws an exception; shows a short
 * connection-failure toast using the application context.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

class SubmitExceptionToast implements Runnable {

    final UpsaleSubmitThread task;

    SubmitExceptionToast(UpsaleSubmitThread task) {
        this.task = task;
    }

    @Override
    public void run() {

        Toast.makeText(task.activity.getApplicationContext(), "连接失败",
                Toast.LENGTH_SHORT).show();
    }
}
