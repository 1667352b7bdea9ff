/*
 * Handles a pick from the team-name suggestion list. It closes alertDialog, copies the chosen
 * entry of teamNames into teamListText when the text differs, and shows loadingDialog. It then
 * starts a SuggestionMediaScanThread, which reads the team name back from that text field.
 */
package cn.valvara.gartador.main;

import android.view.View;
import android.widget.AdapterView;

final class SuggestionItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	final TeamGetStyleActivity activity;

	SuggestionItemClickListener(TeamGetStyleActivity teamgetstyleactivity) {
		activity = teamgetstyleactivity;
	}

	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Any exception in the handler is swallowed, so a failure before the start call just
		// leaves no scan running.
		try {
			String s = activity.teamListText.getText().toString();
			try {
				activity.alertDialog.dismiss();
			} catch (Exception exception) {
			}
			// The text has to be in place before the thread starts, because the scan reads the
			// team name only from teamListText.
			if (!s.equals(activity.teamNames.get(position)))
				activity.teamListText.setText((CharSequence) activity.teamNames
						.get(position));
			try {
				activity.loadingDialog.show();
			} catch (Exception exception) {
			}
			(new SuggestionMediaScanThread(this)).start();
		} catch (Exception exception) {
		}
	}
}
