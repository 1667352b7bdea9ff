/*
 * Click handler that simply finishes the more screen.
 */
package cn.gartador.more;

import android.view.View;

final class MoreExFinishClickListener implements View.OnClickListener{
	final MoreExActivity activity;

	MoreExFinishClickListener(MoreExActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
