/*
 * Runs the welcome screen's check in the background. It sends "read" through ServerApi.submitGame,
 * decodes the reply with CodeCipher and posts one outcome runnable to the activity's handler.
 * Success outcomes wait 2000 ms before running, while failure outcomes run at once and finish the
 * activity.
 */
package cn.valvara.gartador.main;

import android.util.Log;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.CodeCipher;

final class WelcomeFetchThread extends Thread {
    final questwelActivity activity;

    WelcomeFetchThread(questwelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            String response = ServerApi.submitGame("read", "");
            Log.d("quest", "返回原始:" + response);
            if (response != null) {
                String decoded = CodeCipher.decode(response);
                Log.d("quest", "返回:" + decoded);
                if (decoded.startsWith("OK|")) {
                    // Only the field after the first bar is used: "OK|a~~b" gives str[1] = "a~~b",
                    // which splits into {"a", "b"} for saveGameInfo, while "OK|" alone splits to
                    // {"OK"} and falls through to the data-failure path.
                    String[] str = decoded.split("\\|");
                    if (str.length > 1) {
                        if (str[1].equals("0")) {
                            this.activity.handler.postDelayed(new ShowContentRunnable(this), 2000);
                            return;
                        } else if (str[1].equals("1")) {
                            this.activity.handler.postDelayed(new RestartSelectRunnable(this), 2000);
                            return;
                        } else {
                            String[] game = str[1].split("~~");
                            // saveGameInfo runs on this background thread, before
                            // StartSelectRunnable is posted.
                            this.activity.saveGameInfo(game);
                            this.activity.handler.postDelayed(new StartSelectRunnable(this), 2000);
                            return;
                        }
                    }
                    this.activity.handler.post(new FetchDataFailFinishRunnable(this));
                    return;
                }
                this.activity.handler.post(new FetchNetFailFinishRunnable(this));
            } else {
                this.activity.handler.post(new FetchNetFailFinishRunnable(this));
            }
        } catch (Exception e) {
            this.activity.handler.post(new FetchErrorFinishRunnable(this));
            Log.e("quest", "wel", e);
        }
    }
}
