/*
 * Applies a confirmed delete: dismisses the dialog, removes the item at the saved position,
 * refreshes the adapter, writes the remaining items back into the stored search list at the
 * activity's own position, then toasts success.
 */
package cn.valvara.gartador.friend;

import android.util.Log;
import android.widget.Toast;

import cn.valvara.gartador.util.AppConfig;

import java.util.ArrayList;
import java.util.Iterator;

final class DeleteSuccessRunnable implements Runnable
{
    final DeleteFileThread deleteThread;

    private final int position;

    DeleteSuccessRunnable(DeleteFileThread deleteFileThread, int position) {
        this.deleteThread = deleteFileThread;
        this.position = position;
    }

    @Override
    public final void run() {
        try {
            deleteThread.listener.activity.deleteDialog.dismiss();
        } catch (Exception e) {
        }
        // Removal and notifyDataSetChanged both run here on the handler's thread, so the adapter
        // sees the shortened list.
        deleteThread.listener.activity.items.remove(this.position);
        deleteThread.listener.activity.listAdapter.notifyDataSetChanged();
        ArrayList<String> list = AppConfig.getSearchList();
        StringBuffer stringBuffer = new StringBuffer();
        Iterator<String> iterator = deleteThread.listener.activity.items.iterator();
        while (iterator.hasNext()) {
            String str = iterator.next();
            // Each remaining item is followed by "$$", so items "x" and "y" give "x$$y$$",
            // trailing separator included.
            stringBuffer.append(str + "$$");
		}
        Log.d("gr", "替换后:" + stringBuffer.toString());
        // When no items remain, "无" is stored in that slot instead of an empty string.
        if (stringBuffer.toString().length() > 0)
            list.set(deleteThread.listener.activity.position, stringBuffer.toString());
        else {
            list.set(deleteThread.listener.activity.position, "无");
		}
        AppConfig.setSearchList(list);
        Toast.makeText(deleteThread.listener.activity.getApplicationContext(), "文件删除成功", Toast.LENGTH_SHORT).show();
	}
}
