/*
 * Demo step that plays the tap-to-select-department hint for 1000 ms and one second later posts
 * DemoStepReadDuty; its two owner hops reach the root step's activity.
 */
package cn.valvara.gartador.main;

final class DemoStepSelectDepartment implements Runnable {
        final DemoStepAfterDepartment owner;

        DemoStepSelectDepartment(DemoStepAfterDepartment owner) {
            this.owner = owner;
        }

        @Override
        public final void run() {
            owner.owner.activity.demoHelper.animateHint("点击选择部门", 2, -2, -8, -2,
                    1000);
            owner.owner.activity.handler.postDelayed(new DemoStepReadDuty(this), 1000);
        }
    }
