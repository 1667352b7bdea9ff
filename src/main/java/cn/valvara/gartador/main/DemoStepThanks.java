/*
 * Demo step that plays the closing thank-you hint for 1000 ms and, after 1500 ms, posts
 * DemoStepReset, the step that clears the screen; ten owner hops reach the root step's activity.
 */
package cn.valvara.gartador.main;

final class DemoStepThanks implements Runnable {
        final DemoStepHideList owner;

        DemoStepThanks(DemoStepHideList owner) {
            this.owner = owner;
        }

        @Override
        public final void run() {
            owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.activity.demoHelper.animateHint("谢谢观看演示", -6,
                    0, -9, 1, 1000);
            owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.activity.handler.postDelayed(new DemoStepReset(this), 1500);
        }
    }
