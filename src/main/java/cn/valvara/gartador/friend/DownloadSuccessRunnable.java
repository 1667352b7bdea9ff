/*
 * Posted by FileOpenThread after a download whose result was not "timeout": dismisses the download
 * dialog, toasts completion, then passes the activity's position value as the type argument of
 * openFile along with the downloaded file.
 */
package cn.valvara.gartador.friend;

import android.widget.Toast;

import java.io.File;

final class DownloadSuccessRunnable implements Runnable
{
    final FileOpenThread openThread;

    private final File file;

    DownloadSuccessRunnable(FileOpenThread openThread, File file) {
        this.openThread = openThread;
        this.file = file;
    }

    @Override
    public final void run() {
        try {
            openThread.itemClickListener.activity.downloadDialog.dismiss();
        } catch (Exception e) {
        }
        Toast.makeText(openThread.itemClickListener.activity.getApplicationContext(), "下载完成", Toast.LENGTH_SHORT).show();
        this.openThread.openFile(this.openThread.itemClickListener.activity.position, this.file);
	}
}
