/*
 * Toast saying the file transfer failed, posted when ServerApi.storeOfflineFile returns null; it
 * reaches the activity through thread and listener.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class TransferFailRunnable implements Runnable {
    final FileTransferThread parent;

    TransferFailRunnable(FileTransferThread parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        Toast.makeText(this.parent.parent.activity.getApplicationContext(), "文件转存失败", Toast.LENGTH_SHORT).show();
    }
}
