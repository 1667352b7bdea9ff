/*
 * Second guide step: shows a hint for 2000 ms and posts step three after 2000 ms, reaching the
 * activity through step one.
 */
package cn.gartador.chat;

final class GuideStepTwoTask implements Runnable {

    GuideStepTwoTask(GuideStepOneTask step) {
        previous = step;
    }

    public final void run() {
        previous.activity.overlayHelper.animateHint("离席则需等待出席", 0.0D, 0.0D, -1D, 1.0D, 2000);
        previous.activity.uiHandler.postDelayed(new GuideStepThreeTask(this), 2000L);
    }

    final GuideStepOneTask previous;
}
