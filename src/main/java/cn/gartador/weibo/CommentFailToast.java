/*
 * Runnable that CommentUploadThread posts to the UI thread after a rejected comment; it shows a
 * toast ending with the returned keyword in quotes.
 */
package cn.gartador.weibo;

import android.widget.Toast;

final class CommentFailToast implements Runnable {
    CommentFailToast(CommentUploadThread commentuploadthread, String word) {
        uploader = commentuploadthread;
        keyword = word;
    }

    public final void run() {
        Toast.makeText(uploader.listener.owner.getApplicationContext(), (new StringBuilder("\u5fae\u8a00\u8bc4\u8bba\u5931\u8d25,\u5fae\u8a00\u8bc4\u8bba\u5e26\u6709\u5173\u952e\u5b57\"")).append(keyword).append("\"").toString(), Toast.LENGTH_SHORT).show();
    }

    final CommentUploadThread uploader;
    /**
     * Text after the first '|' in the decoded server reply.
     */
    private final String keyword;
}
