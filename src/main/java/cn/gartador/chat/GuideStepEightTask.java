/*
 * Eighth guide step: shows a hint animated for 1000 ms, then posts step nine after 2000 ms,
 * reaching the activity through seven previous links back to step one.
 */
package cn.gartador.chat;

final class GuideStepEightTask implements Runnable {

    GuideStepEightTask(GuideStepSevenTask step) {
        previous = step;
    }

    public final void run() {
        previous.previous.previous.previous.previous.previous.previous.activity.overlayHelper.animateHint("点击可以指定发言", 11D, 2D, -1D, -1D, 1000);
        previous.previous.previous.previous.previous.previous.previous.activity.uiHandler.postDelayed(new GuideStepNineTask(this), 2000L);
    }

    final GuideStepSevenTask previous;
}
