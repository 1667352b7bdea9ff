/*
 * Runs on uiHandler with the decoded reply from LoadDataThread3. Dismisses loadDialog and appends
 * each item in the reply to the activity's pendingNames.
 */
package cn.gartador.more;

import android.util.Log;
import android.widget.Toast;

/*
 * Runnable: load data success
 */
final class LoadDataSuccessTask implements Runnable {
    private final String data;
    final LoadDataThread3 parent;

    LoadDataSuccessTask(LoadDataThread3 parent, String data) {
        this.parent = parent;
        this.data = data;
    }

    @Override
    public final void run() {
        parent.activity.loadDialog.dismiss();
        Log.d("test", "加载:" + data);
        String[] parts = data.split("\\|");
        Log.d("test", "加载:" + parts[0]);
        // The expected form is OK|item~~item. For example, "OK|a~~b" splits into ["OK","a~~b"] and
        // adds "a" and "b". A body of one character or less is treated as no data.
        if (parts[0].equals("OK") && parts.length > 1) {
            if (parts[1].length() > 1) {
                String[] messages = parts[1].split("~~");
                int len = messages.length;
                for (int i = 0; i < len; i++) {
                    String message = messages[i];
                    parent.activity.pendingNames.add(message);
                }
            } else {
                Toast.makeText(parent.activity, "无数据", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(parent.activity, "无信息", Toast.LENGTH_SHORT).show();
        }
    }
}
