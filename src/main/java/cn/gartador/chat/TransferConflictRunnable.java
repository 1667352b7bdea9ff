/*
 * Toast saying the file transfer failed because the file was already transferred, posted when the
 * decoded reply is neither "OK…" nor "timeout".
 */
package cn.gartador.chat;

import android.widget.Toast;

final class TransferConflictRunnable implements Runnable {
    final FileTransferThread parent;

    TransferConflictRunnable(FileTransferThread parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        Toast.makeText(this.parent.parent.activity.getApplicationContext(), "文件转存失败,文件已经被转存", Toast.LENGTH_SHORT).show();
    }
}
