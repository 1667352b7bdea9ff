package cn.valvara.gartador.main;

import android.view.View;

class ShowChartRunnable implements Runnable {

    final upsaleActivity activity;

    ShowChartRunnable(upsaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Redraws the chart view before the tip panel is revealed.
        activity.chartView.invalidate();
        activity.imageLayout.setVisibility(View.VISIBLE);
    }
}
