/*
 * Demo step that plays the tap-for-details hint through demoHelper for 1000 ms, then posts
 * DemoStepBack after one second; six owner hops reach DemoStepGetDepartment's activity.
 */
package cn.valvara.gartador.main;

final class DemoStepTapDetail implements Runnable {
        final DemoStepOpenDetail owner;

        DemoStepTapDetail(DemoStepOpenDetail owner) {
            this.owner = owner;
        }

        @Override
        public final void run() {
            owner.owner.owner.owner.owner.owner.activity.demoHelper.animateHint("点击获取详细", 2,
                    2, 8, -5, 1000);
            owner.owner.owner.owner.owner.owner.activity.handler.postDelayed(new DemoStepBack(this), 1000);
        }
    }
