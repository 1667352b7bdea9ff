/*
 * Click handler that closes the SelfActivity it was built with, whichever view was clicked.
 */
package cn.valvara.gartador.main;

final class FinishClickListener4 implements android.view.View.OnClickListener {
    final SelfActivity activity;
	FinishClickListener4(SelfActivity activity) {
		super();
        this.activity = activity;
	}
	
	public final void onClick(android.view.View view) {
		activity.finish();
	}
}
