/*
 * Fetches timer messages for activity.teamId on a background thread and adds 0.416 to the
 * AppConfig traffic. It then posts a timeout, success or failure runnable to uiHandler.
 */
package cn.gartador.more;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

/*
 * Load schedule data from server
 */
final class LoadDataThread3 extends Thread {
    final ctgActivity activity;

    LoadDataThread3(ctgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            String response = ServerApi.fetchTimerMessages(activity.teamId);
            String decoded = CodeCipher.decode(response);
            AppConfig.addTraffic(activity.getApplicationContext(), 0.416f);
            if (decoded.equals("timeout")) {
                activity.uiHandler.post(new LoadTimeoutTask3(this));
            } else {
                activity.uiHandler.post(new LoadDataSuccessTask(this, decoded));
            }
        } catch (Exception e) {
            activity.uiHandler.post(new LoadNoInfoTask(this));
        }
        // This is posted after every outcome, so SetAdapterTask2 runs after the result task on the
        // same handler and rebuilds the adapter whether or not loading succeeded.
        activity.uiHandler.post(new SetAdapterTask2(this));
    }
}
