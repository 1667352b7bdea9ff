package cn.gartador.more;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

/**
 * Opens ctgActivity's "选择成员" dialog over the loaded member list.
 */
final class ShowMemberDialogListener implements View.OnClickListener {
	final ctgActivity activity;

	ShowMemberDialogListener(ctgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (this.activity.listItems.size() > 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
			builder.setTitle("选择成员");
			ctgActivity.prepareTeamListView(this.activity);
			builder.setView(this.activity.popupView);
			builder.setPositiveButton("确定", new ReminderMemberConfirmListener(this.activity));
			this.activity.hintDialog = builder.create();
			if (!this.activity.hintDialog.isShowing())
				this.activity.hintDialog.show();
		} else {
			Toast.makeText(this.activity.getApplicationContext(), "无成员", Toast.LENGTH_SHORT).show();
		}
	}
}
