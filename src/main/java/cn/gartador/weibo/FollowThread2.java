/*
 * Background thread that toggles following the blogger of owner.currentBlog. A follow state of
 * "no" sends "notingblogger"; any other state sends "denotingblogger"; both carry the encoded blog
 * name. When the decoded reply starts with "OK", it flips the state on currentBlog, saves it
 * through WyDao and posts a redraw. isFirstLoad acts as a busy flag: it is cleared before the
 * request and set again when the branch ends normally or through its catch.
 */
package cn.gartador.weibo;

import android.util.Log;

import cn.valvara.gartador.db.WyDao;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

final class FollowThread2 extends Thread {
    FollowThread2(FollowClickListener3 followclicklistener3) {
        listener = followclicklistener3;
    }
    public final void run() {
        // Any state other than "no" counts as followed, so the else branch unfollows.
        if (listener.owner.currentBlog.getFollowState().equals("no")) {
            // not followed yet: follow the blogger
            try {
                // Cleared before the request so FollowClickListener3 starts no second thread while
                // this one runs.
                listener.owner.isFirstLoad = false;
                String reply = ServerApi.submitBlog("notingblogger", AppConfig.getCategory(), (new StringBuilder("&objvest=")).append(CodeCipher.encodeOrNull(listener.owner.currentBlog.getName())).toString(), listener.owner.getApplicationContext());
                Log.d("blog", (new StringBuilder("\u52a0\u5173\u6ce8\u539f\u59cb\u8fd4\u56de:")).append(reply).toString());
                if (reply != null) {
                    String decoded = CodeCipher.decode(reply);
                    Log.d("blog", (new StringBuilder("\u52a0\u5173\u6ce8\u8fd4\u56de:")).append(decoded).toString());
                    // Only the prefix is checked. A null reply or any other text leaves the state
                    // unchanged and posts nothing.
                    if (decoded.startsWith("OK")) {
                        listener.owner.currentBlog.setFollowState("ok");
                        WyDao wydao = new WyDao(listener.owner.getApplicationContext());
                        wydao.open();
                        // The inner try closes the database even if the update throws; such a
                        // failure is swallowed and the redraw is still posted.
                        try {
                            wydao.updateNewbackup3("ok", listener.owner.currentBlog.getName());
                            wydao.close();
                        } catch (Exception e) {
                            wydao.close();
                        }
                        listener.owner.uiHandler.post(new FollowSuccessRunnable(this));
                    }
                }
                // Restored on a normal exit; the catch below restores it when the request or
                // decoding throws.
                listener.owner.isFirstLoad = true;
            } catch (Exception e) {
                listener.owner.isFirstLoad = true;
                Log.e("blog", "err", e);
            }
        } else {
            // already followed: unfollow the blogger
            try {
                listener.owner.isFirstLoad = false;
                String reply = ServerApi.submitBlog("denotingblogger", AppConfig.getCategory(), (new StringBuilder("&objvest=")).append(CodeCipher.encodeOrNull(listener.owner.currentBlog.getName())).toString(), listener.owner.getApplicationContext());
                Log.d("blog", (new StringBuilder("\u5220\u9664\u5173\u6ce8\u539f\u59cb\u8fd4\u56de:")).append(reply).toString());
                if (reply != null) {
                    String decoded = CodeCipher.decode(reply);
                    Log.d("blog", (new StringBuilder("\u5220\u9664\u5173\u6ce8\u8fd4\u56de:")).append(decoded).toString());
                    // Mirrors the follow branch: success writes "no" to both currentBlog and the
                    // database.
                    if (decoded.startsWith("OK")) {
                        listener.owner.currentBlog.setFollowState("no");
                        WyDao wydao = new WyDao(listener.owner.getApplicationContext());
                        wydao.open();
                        try {
                            wydao.updateNewbackup3("no", listener.owner.currentBlog.getName());
                            wydao.close();
                        } catch (Exception e) {
                            wydao.close();
                        }
                        // This is a different runnable from the follow branch's, but both only
                        // call refreshView.
                        listener.owner.uiHandler.post(new UnfollowSuccessRunnable(this));
                    }
                }
                listener.owner.isFirstLoad = true;
            } catch (Exception e) {
                listener.owner.isFirstLoad = true;
                Log.e("blog", "err", e);
            }
        }
    }

    final FollowClickListener3 listener;
}
