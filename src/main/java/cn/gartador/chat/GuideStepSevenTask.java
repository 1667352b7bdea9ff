/*
 * Seventh guide step: shows a hint for 2000 ms and posts step eight after 2000 ms, reaching the
 * activity through six previous links back to step one.
 */
package cn.gartador.chat;

final class GuideStepSevenTask implements Runnable {

    GuideStepSevenTask(GuideStepSixTask step) {
        previous = step;
    }

    public final void run() {
        previous.previous.previous.previous.previous.previous.activity.overlayHelper.animateHint("点击可以指定发言", -2D, 11D, -6D, -1D, 2000);
        previous.previous.previous.previous.previous.previous.activity.uiHandler.postDelayed(new GuideStepEightTask(this), 2000L);
    }

    final GuideStepSixTask previous;
}
