/*
 * Posted by UpsaleSubmitThread after an "OK|" reply has been saved to preferences; shows a short
 * submit-success toast.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

class SubmitSuccessToast implements Runnable {

    final UpsaleSubmitThread task;

    SubmitSuccessToast(UpsaleSubmitThread task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(task.activity.getApplicationContext(), "提交成功",
                Toast.LENGTH_SHORT).show();
    }
}
