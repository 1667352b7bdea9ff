package cn.valvara.gartador.main;

import android.view.View;

import cn.valvara.gartador.util.AppConfig;

/**
 * Reuses a loaded unusedList by just showing its layout. Otherwise it queries with the user id
 * and bg path.
 */
final class SummaryClickListener implements View.OnClickListener {
    final salesActivity activity;

    SummaryClickListener(salesActivity salesactivity) {
        activity = salesactivity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.unusedList != null) {
            activity.allLayout.setVisibility(View.VISIBLE);
        } else {
            activity.dispatchQuery("\u67e5\u770b\u6c47\u603b",
                    AppConfig.getUserId(), AppConfig.getBgPath());
        }
    }
}
