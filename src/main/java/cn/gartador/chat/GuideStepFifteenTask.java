package cn.gartador.chat;

import android.view.View;

/**
 * Step fifteen, the last of the meeting tutorial: the hint goes away, the member panel is
 * shown again and the overlay is closed.
 */
final class GuideStepFifteenTask implements Runnable {

    GuideStepFifteenTask(GuideStepFourteenTask step) {
        previous = step;
    }

    public final void run() {
        ChatActivity activity = previous.previous.previous.previous.previous.previous.previous.previous.previous.previous.previous.previous.previous.previous.activity;
        activity.overlayHelper.animateHint("", 0.0D, 0.0D, 0.0D, 0.0D, 0);
        activity.memberLayout.setVisibility(View.VISIBLE);
        activity.demoView.setVisibility(View.GONE);
    }

    final GuideStepFourteenTask previous;
}
