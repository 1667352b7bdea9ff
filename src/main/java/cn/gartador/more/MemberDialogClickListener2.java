/*
 * Click handler that shows a member-picking dialog built around the activity's teamBackView, or a
 * toast when the member list is empty.
 */
package cn.gartador.more;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

final class MemberDialogClickListener2 implements
		android.view.View.OnClickListener {

	final offlinefileActivity activity;

	MemberDialogClickListener2(offlinefileActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {

		// A null finalList makes the click do nothing, with no toast.
		if (activity.finalList != null) {
			if (activity.finalList.size() > 0) {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle("选择成员");
				// createTeamBackView runs before setView so that the dialog receives the freshly
				// built view; the dialog is kept in listDialog.
				offlinefileActivity.createTeamBackView(activity);
				builder.setView(activity.teamBackView);
				activity.listDialog = builder.create();
				if (!activity.listDialog.isShowing())
					activity.listDialog.show();
			} else {
				Toast.makeText(activity.getApplicationContext(), "无成员",
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
