/*
 * Opens the member picker when displayList has entries. It rebuilds backTeamPanel through
 * showBackTeamList and shows it in a dialog titled "选择成员", whose OK button runs
 * MemberSelectionConfirmListener. The dialog is kept in confirmDialog. With an empty displayList,
 * it only shows a no-member toast.
 */
package cn.gartador.more;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

/**
 * 选择发送联系人
 */
final class MemberDialogClickListener implements View.OnClickListener {

	final tgActivity activity;

	MemberDialogClickListener(tgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (this.activity.displayList.size() > 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					this.activity);
			builder.setTitle("选择成员");
			this.activity.showBackTeamList();
			builder.setView(this.activity.backTeamPanel);
			builder.setPositiveButton("确定",
					new MemberSelectionConfirmListener(this));
			this.activity.confirmDialog = builder.create();
			if (!this.activity.confirmDialog.isShowing())
				this.activity.confirmDialog.show();
		} else {
			Toast.makeText(this.activity.getApplicationContext(), "无成员",
					Toast.LENGTH_SHORT).show();
		}
	}
}
