package cn.valvara.gartador.main;

import android.graphics.Canvas;
import android.view.View;

class ShowChartRunnable implements Runnable {

    final upsaleActivity activity;

    ShowChartRunnable(upsaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Draws the chart onto a fresh Canvas before the tip panel is revealed.
        activity.chartView.draw(new Canvas());
        activity.imageLayout.setVisibility(View.VISIBLE);
    }
}
