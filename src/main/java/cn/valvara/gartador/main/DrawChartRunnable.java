/*
 * Draws chartView onto a fresh Canvas, then makes chartLayout visible, so the panel appears only
 * after its view has been drawn once.
 */
package cn.valvara.gartador.main;

import android.graphics.Canvas;
import android.view.View;

final class DrawChartRunnable implements Runnable {
    final salesActivity activity;

    DrawChartRunnable(salesActivity salesactivity) {
        activity = salesactivity;
    }

    @Override
    public final void run() {
        activity.chartView.draw(new Canvas());
        activity.chartLayout.setVisibility(View.VISIBLE);
    }
}
