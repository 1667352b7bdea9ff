/*
 * Click handler that passes straight to the activity's openImagePicker; all picking and loading
 * happens there.
 */
package cn.gartador.chat;

import android.view.View;

final class TuyaRefreshListener implements View.OnClickListener {
    final TuyaActivity activity;

    TuyaRefreshListener(TuyaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.openImagePicker();
    }
}
