/*
 * Opens a gender chooser. It reuses the activity's shared alert builder, inflates the self_sex
 * layout into it and wires the two buttons to SelectMaleListener and SelectFemaleListener, which
 * write the choice and close the dialog.
 */
package cn.valvara.gartador.main;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import cn.valvara.gartador.R;

final class GenderClickListener implements View.OnClickListener {
    /**
     * Kept in a field so the two button listeners can dismiss it; it is replaced on every click.
     */
    AlertDialog genderDialog;
    final SelfActivity activity;
	GenderClickListener(SelfActivity activity) {
		super();
        this.activity = activity;
	}
	
	public final void onClick(View v) {
		activity.alertBuilder.setTitle("选择性别");
		final View dao = LayoutInflater.from(activity).inflate(
				R.layout.self_sex, null);
		activity.alertBuilder.setView(dao);
		final Button manButton = (Button) dao.findViewById(R.id.man);
		final Button womanButton = (Button) dao.findViewById(R.id.woman);

		manButton.setOnClickListener(new SelectMaleListener(this));
		womanButton.setOnClickListener(new SelectFemaleListener(this));
		genderDialog = activity.alertBuilder.create();
		if (genderDialog.isShowing() == false)
			genderDialog.show();
	}
}
