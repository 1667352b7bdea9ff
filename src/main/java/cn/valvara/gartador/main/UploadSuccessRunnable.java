/*
 * Demo step that shows an upload-success toast without any submit, hides the mode layout, then
 * after 200 ms posts DepartUploadRunnable, reaching the activity through five parent links.
 */
package cn.valvara.gartador.main;

import android.view.View;
import android.widget.Toast;

class UploadSuccessRunnable implements Runnable {
    final UploadScoreRunnable parent;

    UploadSuccessRunnable(UploadScoreRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Toast.makeText(parent.parent.parent.parent.parent.activity.getApplicationContext(), "上传成功", Toast.LENGTH_SHORT).show();
        parent.parent.parent.parent.parent.activity.modeLayout.setVisibility(View.GONE);
        parent.parent.parent.parent.parent.activity.handler.postDelayed(new DepartUploadRunnable(this), 200);
    }
}
