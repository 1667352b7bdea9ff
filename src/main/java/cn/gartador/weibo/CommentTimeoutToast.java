/*
 * Runnable posted by CommentUploadThread; it shows a short toast through the activity's
 * application context, reached by way of the uploader and its listener.
 */
package cn.gartador.weibo;

import android.widget.Toast;

/**
 * Shown when the server replies "timeout".
 */
final class CommentTimeoutToast implements Runnable {
    CommentTimeoutToast(CommentUploadThread commentuploadthread) {
        uploader = commentuploadthread;
    }

    public final void run() {
        Toast.makeText(uploader.listener.owner.getApplicationContext(), "\u53d1\u9001\u8bc4\u8bba\u8d85\u65f6,\u8bf7\u7f51\u7edc\u6b63\u5e38\u540e\u518d\u8fdb\u884c\u53d1\u9001", Toast.LENGTH_SHORT).show();
    }

    final CommentUploadThread uploader;
}
