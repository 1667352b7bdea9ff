/*
 * Handles the save button. If canShowDialog is false, the activity just closes. Otherwise a
 * progress dialog is shown and the input is checked in turn: network, a name without "会议组", valid
 * characters, a length of 2 to 12, and at least two selected members. Each failed check dismisses
 * the dialog and shows a toast. Passing every check starts CreateGroupThread with the dialog still
 * showing.
 */
package cn.valvara.gartador.member;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.dialog.DialogUtil;
import cn.valvara.gartador.dialog.NetworkUtil;

final class SaveGroupClickListener implements View.OnClickListener {
	SaveGroupClickListener(GroupActivity context) {
		activity = context;
	}

	@Override
	public final void onClick(View view) {
		if (activity.canShowDialog) {
			activity.progressDialog = DialogUtil.createProgressDialog(activity,
					"加载中...", "请等待...");
			activity.progressDialog.show();
			if (!NetworkUtil.isNetworkAvailable(activity)) {
				activity.progressDialog.dismiss();
				Toast.makeText(activity, "无网络", Toast.LENGTH_SHORT).show();
			} else {
				activity.groupNameValue = activity.searchEdit.getText()
						.toString();
				// isSearchTextValid is called before the "会议组" check, but its result is only used
				// after that check.
				boolean isValid = GroupActivity.isSearchTextValid(activity);
				if (activity.groupNameValue.indexOf("会议组") == -1) {
					if (isValid) {
						// Lengths 1 and 13 both fail, so the accepted range is 2 to 12 characters.
						if (activity.groupNameValue.length() > 1
								&& activity.groupNameValue.length() < 13) {
							Log.i("TAG",
									"mset:" + activity.selectedIds.size());
							if (activity.selectedIds.size() > 1) {
								Thread thread = new CreateGroupThread(this);
								thread.start();
							} else {
								activity.progressDialog.dismiss();
								Toast.makeText(activity, "请选择组成员",
										Toast.LENGTH_SHORT).show();
							}
						} else {
							activity.progressDialog.dismiss();
							Toast.makeText(activity, "组名必须在1到12位内",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						activity.progressDialog.dismiss();
						Toast.makeText(activity, "不能使用特殊字符",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					activity.progressDialog.dismiss();
					Toast.makeText(activity, "组名中不能带有'会议组'",
							Toast.LENGTH_SHORT).show();
				}
			}
		} else {
			activity.finish();
		}
	}
	
	final GroupActivity activity;
}
