/*
 * Updates the screen after a comment is accepted: it clears the edit box, raises the shown comment
 * count by one, refreshes the list and its height, and scrolls to the top.
 */
package cn.gartador.weibo;

final class CommentSuccessRunnable implements Runnable {
    CommentSuccessRunnable(CommentUploadThread commentuploadthread) {
        uploader = commentuploadthread;
    }

    public final void run() {
        uploader.listener.owner.sendEdit.setText("");
        // Example: a stored count of "4" gives 5, which is shown after the label prefix and
        // written back as "5"; a non-numeric count throws here.
        int i = 1 + Integer.parseInt(uploader.listener.owner.currentBlog.getCommentCount());
        uploader.listener.owner.commentCountText.setText((new StringBuilder("\u8bc4\u8bba:")).append(i).toString());
        uploader.listener.owner.currentBlog.setCommentCount((new StringBuilder()).append(i).toString());
        uploader.listener.owner.commentAdapter.notifyDataSetChanged();
        uploader.listener.owner.resizeListView(uploader.listener.owner.commentList);
        // Queued on the scroll view instead of run directly, so the scroll happens after this
        // runnable returns.
        uploader.listener.owner.scrollView.post(new ScrollTopRunnable(this));
    }

    final CommentUploadThread uploader;
}
