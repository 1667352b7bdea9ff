/*
 * Posted by DeleteFileThread when the server call returns null: dismisses the delete dialog,
 * ignoring any error, and shows a short delete-failed toast on the application context.
 */
package cn.valvara.gartador.friend;

import android.widget.Toast;

final class DeleteFailDotRunnable implements Runnable
{
    final DeleteFileThread deleteThread;

    DeleteFailDotRunnable(DeleteFileThread deleteFileThread) {
        this.deleteThread = deleteFileThread;
    }

    @Override
    public final void run() {
        try {
            deleteThread.listener.activity.deleteDialog.dismiss();
        } catch (Exception e) {
        }
        Toast.makeText(deleteThread.listener.activity.getApplicationContext(), "文件删除失败.", Toast.LENGTH_SHORT).show();
	}
}
