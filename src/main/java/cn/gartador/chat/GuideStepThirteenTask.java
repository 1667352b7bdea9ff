/*
 * Thirteenth guide step: calls refreshGroupView on the activity instead of showing a hint, then
 * posts step fourteen after 500 ms, reaching the activity through twelve previous links.
 */
package cn.gartador.chat;

final class GuideStepThirteenTask implements Runnable {

    GuideStepThirteenTask(GuideStepTwelveTask step) {
        previous = step;
    }

    public final void run() {
        previous.previous.previous.previous.previous.previous.previous.previous.previous.previous.previous.previous.activity.refreshGroupView();
        previous.previous.previous.previous.previous.previous.previous.previous.previous.previous.previous.previous.activity.uiHandler.postDelayed(new GuideStepFourteenTask(this), 500L);
    }

    final GuideStepTwelveTask previous;
}
