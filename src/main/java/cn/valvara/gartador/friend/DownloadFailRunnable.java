/*
 * Posted by FileOpenThread when the target path leaves the storage directory or the download
 * throws; it only dismisses the download dialog.
 */
package cn.valvara.gartador.friend;

final class DownloadFailRunnable implements Runnable
{
    final FileOpenThread openThread;

    DownloadFailRunnable(FileOpenThread openThread) {
        this.openThread = openThread;
    }

    @Override
    public final void run() {
        try {
            openThread.itemClickListener.activity.downloadDialog.dismiss();
        } catch (Exception e1) {
        }
	}
}
