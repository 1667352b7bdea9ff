/*
 * Fifth guide step: shows a hint for 2000 ms and posts step six after 2000 ms, reaching the
 * activity through four previous links.
 */
package cn.gartador.chat;

final class GuideStepFiveTask implements Runnable {

    GuideStepFiveTask(GuideStepFourTask step) {
        previous = step;
    }

    public final void run() {
        previous.previous.previous.previous.activity.overlayHelper.animateHint("点击头像可以委托", -2D, -2D, -1D, 1.0D, 2000);
        previous.previous.previous.previous.activity.uiHandler.postDelayed(new GuideStepSixTask(this), 2000L);
    }

    final GuideStepFourTask previous;
}
