/*
 * Handles a choice in the group dialog. It dismisses the dialog and drops the reference to it. If
 * the chosen group differs from the one shown, it displays the new name, resets teamList and
 * reloads team data.
 */
package cn.gartador.more;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

final class ItemSelectListener2 implements AdapterView.OnItemClickListener {

	final tgActivity activity;

	ItemSelectListener2(tgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		try {
			String s = this.activity.groupSelector.getText().toString();
			this.activity.alertDialog.dismiss();
			this.activity.alertDialog = null;
			// Choosing the group that is already shown only closes the dialog.
			if (!s.equals(this.activity.groupNames.get(position))) {
				this.activity.groupSelector.setText((CharSequence) this.activity.groupNames
						.get(position));
				if (this.activity.teamList == null) {
					this.activity.teamList = new ArrayList();
				} else {
					this.activity.teamList.clear();
				}
				// teamList then holds only "0"; MemberSelectionConfirmListener later parses its
				// first element as a row index.
				this.activity.teamList.add("0");
				// 刷新组的数据
				if (!this.activity.teamMode) {
					this.activity.refreshTeam();
				} else {
					if (this.activity.tabMode == 2) {
						this.activity.loadTeamData();
					}
				}
			}
		} catch (Exception e) {

		}
	}
}
