/*
 * Opens a member-selection dialog over teamListView when displayList has entries, or shows a toast
 * saying there are none; a null displayList makes the click do nothing.
 */
package cn.gartador.more;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

final class ShowMemberDialogClickListener implements View.OnClickListener {
	final cofflinefileActivity activity;
	ShowMemberDialogClickListener(cofflinefileActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		if (activity.displayList != null) {
			int len = activity.displayList.size();
			if (len > 0) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						activity);
				builder.setTitle("选择成员");
				
				// initTeamListView is called on each click before teamListView is read. The new
				// dialog is kept in alertDialog, which MemberItemClickListener2 later dismisses
				// and nulls.
				cofflinefileActivity.initTeamListView(activity);
				builder.setView(activity.teamListView);
				activity.alertDialog = builder.create();
				if (!activity.alertDialog.isShowing()) {
					activity.alertDialog.show();
				}
			} else {
				Toast.makeText(
			    activity.getApplicationContext(),
		        "无成员",
		        Toast.LENGTH_SHORT).show();
			}
		}
	  }
}
