/*
 * Runs on a background thread. It sends the text of the activity's inputEdit to
 * ServerApi.checkName, decodes the reply with CodeCipher, and posts a runnable to the activity's
 * handler based on that reply, so all UI work happens on the handler's thread. Any exception is
 * logged and ends in TimeoutDismissRunnable2.
 */
package cn.gartador.more;

import android.util.Log;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.CodeCipher;

/*
 * Checks the entered name on the server, then syncs the team list
 */
final class AddAllTeamThread extends Thread {
    final AddTeamClickListener2 parent;

    AddAllTeamThread(AddTeamClickListener2 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        try {
            String response = ServerApi.checkName(parent.activity.inputEdit.getText().toString());
            if (response != null) {
                Log.d("aat", "原始数据:" + response);
                String decoded = CodeCipher.decode(response);
                Log.d("aat", "解析后数据:" + decoded);
                // A decoded reply starting with OK first syncs the team list on this thread.
                // SetupMemberListTask is posted only if that sync returns without throwing;
                // otherwise showLoadError runs instead.
                if (decoded.startsWith("OK")) {
                    try {
                        AddAllTeamActivity.syncTeamList(parent.activity, parent.activity);
                        parent.activity.handler.post(new SetupMemberListTask(this));
                    } catch (Exception e) {
                        AddAllTeamActivity.showLoadError(parent.activity);
                    }
                } else if (decoded.equals("timeout")) {
                    parent.activity.handler.post(new ConnectTimeoutTask(this));
                } else {
                    parent.activity.handler.post(new TeamNameUsedRunnable(this));
                }
            } else {
                // A null raw response is handled here, before decode is ever called, and goes to a
                // different runnable than a decoded "timeout".
                parent.activity.handler.post(new ConnectTimeoutRunnable2(this));
            }
        } catch (Exception e) {
            Log.e("aat", "err", e);
            parent.activity.handler.post(new TimeoutDismissRunnable2(this));
        }
    }
}
