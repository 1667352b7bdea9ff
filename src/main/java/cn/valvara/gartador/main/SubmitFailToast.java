/*
 * Posted by UpsaleSubmitThread when the decoded reply neither starts with "OK|" nor equals
 * "timeout"; shows a short failure toast.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

class SubmitFailToast implements Runnable {

    final UpsaleSubmitThread task;

    SubmitFailToast(UpsaleSubmitThread task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(task.activity.getApplicationContext(), "连接失败",
                Toast.LENGTH_SHORT).show();
    }
}
