/*
 * Demo step that shows the view-records hint, then after 1000 ms posts ModeOneRunnable, reaching
 * the activity through eight parent links.
 */
package cn.valvara.gartador.main;

class ViewRecordRunnable implements Runnable {
    final DepartUploadStepRunnable parent;

    ViewRecordRunnable(DepartUploadStepRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.parent.parent.parent.parent.parent.parent.activity.demoGuide.animateHint("这里查看业绩记录", 0.0, 1.0, 6.0, 8.0, 1000);
        parent.parent.parent.parent.parent.parent.parent.parent.activity.handler.postDelayed(new ModeOneRunnable(this), 1000);
    }
}
