/*
 * UI-thread step posted after a non-null comment reply is handled; it turns replies back on and
 * redraws the owner's view.
 */
package cn.gartador.weibo;

final class CommentResetRunnable implements Runnable {
    CommentResetRunnable(CommentUploadThread commentuploadthread) {
        uploader = commentuploadthread;
    }

    public final void run() {
        uploader.listener.owner.canReply = true;
        uploader.listener.owner.refreshView();
    }

    final CommentUploadThread uploader;
}
