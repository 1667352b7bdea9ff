/*
 * Root of the demo chain: it plays the opening hint for 1000 ms and posts DemoStepAfterDepartment
 * after 1500 ms; later steps reach this activity field through owner links.
 */
package cn.valvara.gartador.main;

final class DemoStepGetDepartment implements Runnable {
        final attsActivity activity;

        DemoStepGetDepartment(attsActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void run() {
            activity.demoHelper.animateHint("首先获取部门", 0, 2, 0, -8, 1000);
            activity.handler.postDelayed(new DemoStepAfterDepartment(this), 1500);
        }
    }
