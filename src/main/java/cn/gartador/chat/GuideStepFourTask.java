/*
 * Fourth guide step: shows a hint for 2000 ms and posts step five after 2000 ms, reaching the
 * activity through three previous links.
 */
package cn.gartador.chat;

final class GuideStepFourTask implements Runnable {

    GuideStepFourTask(GuideStepThreeTask step) {
        previous = step;
    }

    public final void run() {
        previous.previous.previous.activity.overlayHelper.animateHint("假如有事需要离开", 1.0D, -2D, -2D, -1D, 2000);
        previous.previous.previous.activity.uiHandler.postDelayed(new GuideStepFiveTask(this), 2000L);
    }

    final GuideStepThreeTask previous;
}
