/*
 * Runs 200 ms after ShowLoadingRunnable. It calls animateHint on the activity's bg view with a
 * fixed hint, then schedules GuideStepsRunnable 1700 ms later.
 */
package cn.valvara.gartador.main;

final class ShowWelcomeRunnable implements Runnable {
    final ShowLoadingRunnable owner;

    ShowWelcomeRunnable(ShowLoadingRunnable owner) {
        this.owner = owner;
    }

    public final void run() {
        owner.owner.activity.bg.animateHint("\u8F93\u5165\u5BA2\u6237\u8D44\u6599", -3D, 0.0D, 8D, -7D, 1500);
        owner.owner.activity.handler.postDelayed(new GuideStepsRunnable(this), 1700L);
    }
}
