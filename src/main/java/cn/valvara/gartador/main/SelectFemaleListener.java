/*
 * Button handler in the gender dialog: it writes "女" into sexInput, which SaveProfileThread later
 * reads, then dismisses the dialog.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class SelectFemaleListener implements View.OnClickListener {
	final GenderClickListener parent;

	SelectFemaleListener(GenderClickListener parent) {
		super();
		this.parent = parent;
	}

	public final void onClick(View v) {
		parent.activity.sexInput.setText("女");
		parent.genderDialog.dismiss();
	}
}
