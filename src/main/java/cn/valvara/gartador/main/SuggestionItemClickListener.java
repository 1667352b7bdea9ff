package cn.valvara.gartador.main;

import android.view.View;
import android.widget.AdapterView;

final class SuggestionItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	final TeamGetStyleActivity activity;

	SuggestionItemClickListener(TeamGetStyleActivity teamgetstyleactivity) {
		activity = teamgetstyleactivity;
	}

	/**
	 * Closes the suggestion dialog, copies the chosen name into the field only when it differs,
	 * shows loading and rescans. Any exception stops this silently.
	 */
	public final void onItemClick(AdapterView adapterview, View view, int i,
			long l) {
		try {
			String s = activity.teamListText.getText().toString();
			try {
				activity.alertDialog.dismiss();
			} catch (Exception exception) {
			}
			if (!s.equals(activity.teamNames.get(i)))
				activity.teamListText.setText((CharSequence) activity.teamNames
						.get(i));
			try {
				activity.loadingDialog.show();
			} catch (Exception exception) {
			}
			(new SuggestionMediaScanThread(this)).start();
		} catch (Exception exception) {
		}
	}
}
