/*
 * Demo step that repeats the department-upload hint with each pair of numbers swapped (0,10,6,8
 * becomes 10,0,8,6), then waits 3500 ms before posting ViewRecordRunnable.
 */
package cn.valvara.gartador.main;

class DepartUploadStepRunnable implements Runnable {
    final DepartUploadRunnable parent;

    DepartUploadStepRunnable(DepartUploadRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.parent.parent.parent.parent.parent.activity.demoGuide.animateHint("这里上传部门业绩", 10.0, 0.0, 8.0, 6.0, 1000);
        parent.parent.parent.parent.parent.parent.parent.activity.handler.postDelayed(new ViewRecordRunnable(this), 3500);
    }
}
