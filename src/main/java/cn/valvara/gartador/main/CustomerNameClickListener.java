/*
 * When the name field holds text, shows a progress dialog and starts UploadCustomerLogThread; an
 * empty field only shows a prompt toast.
 */
package cn.valvara.gartador.main;

import android.view.View;
import android.widget.Toast;

final class CustomerNameClickListener implements View.OnClickListener {
	final CLActivity activity;

	CustomerNameClickListener(CLActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		if (this.activity.n.getText().toString().length() > 0) {
			try {
				// Errors from showing the dialog are swallowed so the upload still starts.
				this.activity.pdInfo.show();
			} catch (Exception exception) {
			}
			new UploadCustomerLogThread(this).start();
		} else {
			Toast.makeText(this.activity.getApplicationContext(), "请输入客户姓名",
					Toast.LENGTH_SHORT).show();
		}
	}
}
