/*
 * Click handler that makes the activity's backgroundLayout visible; CopyInfoListener hides it
 * again after copying.
 */
package cn.gartador.more;

import android.view.View;

final class ShowInfoPanelListener implements View.OnClickListener {
	final shmaninfoActivity activity;

	ShowInfoPanelListener(shmaninfoActivity owner) {
		activity = owner;
	}

	public final void onClick(View view) {
		activity.backgroundLayout.setVisibility(View.VISIBLE);
	}
}
