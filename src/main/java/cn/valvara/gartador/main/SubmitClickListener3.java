/*
 * Submit button handler: it shows loadingDialog, ignoring any failure, then starts SubmitThread3
 * so the duty-record request runs off the UI thread.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class SubmitClickListener3 implements View.OnClickListener {
    final attsActivity activity;

    SubmitClickListener3(attsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        try {
            activity.loadingDialog.show();
        } catch (Exception e) {
        }
        new SubmitThread3(this).start();
    }
}
