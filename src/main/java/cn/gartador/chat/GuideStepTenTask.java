/*
 * Tenth guide step: shows no hint but hides the activity's footerLayout, then posts step eleven
 * after only 1000 ms, reaching the activity through nine previous links.
 */
package cn.gartador.chat;

import android.view.View;

final class GuideStepTenTask implements Runnable {

    GuideStepTenTask(GuideStepNineTask step) {
        previous = step;
    }

    public final void run() {
        previous.previous.previous.previous.previous.previous.previous.previous.previous.activity.footerLayout.setVisibility(View.GONE);
        previous.previous.previous.previous.previous.previous.previous.previous.previous.activity.uiHandler.postDelayed(new GuideStepElevenTask(this), 1000L);
    }

    final GuideStepNineTask previous;
}
