/*
 * Handles the submit button for creating a team: it hides the soft keyboard, checks the name typed
 * into inputEdit, then either shows verifyDialog and starts AddAllTeamThread (first run) or shows
 * applyDialog and starts TeamSubmitThread. Both threads are given this listener, through which
 * they can reach the activity. Any failed check ends with a short toast and no thread is started.
 */
package cn.gartador.more;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

final class AddTeamClickListener2 implements View.OnClickListener {
	final AddAllTeamActivity activity;
	AddTeamClickListener2(AddAllTeamActivity addAllTeamActivity) { activity = addAllTeamActivity; }
	@Override
	public final void onClick(View v) {
		// Hiding the keyboard is best effort: when no view has focus, getCurrentFocus returns
		// null, the resulting exception is swallowed, and validation still runs.
		try {
			InputMethodManager inputMethodManager = (InputMethodManager) activity
					.getSystemService("input_method");
			inputMethodManager.hideSoftInputFromWindow(activity
					.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}
		// Both branches require a non-empty name that passes isValidName and contains no ASCII
		// space or U+3000 ideographic space. On first run the name alone is enough; otherwise
		// extraList must hold at least one member.
		if (activity.firstRun) {
			// length() counts characters, so a name made only of spaces passes here but fails the
			// space checks below.
			if (activity.inputEdit.length() > 0) {
				if ((AddAllTeamActivity.isValidName(activity.inputEdit.getText().toString()))
						&& (activity.inputEdit.getText().toString().indexOf(" ") == -1)
						&& (activity.inputEdit.getText().toString().indexOf("\u3000") == -1)) {
					// The dialog is shown before the thread starts; a failure to show it is
					// ignored and the thread still runs.
					try {
						activity.verifyDialog.show();
					} catch (Exception e) {
					}
					AddAllTeamThread addAllTeamThread = new AddAllTeamThread(this);
					addAllTeamThread.start();
				} else {
					Toast.makeText(activity.getApplicationContext(),
							"团队名不能带特殊符号", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(activity.getApplicationContext(),
						"团队名不能为空", Toast.LENGTH_SHORT).show();
			}
		} else {
			if (activity.inputEdit.length() > 0) {
				if ((AddAllTeamActivity.isValidName(activity.inputEdit.getText().toString()))
						&& (activity.inputEdit.getText().toString().indexOf(" ") == -1)
						&& (activity.inputEdit.getText().toString().indexOf("\u3000") == -1)) {
					if (activity.extraList.size() > 0) {
						try {
							activity.applyDialog.show();
						} catch (Exception e) {
						}
						TeamSubmitThread teamSubmitThread = new TeamSubmitThread(this);
						teamSubmitThread.start();
					} else {
						Toast.makeText(activity.getApplicationContext(),
								"请选择团队成员", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(activity.getApplicationContext(),
							"团队名不能带特殊符号", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(activity.getApplicationContext(),
						"团队名不能为空", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
