/*
 * Shows the pdFind dialog, then starts a LoadCustomersThread to fetch customers in the background.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class LoadCustomersClickListener implements View.OnClickListener {

	final CLActivity activity;
	LoadCustomersClickListener(CLActivity activity){
		this.activity = activity;
	}
	public final void onClick(View v) {
		// Any exception from showing the dialog is ignored, so loading still starts.
		try {
			this.activity.pdFind.show();
		} catch (Exception e) {
		}
		new LoadCustomersThread(this).start();
	}
	
}
