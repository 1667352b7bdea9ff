package cn.valvara.gartador.main;

import android.view.View;

final class ShowLoadingRunnable implements Runnable {
    final ShowTipRunnable owner;

    ShowLoadingRunnable(ShowTipRunnable owner) {
        this.owner = owner;
    }

    /**
     * Shows the scan layout, calls showCustomerForm, then chains ShowWelcomeRunnable 200 ms later.
     */
    public final void run() {
        owner.activity.bclay3lay.setVisibility(View.VISIBLE);
        CLActivity.showCustomerForm(owner.activity, "", null);
        owner.activity.handler.postDelayed(new ShowWelcomeRunnable(this), 200L);
    }
}
