package cn.gartador.weibo;

import android.util.Log;
import android.view.View;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

/**
 * The follow button of a blogger's space: follows ("notingblogger") when the state is "no",
 * else unfollows ("denotingblogger"), then redraws the card. Taps are ignored while a request runs.
 */
final class FollowClickListener2 implements View.OnClickListener, Runnable {
    final wyinfoActivity activity;
    private boolean running = false;

    FollowClickListener2(wyinfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!running) {
            running = true;
            new Thread(this).start();
        }
    }

    @Override
    public final void run() {
        try {
            boolean follow = activity.userInfo.getFollowState().equals("no");
            String res = ServerApi.submitBlog(follow ? "notingblogger" : "denotingblogger", AppConfig.getCategory(),
                    "&objvest=" + CodeCipher.encodeOrNull(activity.userInfo.getVest()), activity.getApplicationContext());
            Log.d("blog", "关注返回:" + res);
            if (res != null && CodeCipher.decode(res).startsWith("OK")) {
                activity.userInfo.setFollowState(follow ? "ok" : "no");
                activity.handler.post(new FollowRefreshRunnable2(activity));
            }
        } catch (Exception e) {
            Log.e("blog", "err", e);
        }
        running = false;
    }
}
