/*
 * Toast saying the file transfer failed, posted after FileTransferThread catches an exception. The
 * activity is reached through parent.parent.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class TransferExceptionRunnable implements Runnable {
    final FileTransferThread parent;

    TransferExceptionRunnable(FileTransferThread parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        Toast.makeText(this.parent.parent.activity.getApplicationContext(), "文件转存失败", Toast.LENGTH_SHORT).show();
    }
}
