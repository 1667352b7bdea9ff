/*
 * Eleventh guide step: shows a hint for 2000 ms and posts step twelve after 2000 ms; the activity
 * is reached by walking ten previous links back to step one.
 */
package cn.gartador.chat;

final class GuideStepElevenTask implements Runnable {

    GuideStepElevenTask(GuideStepTenTask step) {
        previous = step;
    }

    public final void run() {
        previous.previous.previous.previous.previous.previous.previous.previous.previous.previous.activity.overlayHelper.animateHint("回到会议信息界面", -6D, 0.0D, -1D, 0.0D, 2000);
        previous.previous.previous.previous.previous.previous.previous.previous.previous.previous.activity.uiHandler.postDelayed(new GuideStepTwelveTask(this), 2000L);
    }

    final GuideStepTenTask previous;
}
