/*
 * Posted by DeleteFileThread when the decoded reply neither starts with "OK" nor equals "timeout":
 * dismisses the delete dialog and shows a short delete-failed toast.
 */
package cn.valvara.gartador.friend;

import android.widget.Toast;

final class DeleteFailRunnable implements Runnable
{
    final DeleteFileThread deleteThread;

    DeleteFailRunnable(DeleteFileThread deleteFileThread) {
        this.deleteThread = deleteFileThread;
    }

    @Override
    public final void run() {
        try {
            deleteThread.listener.activity.deleteDialog.dismiss();
        } catch (Exception e) {
        }
        Toast.makeText(deleteThread.listener.activity.getApplicationContext(), "文件删除失败", Toast.LENGTH_SHORT).show();
	}
}
