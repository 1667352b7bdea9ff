/*
 * Posted by UpsaleSubmitThread when the decoded reply equals "timeout"; shows a short
 * connection-timeout toast instead.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

class SubmitTimeoutToast implements Runnable {

    final UpsaleSubmitThread task;

    SubmitTimeoutToast(UpsaleSubmitThread task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(task.activity.getApplicationContext(), "连接超时",
                Toast.LENGTH_SHORT).show();
    }
}
