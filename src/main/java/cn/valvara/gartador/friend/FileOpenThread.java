/*
 * Opens a list entry's file on a background thread started by GRItemClickListener, downloading it
 * first when absent. run splits the item on "~~", taking field 0 as the file name under
 * StoragePaths.getGxDir() and field 1 as the download argument. Each outcome is posted to the
 * activity's handler as a runnable that dismisses the download dialog; for an existing or
 * downloaded file it then calls back into openFile on that thread.
 */
package cn.valvara.gartador.friend;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import cn.gartador.chat.StoragePaths;
import cn.valvara.gartador.net.ServiceClient;

import java.io.File;
import java.io.IOException;

final class FileOpenThread extends Thread
{
    final GRItemClickListener itemClickListener;

    private final int position;

    FileOpenThread(GRItemClickListener itemClickListener, int position) {
        this.itemClickListener = itemClickListener;
        this.position = position;
    }

    /**
     * Canonical paths resolve ".." and symbolic links, so a name like "../x" that leaves the base
     * returns false. The separator is appended first so a sibling "/data/gx2/f" does not match
     * base "/data/gx". Any IOException counts as outside.
     */
    private static boolean isInsideDir(File baseDir, File file) {
        try {
            String base = baseDir.getCanonicalPath();
            String path = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    // Opens the file with a viewer chosen by the given file type
    void openFile(int type, File file) {
        // 0 is image, 2 video, 3 audio, and 1 or any other value is generic. Every branch catches a
        // missing viewer and toasts.
        switch (type) {
            case 0:
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setDataAndType(Uri.fromFile(file), "image/*");
                    this.itemClickListener.activity.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(this.itemClickListener.activity.getApplicationContext(), "打开图片失败", Toast.LENGTH_SHORT).show();
                }
                break;
            // Unlike the typed branches, this one starts from an empty intent, adds
            // FLAG_ACTIVITY_NEW_TASK and sets the action afterwards.
            case 1: {
                try {
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("android.intent.action.VIEW");
                    intent.setDataAndType(Uri.fromFile(file), "application/*");
                    this.itemClickListener.activity.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(this.itemClickListener.activity.getApplicationContext(), "打开文件失败", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 2:
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setDataAndType(Uri.fromFile(file), "video/*");
                    this.itemClickListener.activity.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(this.itemClickListener.activity.getApplicationContext(), "打开视频失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setDataAndType(Uri.fromFile(file), "audio/*");
                    this.itemClickListener.activity.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(this.itemClickListener.activity.getApplicationContext(), "打开音频失败", Toast.LENGTH_SHORT).show();
                }
                break;
            default: {
                try {
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("android.intent.action.VIEW");
                    intent.setDataAndType(Uri.fromFile(file), "application/*");
                    this.itemClickListener.activity.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(this.itemClickListener.activity.getApplicationContext(), "打开文件失败", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    @Override
    public final void run() {
        String[] fields = itemClickListener.activity.items.get(this.position).split("~~");
        File baseDir = StoragePaths.getGxDir();
        // The path is built by string concatenation, so a name holding separators or ".." can
        // resolve elsewhere; the next check catches that.
        File file = new File(baseDir.getPath() + "/" + fields[0]);
        // An out-of-base path posts DownloadFailRunnable and returns before any download or open.
        if (!isInsideDir(baseDir, file)) {
            this.itemClickListener.activity.handler.post(new DownloadFailRunnable(this));
            return;
        }
        // An existing file is opened directly with no download.
        if (!file.exists())
            try {
                // The tool is given 30 and its result string is compared with "timeout"; any other
                // string counts as success, while a null result throws here and lands in the
                // catch.
                if (!ServiceClient.downloadFileWithTimeout(fields[1], file.getPath(), 30).equals("timeout"))
                    this.itemClickListener.activity.handler.post(new DownloadSuccessRunnable(this, file));
                else
                    this.itemClickListener.activity.handler.post(new DismissDownloadDialogRunnable(this));
            }
            catch (Exception e) {
                // Any exception from the download posts DownloadFailRunnable, which only dismisses
                // the dialog.
                Log.e("error", "err", e);
                this.itemClickListener.activity.handler.post(new DownloadFailRunnable(this));
            }
        else
            this.itemClickListener.activity.handler.post(new OpenExistingFileRunnable(this, file));
	}
}
