/*
 * Sixth guide step: shows a hint for 2000 ms and posts step seven after 2000 ms, reaching the
 * activity through five previous links back to step one.
 */
package cn.gartador.chat;

final class GuideStepSixTask implements Runnable {

    GuideStepSixTask(GuideStepFiveTask step) {
        previous = step;
    }

    public final void run() {
        previous.previous.previous.previous.previous.activity.overlayHelper.animateHint("这里可以改变模式", -2D, -2D, 1.0D, -6D, 2000);
        previous.previous.previous.previous.previous.activity.uiHandler.postDelayed(new GuideStepSevenTask(this), 2000L);
    }

    final GuideStepFiveTask previous;
}
