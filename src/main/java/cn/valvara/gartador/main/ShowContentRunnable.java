package cn.valvara.gartador.main;

/**
 * Shows the first layout and hides the second. 0 is VISIBLE and 8 is GONE.
 */
final class ShowContentRunnable implements Runnable {
    final WelcomeFetchThread owner;

    ShowContentRunnable(WelcomeFetchThread owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.activity.layout1.setVisibility(0);
        this.owner.activity.layout2.setVisibility(8);
    }
}
