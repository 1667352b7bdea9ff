/*
 * Handles a click by finishing the GRBackActivity it was built with, whichever view was clicked.
 */
package cn.valvara.gartador.friend;

import android.view.View;

final class FinishClickListener3 implements View.OnClickListener {

	final GRBackActivity activity;
	
	FinishClickListener3(GRBackActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view)
	{
		this.activity.finish();
	}
}
