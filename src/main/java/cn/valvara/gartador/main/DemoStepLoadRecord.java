/*
 * Demo step that plays the read-attendance hint for 1000 ms, then posts DemoStepOpenDetail one
 * second later; four owner hops reach DemoStepGetDepartment's activity.
 */
package cn.valvara.gartador.main;

final class DemoStepLoadRecord implements Runnable {
        final DemoStepReadDuty owner;

        DemoStepLoadRecord(DemoStepReadDuty owner) {
            this.owner = owner;
        }

        @Override
        public final void run() {
            owner.owner.owner.owner.activity.demoHelper.animateHint("读取考勤数据", -2, 2, -2,
                    8, 1000);
            owner.owner.owner.owner.activity.handler.postDelayed(new DemoStepOpenDetail(this), 1000);
        }
    }
