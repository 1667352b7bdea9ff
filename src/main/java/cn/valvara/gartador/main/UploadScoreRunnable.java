/*
 * Demo step that shows the upload-personal-score hint, then after 1200 ms posts
 * UploadSuccessRunnable, reaching the activity through four parent links.
 */
package cn.valvara.gartador.main;

class UploadScoreRunnable implements Runnable {
    final SetModeZeroRunnable parent;

    UploadScoreRunnable(SetModeZeroRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.parent.parent.activity.demoGuide.animateHint("上传个人业绩", -4.0, 0.0, 8.0, 6.0, 1000);
        parent.parent.parent.parent.activity.handler.postDelayed(new UploadSuccessRunnable(this), 1200);
    }
}
