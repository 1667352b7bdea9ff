/*
 * Background thread that sends the typed comment for owner.currentBlog and acts on the server
 * reply. It builds a query from the blog id, blog name, comment text and unit name, each encoded
 * with CodeCipher, submits it and decodes the answer. On "OK|" it adds a CommentItem, stores the
 * raised comment count through WyDao and posts CommentSuccessRunnable; on "timeout" or a rejection
 * it posts a toast. All UI work goes through owner.uiHandler, and canReply is restored either
 * directly (null reply or exception) or by CommentResetRunnable.
 */
package cn.gartador.weibo;

import android.util.Log;

import cn.valvara.gartador.db.WyDao;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.model.CommentItem;

final class CommentUploadThread extends Thread {
    CommentUploadThread(CommentClickListener commentclicklistener) {
        listener = commentclicklistener;
    }

    public final void run() {
        try {
            // Parameters are appended as &key=value pairs; the numeric id is turned into a string
            // first so it can be encoded like the other fields.
            String reply = ServerApi.submitBlog("uploadcomment", AppConfig.getCategory(), (new StringBuilder("&blogid=")).append(CodeCipher.encodeOrNull((new StringBuilder()).append(listener.owner.currentBlog.getId()).toString())).append("&objvest=").append(CodeCipher.encodeOrNull(listener.owner.currentBlog.getName())).append("&comment=").append(CodeCipher.encodeOrNull(listener.owner.sendEdit.getText().toString())).append("&paper=").append(CodeCipher.encodeOrNull(AppConfig.getUnitName())).toString(), listener.owner.getApplicationContext());
            Log.d("blog", (new StringBuilder("\u8bc4\u8bba\u539f\u59cb\u8fd4\u56de:")).append(reply).toString());
            if (reply != null) {
                // Called for any non-null reply, before it is decoded or checked.
                listener.owner.onCommentsFetched();
                String decoded = CodeCipher.decode(reply);
                Log.d("blog", (new StringBuilder("\u8bc4\u8bba\u8fd4\u56de:")).append(decoded).toString());
                if (decoded.startsWith("OK|")) {
                    // Example: "OK|123~~x" splits into parts[1] "123~~x" and then into fields
                    // "123" and "x", which become the first and fourth CommentItem arguments.
                    String parts[] = decoded.split("\\|");
                    String fields[] = parts[1].split("~~");
                    // A reply of just "OK|" or one without "~~" makes the indexing above throw;
                    // the catch then restores canReply and nothing is posted.
                    listener.owner.commentItems.add(new CommentItem(fields[0], AppConfig.getCategory(), AppConfig.getBgPath(), fields[1], listener.owner.sendEdit.getText().toString(), AppConfig.getUnitName()));
                    // It joins the shown list on the main thread, where the adapter reads it, just
                    // before it is told.
                    listener.owner.uiHandler.post(new Runnable() { public void run() {
                    listener.owner.blogList.addAll(listener.owner.commentItems);
                    listener.owner.commentItems.clear();
                    }});
                    WyDao wydao = new WyDao(listener.owner.getApplicationContext());
                    wydao.open();
                    // The database gets the current count plus one; CommentSuccessRunnable raises
                    // currentBlog by one later, so both end at the same value.
                    wydao.updateWyrequt(Integer.parseInt(listener.owner.currentBlog.getCommentCount()) + 1, listener.owner.currentBlog.getId());
                    wydao.close();
                    listener.owner.uiHandler.post(new CommentSuccessRunnable(this));
                } else if (decoded.equals("timeout")) {
                    listener.owner.uiHandler.post(new CommentTimeoutToast(this));
                } else {
                    // Any other reply must have a '|' followed by a keyword; without one the index
                    // throws and the catch restores canReply with no toast.
                    String keyword = decoded.split("\\|")[1];
                    listener.owner.uiHandler.post(new CommentFailToast(this, keyword));
                }
                // Posted last on the same handler, so it runs after the success or toast runnable
                // queued above.
                listener.owner.uiHandler.post(new CommentResetRunnable(this));
            } else {
                // A null reply shows no message; only the flag is reset, here on the background
                // thread.
                listener.owner.canReply = true;
            }
        } catch (Exception exception) {
            listener.owner.canReply = true;
            Log.e("blog", "err", exception);
        }
    }

    final CommentClickListener listener;
}
