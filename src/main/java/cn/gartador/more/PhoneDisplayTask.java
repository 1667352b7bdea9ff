/*
 * Posted by SearchThread after the member list is built. It shows the first entry that is not a
 * department as the send target and makes it the only recipient in logBuffer.
 */
package cn.gartador.more;

final class PhoneDisplayTask implements Runnable {

	PhoneDisplayTask(final SearchThread searchThread) {
		super();
		this.owner = searchThread;
	}

	public final void run() {
		// pick the first entry that is not a department
		for (final String item : this.owner.activity.displayList) {
			if (item.indexOf("{部门}") == -1) {
				// Entries hold the phone in characters 0 to 10 and the name from index 12 up to
				// "-". Example: "13800000000 Ann-x" becomes "13800000000(Ann)".
				this.owner.activity.sendStatusView.setText(item.substring(12,
						item.indexOf("-")));
				// The buffer is replaced rather than appended to. If no entry qualifies, the label
				// and the buffer keep their earlier values.
				this.owner.activity.logBuffer = new StringBuffer();
				this.owner.activity.logBuffer.append(item.substring(0, 11) + "("
						+ item.substring(12, item.indexOf("-")) + ")");
				break;
			}
		}
		this.owner.activity.readDialog.dismiss();
	}
	
	final SearchThread owner;
}
