/*
 * Ninth guide step: shows a hint for 2000 ms and posts step ten after 2000 ms, reaching the
 * activity through eight previous links back to step one.
 */
package cn.gartador.chat;

final class GuideStepNineTask implements Runnable {

    GuideStepNineTask(GuideStepEightTask step) {
        previous = step;
    }

    public final void run() {
        previous.previous.previous.previous.previous.previous.previous.previous.activity.overlayHelper.animateHint("这里也可关闭窗口", 2D, -6D, -1D, -1D, 2000);
        previous.previous.previous.previous.previous.previous.previous.previous.activity.uiHandler.postDelayed(new GuideStepTenTask(this), 2000L);
    }

    final GuideStepEightTask previous;
}
