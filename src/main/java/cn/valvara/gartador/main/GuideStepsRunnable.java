/*
 * Runs a timed demo on the activity, reached through three owner links. It starts a hint
 * animation, then queues eight demo steps on the activity's handler one second apart.
 */
package cn.valvara.gartador.main;

final class GuideStepsRunnable implements Runnable {
    final ShowWelcomeRunnable owner;

    GuideStepsRunnable(ShowWelcomeRunnable owner) {
        this.owner = owner;
    }

    public final void run() {
        owner.owner.owner.activity.bg.animateHint("输入客户资料", 0.0, 2.0, -7.0, 3.0, 8000);
        // Demo steps, one per second
        owner.owner.owner.activity.handler.postDelayed(new SetDefaultNamesRunnable( this), 1000L);
        owner.owner.owner.activity.handler.postDelayed(new TitleTextUpdater( this), 2000L);
        owner.owner.owner.activity.handler.postDelayed(new SetLabelRunnable( this), 3000L);
        owner.owner.owner.activity.handler.postDelayed(new SetTextRunnable( this), 4000L);
        owner.owner.owner.activity.handler.postDelayed(new SetUrlRunnable( this), 5000L);
        owner.owner.owner.activity.handler.postDelayed(new SetEmailTextRunnable( this), 6000L);
        owner.owner.owner.activity.handler.postDelayed(new SetPureVirtualTextRunnable( this), 7000L);
        owner.owner.owner.activity.handler.postDelayed(new DemoStepUpload( this), 8000L);
    }
}
