/*
 * Toast saying the file transfer timed out, posted by FileTransferThread when the decoded server
 * reply equals "timeout".
 */
package cn.gartador.chat;

import android.widget.Toast;

final class TransferTimeoutRunnable implements Runnable {
    final FileTransferThread parent;

    TransferTimeoutRunnable(FileTransferThread parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        Toast.makeText(this.parent.parent.activity.getApplicationContext(), "文件转存超时", Toast.LENGTH_SHORT).show();
    }
}
