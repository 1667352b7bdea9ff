/*
 * Posted on the UI handler by LoadMembersThread's fallback path after cached team info was
 * applied. Fills spinnerText and logBuffer from the first listItems entry that lacks the {部门}
 * marker, then dismisses readDialog.
 */
package cn.gartador.more;

import java.util.ArrayList;

/*
 * Apply members spinner (retry path)
 */
final class ApplyMembersRetryTask implements Runnable {
    final LoadMembersThread parent;

    ApplyMembersRetryTask(LoadMembersThread parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        for (String member : (ArrayList<String>) parent.activity.listItems) {
            if (member.indexOf("{部门}") != -1) {
                continue;
            }
            // The entry is sliced at fixed offsets. For example, "12345678901 Bob-x" shows "Bob"
            // and sets logBuffer to "12345678901(Bob)".
            parent.activity.spinnerText.setText(
                    member.substring(12, member.indexOf("-")));
            parent.activity.logBuffer = new StringBuffer();
            parent.activity.logBuffer.append(
                    member.substring(0, 11) + "("
                            + member.substring(12, member.indexOf("-"))
                            + ")");
            break;
        }
        parent.activity.readDialog.dismiss();
    }
}
