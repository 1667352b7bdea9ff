/*
 * Posted by FileOpenThread when the file is already on disk: dismisses the download dialog,
 * ignoring errors, then calls openFile with the activity's position value and that file, with no
 * download.
 */
package cn.valvara.gartador.friend;

import java.io.File;

final class OpenExistingFileRunnable implements Runnable
{
    final FileOpenThread openThread;

    private final File file;

    OpenExistingFileRunnable(FileOpenThread openThread, File file) {
        this.openThread = openThread;
        this.file = file;
    }

    @Override
    public final void run() {
        try {
            openThread.itemClickListener.activity.downloadDialog.dismiss();
        } catch (Exception e1) {
        }
        this.openThread.openFile(this.openThread.itemClickListener.activity.position, this.file);
	}
}
