/*
 * Click handler that closes the content screen by finishing the healthcontentActivity it holds.
 */
package cn.gartador.more;

import android.view.View;

final class FinishClickListener10 implements View.OnClickListener {

	final healthcontentActivity activity;
	
	FinishClickListener10(healthcontentActivity activity){
		this.activity = activity;
	}

	public final void onClick(View view){
		activity.finish();
	}
}
