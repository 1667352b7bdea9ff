/*
 * Posted by DeleteFileThread when the decoded reply equals "timeout": dismisses the delete dialog,
 * ignoring failures, and shows a short toast reporting a delete timeout.
 */
package cn.valvara.gartador.friend;

import android.widget.Toast;

final class DeleteTimeoutRunnable implements Runnable
{
    final DeleteFileThread deleteThread;

    DeleteTimeoutRunnable(DeleteFileThread deleteFileThread) {
        this.deleteThread = deleteFileThread;
    }

    @Override
    public final void run() {
        try {
            deleteThread.listener.activity.deleteDialog.dismiss();
        } catch (Exception e) {
        }
        Toast.makeText(deleteThread.listener.activity.getApplicationContext(), "文件删除超时", Toast.LENGTH_SHORT).show();
	}
}
