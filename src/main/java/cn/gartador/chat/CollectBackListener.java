/*
 * Back-button handler that closes the favourites activity and sets no result of its own.
 */
package cn.gartador.chat;

import android.view.View;

final class CollectBackListener implements View.OnClickListener {
    final collect activity;

    CollectBackListener(collect activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
