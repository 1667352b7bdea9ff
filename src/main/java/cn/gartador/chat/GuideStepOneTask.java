/*
 * Starts the guide chain: shows the first hint for 2000 ms and posts step two, which keeps this
 * task so every later step reaches the activity.
 */
package cn.gartador.chat;

final class GuideStepOneTask implements Runnable {

    GuideStepOneTask(ChatActivity chatActivity) {
        activity = chatActivity;
    }

    public final void run() {
        activity.overlayHelper.animateHint("首先确定在席状态", 0.0D, 0.0D, 0.0D, -1D, 2000);
        activity.uiHandler.postDelayed(new GuideStepTwoTask(this), 2000L);
    }

    final ChatActivity activity;
}
