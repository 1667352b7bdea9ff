/*
 * Button handler in the gender dialog: it writes "男" into sexInput, which SaveProfileThread later
 * reads, then dismisses the dialog.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class SelectMaleListener implements View.OnClickListener {
	final GenderClickListener parent;

	SelectMaleListener(GenderClickListener parent) {
		super();
		this.parent = parent;
	}

	public final void onClick(View v) {
		parent.activity.sexInput.setText("男");
		parent.genderDialog.dismiss();
	}
}
