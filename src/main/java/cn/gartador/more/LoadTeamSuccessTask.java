/*
 * Runs on uiHandler with LoadTeamThread's decoded reply. Dismisses loadDialog, fills pendingList
 * from the reply, then posts the activity's refreshTask so the list is redrawn.
 */
package cn.gartador.more;

import android.widget.Toast;

/*
 * Runnable: load team success
 */
final class LoadTeamSuccessTask implements Runnable {
    private final String serverData;
    final LoadTeamThread parent;

    LoadTeamSuccessTask(LoadTeamThread parent, String serverData) {
        this.parent = parent;
        this.serverData = serverData;
    }

    @Override
    public final void run() {
        parent.activity.loadDialog.dismiss();
        String[] parts = serverData.split("\\|");
        // Items follow OK| and are separated by ~~. For example, "OK|x~~y" appends "x" and "y"
        // without clearing existing items first.
        if (parts[0].equals("OK") && parts.length > 1) {
            if (parts[1].length() > 1) {
                String[] entries = parts[1].split("~~");
                int len = entries.length;
                for (int i = 0; i < len; i++) {
                    String entry = entries[i];
                    parent.activity.pendingList.add(entry);
                }
            } else {
                // A body of one character or less, like any non-OK reply, clears pendingList
                // before the refresh.
                Toast.makeText(parent.activity, "无数据", Toast.LENGTH_SHORT).show();
                parent.activity.pendingList.clear();
            }
            parent.activity.uiHandler.post(parent.activity.refreshTask());
        } else {
            Toast.makeText(parent.activity, "无数据", Toast.LENGTH_SHORT).show();
            parent.activity.pendingList.clear();
            parent.activity.uiHandler.post(parent.activity.refreshTask());
        }
    }
}
