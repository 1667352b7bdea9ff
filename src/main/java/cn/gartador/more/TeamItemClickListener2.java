/*
 * Handles a pick in the team dialog.
 */
package cn.gartador.more;

import android.view.View;
import android.widget.AdapterView;

final class TeamItemClickListener2 implements AdapterView.OnItemClickListener {
	final AddTeamActivity activity;

	TeamItemClickListener2(AddTeamActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View v, int position,
			long id) {
		// The current text is read before the dialog closes.
		String currentText = this.activity.upText2.getText().toString();

		this.activity.dialog.dismiss();
		// Clearing the reference lets TeamDialogOpenListener build a new dialog next time.
		this.activity.dialog = null;

		// The field is rewritten only when the picked name differs.
		if (!currentText.equals(activity.teamNames.get(position))) {
			this.activity.upText2.setText((CharSequence) activity.teamNames.get(position));
		}
	}
}
