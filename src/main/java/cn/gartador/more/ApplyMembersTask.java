/*
 * Posted by LoadMembersThread on its normal path. Uses the first listItems entry without the {部门}
 * marker to set spinnerText and logBuffer, then dismisses readDialog.
 */
package cn.gartador.more;

import java.util.ArrayList;

/*
 * Apply loaded members to spinner
 */
final class ApplyMembersTask implements Runnable {
    final LoadMembersThread parent;

    ApplyMembersTask(LoadMembersThread parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        for (String member : (ArrayList<String>) parent.activity.listItems) {
            if (member.indexOf("{部门}") != -1) {
                continue;
            }
            parent.activity.spinnerText.setText(
                    member.substring(12, member.indexOf("-")));
            // logBuffer is replaced rather than appended to, so it holds only this one entry.
            parent.activity.logBuffer = new StringBuffer();
            parent.activity.logBuffer.append(
                    member.substring(0, 11) + "("
                            + member.substring(12, member.indexOf("-"))
                            + ")");
            break;
        }
        // Runs even when no entry qualifies, in which case the spinner text and logBuffer stay as
        // they were.
        parent.activity.readDialog.dismiss();
    }
}
