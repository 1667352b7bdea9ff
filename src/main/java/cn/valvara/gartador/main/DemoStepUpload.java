/*
 * Step of a separate guided sequence driven from GuideStepsRunnable: it animates the upload hint
 * through the activity's bg helper with double arguments, then posts DemoStepUploadDone after 1500
 * ms.
 */
package cn.valvara.gartador.main;

final class DemoStepUpload implements Runnable {
        final GuideStepsRunnable controller;

        DemoStepUpload(GuideStepsRunnable controller) {
            this.controller = controller;
        }

        @Override
        public final void run() {
            controller.owner.owner.owner.activity.bg.animateHint("上传客户资料", 2.0, 2.0, 3.0, 8.0,
                    1000);
            controller.owner.owner.owner.activity.handler.postDelayed(new DemoStepUploadDone(this), 1500);
        }
    }
