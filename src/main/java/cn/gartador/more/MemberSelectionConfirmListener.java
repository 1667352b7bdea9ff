/*
 * Runs when OK is pressed in the member picker. It joins the selected "phone(name)" keys into a
 * new logBuffer and writes a summary into sendStatusView. It then clears backTeamList, including
 * when nothing was selected.
 */
package cn.gartador.more;

import android.content.DialogInterface;
import android.util.Log;

import java.util.Iterator;

/**
 * 确认选择联系人
 */
final class MemberSelectionConfirmListener implements
		DialogInterface.OnClickListener {

	final MemberDialogClickListener owner;

	MemberSelectionConfirmListener(MemberDialogClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (this.owner.activity.backTeamList.size() > 0) {
			this.owner.activity.logBuffer = new StringBuffer();
			String entry = "";
			// The loop's update clause appends each entry followed by a comma, so the keys "a" and
			// "b" give "a,b,".
			for (Iterator<String> iterator = this.owner.activity.backTeamList
					.iterator(); iterator.hasNext(); this.owner.activity.logBuffer
					.append((new StringBuilder(String.valueOf(entry)))
							.append(",").toString())) {
				entry = iterator.next();
			}

			Log.d("TAG", "pro:" + this.owner.activity.teamList.size());
			// The first element of teamList is parsed as a row index into displayList. The name is
			// taken from that row, from offset 12 up to the first "-".
			int j = Integer.parseInt((String) this.owner.activity.teamList.get(0));
			// With more than one pick the text is the name plus 等, the count and 位, so three picks
			// give "Tom等3位". With exactly one pick it is the name alone.
			if (this.owner.activity.backTeamList.size() > 1)
				this.owner.activity.sendStatusView
						.setText((new StringBuilder(
								String.valueOf(this.owner.activity.displayList
										.get(j)
										.substring(
												12,
												this.owner.activity.displayList
														.get(j).indexOf("-")))))
								.append("等").append("" + this.owner.activity.backTeamList.size())
								.append("位").toString());
			else
				this.owner.activity.sendStatusView
						.setText(this.owner.activity.displayList
								.get(j)
								.substring(
										12,
										this.owner.activity.displayList
												.get(j).indexOf("-")));
		}
		this.owner.activity.backTeamList.clear();
	}
}
