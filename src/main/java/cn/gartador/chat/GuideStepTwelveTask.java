/*
 * Twelfth guide step: shows a hint for 2000 ms and posts step thirteen after 2000 ms; the activity
 * is reached by walking eleven previous links back to step one.
 */
package cn.gartador.chat;

final class GuideStepTwelveTask implements Runnable {

    GuideStepTwelveTask(GuideStepElevenTask step) {
        previous = step;
    }

    public final void run() {
        previous.previous.previous.previous.previous.previous.previous.previous.previous.previous.previous.activity.overlayHelper.animateHint("点击打开控制页面", 0.0D, 11D, 0.0D, -7D, 2000);
        previous.previous.previous.previous.previous.previous.previous.previous.previous.previous.previous.activity.uiHandler.postDelayed(new GuideStepThirteenTask(this), 2000L);
    }

    final GuideStepElevenTask previous;
}
