/*
 * Demo step that plays the press-back-to-close hint through demoHelper for 1000 ms, then posts
 * DemoStepHideList after one second; eight owner hops reach the root step's activity.
 */
package cn.valvara.gartador.main;

final class DemoStepClose implements Runnable {
        final DemoStepBack owner;

        DemoStepClose(DemoStepBack owner) {
            this.owner = owner;
        }

        @Override
        public final void run() {
            owner.owner.owner.owner.owner.owner.owner.owner.activity.demoHelper.animateHint("点击返回关闭", 2,
                    -6, -5, -9, 1000);
            owner.owner.owner.owner.owner.owner.owner.owner.activity.handler.postDelayed(new DemoStepHideList(this), 1000);
        }
    }
