/*
 * Posted by FileOpenThread when a download returns "timeout"; it only dismisses the activity's
 * download dialog, swallowing any exception.
 */
package cn.valvara.gartador.friend;

final class DismissDownloadDialogRunnable implements Runnable
{
    final FileOpenThread openThread;

    DismissDownloadDialogRunnable(FileOpenThread openThread) {
        this.openThread = openThread;
    }

    @Override
    public final void run() {
        try {
            openThread.itemClickListener.activity.downloadDialog.dismiss();
        } catch (Exception e) {
        }
	}
}
