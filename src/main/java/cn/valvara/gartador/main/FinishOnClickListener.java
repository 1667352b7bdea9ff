/*
 * Finishes the questwelActivity it was built with, closing that screen without starting another.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class FinishOnClickListener implements View.OnClickListener {
    final questwelActivity activity;

    FinishOnClickListener(questwelActivity questwelactivity) {
        activity = questwelactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
