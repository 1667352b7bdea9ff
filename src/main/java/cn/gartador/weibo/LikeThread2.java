/*
 * Background thread that likes owner.currentBlog. It sends "pushblog" only when the blog is not
 * yet liked and its name differs from AppConfig.getCategory(). On an "OK|" reply it raises the
 * like count, marks the blog liked, stores both through WyDao and posts LikeUpdateRunnable.
 * canSend is reset at the end whether or not anything was sent.
 */
package cn.gartador.weibo;

import android.util.Log;

import cn.valvara.gartador.db.WyDao;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

final class LikeThread2 extends Thread {
    LikeThread2(LikeClickListener2 likeclicklistener2) {
        listener = likeclicklistener2;
    }

    public final void run() {
        // If either check fails, nothing is sent and the only effect is resetting canSend.
        if (listener.owner.currentBlog.getLikeStatus().equals("no") && !listener.owner.currentBlog.getName().equals(AppConfig.getCategory()))
            try {
                String reply = ServerApi.submitBlog("pushblog", AppConfig.getCategory(), (new StringBuilder("&blogid=")).append(CodeCipher.encodeOrNull((new StringBuilder()).append(listener.owner.currentBlog.getId()).toString())).toString(), listener.owner.getApplicationContext());
                Log.d("blog", (new StringBuilder("\u9876\u8fd4\u56de:")).append(reply).toString());
                if (reply != null) {
                    String decoded = CodeCipher.decode(reply);
                    Log.d("blog", (new StringBuilder("\u9876\u5b9e\u9645:")).append(decoded).toString());
                    if (decoded.startsWith("OK|")) {
                        // Example: a count of "7" becomes "8". A non-numeric count throws, is
                        // logged, and nothing is stored or posted.
                        listener.owner.currentBlog.setZanCount((new StringBuilder()).append(1 + Integer.parseInt(listener.owner.currentBlog.getZanCount())).toString());
                        listener.owner.currentBlog.setLikeStatus("ok");
                        WyDao wydao = new WyDao(listener.owner.getApplicationContext());
                        wydao.open();
                        // The database gets the already raised count and "ok", keyed by the blog
                        // id.
                        wydao.updateWyup(listener.owner.currentBlog.getZanCount(), "ok", listener.owner.currentBlog.getId());
                        wydao.close();
                        listener.owner.uiHandler.post(new LikeUpdateRunnable(this));
                    }
                }
            } catch (Exception exception) {
                Log.e("blog", "err", exception);
            }
        listener.owner.canSend = true;
    }

    final LikeClickListener2 listener;
}
