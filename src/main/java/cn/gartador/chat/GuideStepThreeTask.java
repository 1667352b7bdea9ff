/*
 * Third guide step: shows a hint for 2000 ms and posts step four after 2000 ms, reaching the
 * activity through two previous links.
 */
package cn.gartador.chat;

final class GuideStepThreeTask implements Runnable {

    GuideStepThreeTask(GuideStepTwoTask step) {
        previous = step;
    }

    public final void run() {
        previous.previous.activity.overlayHelper.animateHint("这里显示在席人数", 0.0D, 1.0D, 1.0D, -2D, 2000);
        previous.previous.activity.uiHandler.postDelayed(new GuideStepFourTask(this), 2000L);
    }

    final GuideStepTwoTask previous;
}
