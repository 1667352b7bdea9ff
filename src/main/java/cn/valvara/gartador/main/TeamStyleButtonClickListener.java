/*
 * Passes every click, along with the clicked view, to TeamGetStyleActivity.onStyleButtonClick,
 * which decides what happens.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class TeamStyleButtonClickListener implements View.OnClickListener {

	final TeamGetStyleActivity activity;

	TeamStyleButtonClickListener(TeamGetStyleActivity activity) {
		this.activity = activity;
	}

    public final void onClick(View v)
    {
        TeamGetStyleActivity.onStyleButtonClick(this.activity, v);
    }
}
