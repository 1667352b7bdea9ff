/*
 * Deletes one list entry on the server off the UI thread and reports the outcome by posting one of
 * five runnables to the activity's handler. The entry's sixth "~~"-separated field goes to
 * ServerApi.deleteSingleEntry; a non-null reply is decoded with CodeCipher and sorted into
 * success, timeout or failure.
 */
package cn.valvara.gartador.friend;

import android.util.Log;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.CodeCipher;

final class DeleteFileThread extends Thread
{
    final DeleteConfirmClickListener listener;
    private final int position;

    DeleteFileThread(DeleteConfirmClickListener deleteConfirmClickListener, int position) {
        this.listener = deleteConfirmClickListener;
        this.position = position;
    }

    @Override
    public final void run() {
        try {
            // An item "a~~b~~c~~d~~e~~f" sends "f"; an item with fewer than six fields throws and
            // ends in the exception branch.
            String str = ServerApi.deleteSingleEntry(listener.activity.items.get(this.position).split("~~")[5]);
            Log.d("gr", "删除文件原始返回:" + str);
            if (str != null) {
                str = CodeCipher.decode(str);
                Log.d("gr", "删除文件原始返回:" + str);
                if (str.startsWith("OK")) {
                    listener.activity.handler.post(new DeleteSuccessRunnable(this, this.position));
                } else if (str.equals("timeout")) {
                    listener.activity.handler.post(new DeleteTimeoutRunnable(this));
                } else {
                    listener.activity.handler.post(new DeleteFailRunnable(this));
				}
            } else {
                listener.activity.handler.post(new DeleteFailDotRunnable(this));
			}
        } catch (Exception e) {
            Log.e("gr", "err", e);
            listener.activity.handler.post(new DeleteFailEllipsisRunnable(this));
		}
	}
}
