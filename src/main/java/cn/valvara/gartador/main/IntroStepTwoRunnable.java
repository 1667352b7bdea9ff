/*
 * Demo step that shows the fill-in-data hint again while scheduling the sample entries: 88, 15 and
 * 27 go into the first three edit texts at 1000, 2000 and 3000 ms.
 */
package cn.valvara.gartador.main;

class IntroStepTwoRunnable implements Runnable {
    final IntroAnimationRunnable parent;

    IntroStepTwoRunnable(IntroAnimationRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.demoGuide.animateHint("填入业绩数据", -2.0, -2.0, -8.0, -2.0, 4000);
        parent.activity.handler.postDelayed(new FillScore88Runnable(this), 1000);
        parent.activity.handler.postDelayed(new FillScore15Runnable(this), 2000);
        parent.activity.handler.postDelayed(new FillScore27Runnable(this), 3000);
        // At 4000 ms, after the last value has been typed, the chain moves on to the
        // personal-score step.
        parent.activity.handler.postDelayed(new ClickPersonalScoreRunnable(this), 4000);
    }
}
