/*
 * Toast saying the file transfer succeeded, posted by FileTransferThread when the decoded server
 * reply starts with "OK".
 */
package cn.gartador.chat;

import android.widget.Toast;

final class TransferSuccessRunnable implements Runnable {
    final FileTransferThread parent;

    TransferSuccessRunnable(FileTransferThread parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        Toast.makeText(this.parent.parent.activity.getApplicationContext(), "文件转存成功", Toast.LENGTH_SHORT).show();
    }
}
