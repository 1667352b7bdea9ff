/*
 * First step of the demo chain: shows the fill-in-data hint, then after 1200 ms posts
 * IntroStepTwoRunnable, which holds this object as its parent.
 */
package cn.valvara.gartador.main;

class IntroAnimationRunnable implements Runnable {

    final upsaleActivity activity;

    IntroAnimationRunnable(upsaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.demoGuide.animateHint("填入业绩数据", 0.0, -2.0, 0.0, -8.0, 1000);
        activity.handler.postDelayed(new IntroStepTwoRunnable(this), 1200);
    }
}
