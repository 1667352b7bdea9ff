/*
 * Runs through the activity's handler after LoadMembersThread and either reports a failed member
 * load or builds and shows the member choice dialog, closing loadingDialog in both cases.
 */
package cn.gartador.chat;

import android.app.AlertDialog;
import android.widget.Toast;

final class ShowMembersRunnable implements Runnable {

	final LoadMembersThread task;
	
	ShowMembersRunnable(LoadMembersThread task) {
		this.task = task;
	}
	
	public final void run() {
		// A null or empty choiceList counts as a failed load, and a toast is shown instead of the list.
		if ((this.task.owner.choiceList == null) || (this.task.owner.choiceList.size() <= 0)) {
			try {
				this.task.owner.loadingDialog.dismiss();
			} catch (Exception e) {
			}
			Toast.makeText(this.task.owner.getApplicationContext(),
					"获取成员失败", Toast.LENGTH_SHORT).show();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this.task.owner);
			builder.setTitle("选择成员");
			// buildChoiceView must run before setView so pickerView reflects the current list.
			this.task.owner.buildChoiceView();
			builder.setView(this.task.owner.pickerView);
			builder.setNegativeButton("取消", null);
			try {
				this.task.owner.loadingDialog.dismiss();
			} catch (Exception e) {
			}
			this.task.owner.choiceDialog = builder.create();
			// The new dialog is stored in choiceDialog, which MemberItemClickListener dismisses
			// after a pick.
			if (!this.task.owner.choiceDialog.isShowing())
				this.task.owner.choiceDialog.show();
		}
	}
}
