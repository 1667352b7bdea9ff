/*
 * Demo step run 200 ms after the upload-success toast: shows the department-upload hint, then
 * after 1500 ms posts DepartUploadStepRunnable, reaching the activity through six parent links.
 */
package cn.valvara.gartador.main;

class DepartUploadRunnable implements Runnable {
    final UploadSuccessRunnable parent;

    DepartUploadRunnable(UploadSuccessRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.parent.parent.parent.parent.activity.demoGuide.animateHint("这里上传部门业绩", 0.0, 10.0, 6.0, 8.0, 1000);
        parent.parent.parent.parent.parent.parent.activity.handler.postDelayed(new DepartUploadStepRunnable(this), 1500);
    }
}
