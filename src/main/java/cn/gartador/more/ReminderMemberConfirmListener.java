package cn.gartador.more;

import android.content.DialogInterface;
import java.util.Iterator;

/**
 * "确定" in ctgActivity's member picker: the checked "phone(name)" entries become the recipients
 * (logBuffer, comma-separated) and the label shows the first name and the count.
 */
final class ReminderMemberConfirmListener implements DialogInterface.OnClickListener {
	final ctgActivity activity;

	ReminderMemberConfirmListener(ctgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (this.activity.teamEntries.size() > 0) {
			this.activity.logBuffer = new StringBuffer();
			for (Iterator iterator = this.activity.teamEntries.iterator(); iterator.hasNext();) {
				this.activity.logBuffer.append((String) iterator.next()).append(",");
			}
			int first = Integer.parseInt((String) this.activity.teamValues.get(0));
			String item = (String) this.activity.listItems.get(first);
			String name = item.substring(12, item.indexOf("-"));
			if (this.activity.teamEntries.size() > 1)
				this.activity.spinnerText.setText(name + "等" + this.activity.teamEntries.size() + "位");
			else
				this.activity.spinnerText.setText(name);
		}
		this.activity.teamEntries.clear();
	}
}
