/*
 * Closes the attshowActivity it was created with when the attached view is clicked.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class FinishOnClickListener2 implements View.OnClickListener {
	final attshowActivity activity;
	
	FinishOnClickListener2(final attshowActivity al){
		this.activity = al;
	}

	@Override
	public void onClick(final View v) {
		this.activity.finish();
	}

}
