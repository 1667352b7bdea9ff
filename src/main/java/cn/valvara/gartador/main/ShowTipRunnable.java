/*
 * Animates the hint "click to add a record" on the activity's bg view. It then posts
 * ShowLoadingRunnable 2000 ms later, the same duration passed to animateHint.
 */
package cn.valvara.gartador.main;

final class ShowTipRunnable implements Runnable {
    ShowTipRunnable(CLActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.bg.animateHint("点击新增记录", 0.0D, -3.0D, 0.0D, 8.0D, 2000);
        this.activity.handler.postDelayed(new ShowLoadingRunnable(this), 2000L);
    }

    final CLActivity activity;

}
