/*
 * Shows the member choice dialog once members are loaded, or clears the chosen target and shows a
 * failure toast when memberList is null or empty.
 */
package cn.gartador.more;

import android.app.AlertDialog;
import android.widget.Toast;

/**
 * 成员选择对话框 Handler Runnable
 */
final class MemberDialogTask implements Runnable {
	final MemberLoaderThread outer;

	MemberDialogTask(MemberLoaderThread outer) {
		this.outer = outer;
	}

	@Override
	public final void run() {
		if (outer.activity.memberList != null && outer.activity.memberList.size() > 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(outer.activity);
			builder.setTitle("选择成员");
			// initMemberPopup is called before popupView is read as the dialog's content.
			WFSendActivity.initMemberPopup(outer.activity);
			builder.setView(outer.activity.popupView);
			builder.setPositiveButton("确定", new MemberSelectionConfirmListener2(this));
			try {
				// Any error from dismissing loadingDialog is swallowed, so the member dialog is
				// still built and shown.
				outer.activity.loadingDialog.dismiss();
			} catch (Exception e) {
			}
			outer.activity.alertDialog = builder.create();
			if (!outer.activity.alertDialog.isShowing()) {
				outer.activity.alertDialog.show();
				WFSendActivity.clearShowing(outer.activity.alertDialog);
			}
		} else {
			// With no members, tarName and tagValue are both set back to null.
			outer.activity.tarName = null;
			outer.activity.tagValue = null;
			Toast.makeText(outer.activity.getApplicationContext(), "获取成员失败", Toast.LENGTH_SHORT).show();
		}
	}
}
