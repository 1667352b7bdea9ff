/*
 * Validates the three registration fields and, if they pass, shows the submit dialog and starts a
 * RegisterThread. The checks run in a fixed order and stop at the first failure with a toast. The
 * order is: nameInput characters, nameInput empty, emailInput characters, emailInput empty,
 * jobInput empty. jobInput is checked only for length, not for characters.
 */
package cn.gartador.more;

import android.view.View;
import android.widget.Toast;

final class RegisterClickListener implements View.OnClickListener {
	final shActivity activity;

	RegisterClickListener(shActivity activity) {
		this.activity = activity;
	}

	/**
	 * Returns true when the text contains none of # ' " ~ | $. An empty string passes, which is
	 * why emptiness is checked separately.
	 */
	private static boolean isValidInput(String input) {
		return input.indexOf("#") == -1 && input.indexOf("'") == -1
				&& input.indexOf("\"") == -1 && input.indexOf("~") == -1
				&& input.indexOf("|") == -1 && input.indexOf("$") == -1;
	}

	@Override
	public void onClick(View v) {
		if (isValidInput(this.activity.nameInput.getText().toString())) {
			if (this.activity.nameInput.getText().toString().length() > 0) {
				if (isValidInput(this.activity.emailInput.getText().toString())) {
					if (this.activity.emailInput.getText().toString().length() > 0) {
						if (this.activity.jobInput.getText().toString().length() > 0) {
							try {
								this.activity.submitDialog.show();
							} catch (Exception e) {
							}
							new RegisterThread(this).start();
						} else {
							Toast.makeText(this.activity, "请输入贵公司主页网址",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(this.activity, "请输入贵公司地址",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(this.activity, "公司地址带有特殊字符",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this.activity, "请输入贵公司名字",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this.activity, "公司名字带有特殊字符",
					Toast.LENGTH_SHORT).show();
		}
	}
}
