/*
 * Makes the first display-list entry that is not a department row the send target, showing its
 * name and storing "phone(name)" in a new logBuffer, then dismisses the read dialog.
 */
package cn.gartador.more;

import java.util.Iterator;

/**
 * 解析成员列表数据
 */
final class ApplyMemberSelection implements Runnable {

	final SearchThread searchThread;

	ApplyMemberSelection(SearchThread searchThread) {
		this.searchThread = searchThread;
	}

	@Override
	public final void run() {
		Iterator<String> it = this.searchThread.activity.displayList.iterator();

		while (it.hasNext()) {
			String entry = it.next();
			if (entry.indexOf("{部门}") == -1) {
				// An entry holds an 11-character phone, a separator, then the name up to the first
				// "-", so "12345678901 Tom-x" gives phone "12345678901" and name "Tom".
				String name = entry.substring(12, entry.indexOf("-"));
				String phone = entry.substring(0, 11);
				this.searchThread.activity.sendStatusView.setText(entry.substring(12,
						entry.indexOf("-")));
				this.searchThread.activity.logBuffer = new StringBuffer();
				this.searchThread.activity.logBuffer.append(phone + "(" + name + ")");
				break;
			}
		}
		this.searchThread.activity.readDialog.dismiss();
	}
}
