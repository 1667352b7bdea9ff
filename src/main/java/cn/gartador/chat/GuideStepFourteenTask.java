/*
 * Fourteenth guide step: shows a hint animated for 1000 ms, then posts GuideStepFifteenTask after
 * 2000 ms; the activity is reached by walking thirteen previous links back to step one.
 */
package cn.gartador.chat;

final class GuideStepFourteenTask implements Runnable {

    GuideStepFourteenTask(GuideStepThirteenTask step) {
        previous = step;
    }

    public final void run() {
        previous.previous.previous.previous.previous.previous.previous.previous.previous.previous.previous.previous.previous.activity.overlayHelper.animateHint("点击打开控制页面", 11D, 0.0D, -7D, -6D, 1000);
        previous.previous.previous.previous.previous.previous.previous.previous.previous.previous.previous.previous.previous.activity.uiHandler.postDelayed(new GuideStepFifteenTask(this), 2000L);
    }

    final GuideStepThirteenTask previous;
}
