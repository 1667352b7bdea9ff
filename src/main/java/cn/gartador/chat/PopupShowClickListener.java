/*
 * Shows PIActivity's option layout and fills it with the saved settings through
 * PIActivity.loadSettings.
 */
package cn.gartador.chat;

import android.view.View;

final class PopupShowClickListener implements View.OnClickListener { final PIActivity activity;

	PopupShowClickListener(PIActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {

        activity.optionLayout.setVisibility(View.VISIBLE);

        PIActivity.loadSettings(activity);
	}

}
