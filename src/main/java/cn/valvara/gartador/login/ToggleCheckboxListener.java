package cn.valvara.gartador.login;

import android.view.View;

import cn.valvara.gartador.R;

/**
 * The remember icon: toggles rememberFlag, which decides whether the hards row keeps the password
 * ("1") or not ("0").
 */
final class ToggleCheckboxListener implements View.OnClickListener {
	final LoginActivity activity;

	ToggleCheckboxListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.rememberFlag == 1) {
			activity.rememberFlag = 0;
			activity.rememberIcon.setBackgroundResource(R.drawable.login_no);
		} else {
			activity.rememberFlag = 1;
			activity.rememberIcon.setBackgroundResource(R.drawable.login_yes);
		}
	}
}
