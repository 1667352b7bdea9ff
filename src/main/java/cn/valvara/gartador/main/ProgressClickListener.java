package cn.valvara.gartador.main;

import android.view.View;

final class ProgressClickListener implements View.OnClickListener {
	final CLActivity activity;

	ProgressClickListener(CLActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The layout is shown before the empty result is passed in.
		activity.bclay3lay.setVisibility(View.VISIBLE);
		CLActivity.showCustomerForm(activity,
				"", null);
	}
}
