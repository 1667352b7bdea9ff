/*
 * Send button handler that checks the form in a fixed order: type chosen, deadline chosen, title
 * non-empty and accepted by isValidText, then content checked the same way. The first failed check
 * shows its toast and stops. Only a form that passes every check shows the progress dialog and
 * starts SendInfoThread.
 */
package cn.gartador.more;

import android.view.View;
import android.widget.Toast;

final class SendClickListener implements View.OnClickListener {
	final shsendActivity activity;

	SendClickListener(shsendActivity sendActivity) {
		activity = sendActivity;
	}

	@Override
	public final void onClick(View v) {
		// typeIndex 0 means no type has been picked. TypeItemClickListener sets values 1 to 4.
		if (this.activity.typeIndex != 0) {
			// typeValue is set by DatePickerConfirmListener when a deadline is confirmed.
			if (this.activity.typeValue != null) {
				if ((this.activity.titleEdit.getText().toString().length() > 0)) {
					if (shsendActivity.isValidText(this.activity.titleEdit
							.getText().toString())) {

						if ((this.activity.contentEdit.getText().toString()
								.length() > 0)) {
							if (shsendActivity.isValidText(
											this.activity.contentEdit.getText()
													.toString())) {
								try {
									// The dialog is shown before the thread starts, so the
									// DismissProgressRunnable that SendInfoThread posts at the end
									// has a dialog to close.
									this.activity.progressDialog.show();
								} catch (Exception e) {
								}
								new SendInfoThread(this).start();

							} else {
								Toast
										.makeText(
												this.activity
														.getApplicationContext(),
												"商讯内容带有不可用的特殊字符" ,
												Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(
									this.activity.getApplicationContext(),
									"请输入商讯内容" , Toast.LENGTH_SHORT)
									.show();
						}
					} else {
						Toast.makeText(
								this.activity.getApplicationContext(),
								"商讯标题带有不可用的特殊字符" , Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					Toast.makeText(this.activity.getApplicationContext(),
							"请输入商讯标题" , Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this.activity.getApplicationContext(),
						"请选择截止时间" , Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this.activity.getApplicationContext(), "请选择发送类型" ,
					Toast.LENGTH_SHORT).show();
		}
	}
}
