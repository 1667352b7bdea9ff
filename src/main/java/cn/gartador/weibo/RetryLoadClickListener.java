package cn.gartador.weibo;

import android.view.View;

/**
 * The "more" button of a blogger's space: shows the loading row and fetches the next page.
 */
final class RetryLoadClickListener implements View.OnClickListener {
    final wyinfoActivity activity;

    RetryLoadClickListener(wyinfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.moreButton.setVisibility(View.GONE);
        activity.moreLoadLayout.setVisibility(View.VISIBLE);
        activity.startLoading();
    }
}
