/*
 * Fetches timer messages for activity.teamId on a background thread, adds 0.416 to AppConfig
 * traffic and logs the decoded reply. It then posts LoadTeamTimeoutTask or LoadTeamSuccessTask to
 * uiHandler.
 */
package cn.gartador.more;

import android.util.Log;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

/*
 * Loads timer messages and refreshes the list
 */
final class LoadTeamThread extends Thread {
    final ctgActivity activity;

    LoadTeamThread(ctgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            String response = ServerApi.fetchTimerMessages(activity.teamId);
            String decoded = CodeCipher.decode(response);
            AppConfig.addTraffic(activity.getApplicationContext(), 0.416f);
            Log.d("test", "加载:" + decoded);
            if (decoded.equals("timeout")) {
                activity.uiHandler.post(new LoadTeamTimeoutTask(this));
            } else {
                activity.uiHandler.post(new LoadTeamSuccessTask(this, decoded));
            }
        } catch (Exception e) {
            // Any exception, including one from decode, posts NoDataRefreshTask instead. Unlike
            // LoadDataThread3, no adapter task follows.
            activity.uiHandler.post(new NoDataRefreshTask(this));
        }
    }
}
