/*
 * Shows the activity's bgLayout panel; CopyInfoClickListener hides it again after copying the
 * item.
 */
package cn.gartador.more;

import android.view.View;

final class ShowPanelClickListener implements View.OnClickListener {
    final shshowActivity activity;

    ShowPanelClickListener(shshowActivity activity) {
        this.activity = activity;
    }
    @Override
	public final void onClick(View view) {
        activity.bgLayout.setVisibility(View.VISIBLE);
    }
}
