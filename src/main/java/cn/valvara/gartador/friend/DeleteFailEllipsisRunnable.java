/*
 * Posted by DeleteFileThread when its work throws an exception: dismisses the delete dialog,
 * swallowing any error there, and shows a short delete-failed toast on the application context.
 */
package cn.valvara.gartador.friend;

import android.widget.Toast;

final class DeleteFailEllipsisRunnable implements Runnable
{
    final DeleteFileThread deleteThread;

    DeleteFailEllipsisRunnable(DeleteFileThread deleteFileThread) {
        this.deleteThread = deleteFileThread;
    }

    @Override
    public final void run() {
        try {
            deleteThread.listener.activity.deleteDialog.dismiss();
        } catch (Exception e) {
        }
        Toast.makeText(deleteThread.listener.activity.getApplicationContext(), "文件删除失败..", Toast.LENGTH_SHORT).show();
	}
}
