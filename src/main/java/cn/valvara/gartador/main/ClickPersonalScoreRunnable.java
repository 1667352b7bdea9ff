/*
 * Demo step posted 4000 ms into IntroStepTwoRunnable: shows the personal-score hint, then after
 * 1000 ms posts SetModeZeroRunnable.
 */
package cn.valvara.gartador.main;

class ClickPersonalScoreRunnable implements Runnable {
    final IntroStepTwoRunnable parent;

    ClickPersonalScoreRunnable(IntroStepTwoRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.activity.demoGuide.animateHint("点击个人业绩", -2.0, -4.0, -2.0, 8.0, 1000);
        parent.parent.activity.handler.postDelayed(new SetModeZeroRunnable(this), 1000);
    }
}
