/*
 * Background loader for the image viewer activity. It fills owner.bitmap from a file and then
 * posts a runnable to the activity handler that dismisses the progress dialog and either shows the
 * bitmap or toasts. haveValue holds either a saved local path or the "未下载" marker. A saved path
 * whose file still exists is read directly, while a missing file or the marker leads to a download
 * into the weibo image folder with a timeout argument of 30. After a successful download the new
 * path is recorded against downloadUrl in NetImageStore.
 */
package cn.gartador.weibo;

import android.util.Log;

import cn.gartador.chat.StoragePaths;
import cn.valvara.gartador.db.NetImageStore;
import cn.valvara.gartador.net.ServiceClient;

import java.io.File;

final class LoadImageThread extends Thread {
    final wyimgActivity owner;

    LoadImageThread(wyimgActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            Log.d("http", "haven:" + owner.haveValue);
            // A null haveValue is handled like the marker and takes the first-download branch.
            if (owner.haveValue != null && !owner.haveValue.equals("未下载")) // 说明以前已经下载过的
            {
                File localFile = new File(owner.haveValue);
                if (localFile.exists()) {
                    // bitmap is written here and read on the main thread by the posted runnable;
                    // the write happens before the post.
                    owner.bitmap = wyimgActivity.decodeBitmap(wyimgActivity.readFileBytes(localFile));
                    owner.handler.post(new ShowLocalBitmapRunnable(this));
                } else {

                    // The saved file is gone, so the image is fetched again. The file name
                    // includes wyimgActivity.currentTimestamp().
                    String downloadPath = ServiceClient.downloadFileWithTimeout(owner.downloadUrl, StoragePaths.getImageDirForKey("weibo") + "/weibo" + wyimgActivity.currentTimestamp() + ".jpg", 30);

                    // downloadFileWithTimeout reports failure as null or as the string "timeout";
                    // any other value is taken as the saved path.
                    if (downloadPath != null && !downloadPath.equals("timeout")) // 不为空
                    {
                        localFile = new File(downloadPath);
                        if (localFile.exists()) {
                            owner.bitmap = wyimgActivity.decodeBitmap(wyimgActivity.readFileBytes(localFile));
                            owner.handler.post(new ShowDownloadedBitmapRunnable(this));
                            // The record is updated after the display is posted, so the image can
                            // appear before its path is stored.
                            NetImageStore have = new NetImageStore(owner.getApplicationContext());
                            have.open();
                            have.updateHave(owner.downloadUrl, localFile.getPath());
                            have.close();
                        } else {
                            // A returned path with no file behind it gets the same timeout toast.
                            owner.handler.post(new RetryTimeoutToastRunnable(this));
                        }

                    } else {
                        owner.handler.post(new DismissTimeoutToastRunnable(this));
                    }
                }
            } else { // 首次下载
                String downloadPath = ServiceClient.downloadFileWithTimeout(owner.downloadUrl, StoragePaths.getImageDirForKey("weibo") + "/weibo" + wyimgActivity.currentTimestamp() + ".jpg", 30);
                Log.d("blog", "下载:" + downloadPath);
                // Same success test as the re-download branch.
                if (downloadPath != null && !downloadPath.equals("timeout")) // 不为空
                {
                    File localFile = new File(downloadPath);
                    if (localFile.exists()) {
                        owner.bitmap = wyimgActivity.decodeBitmap(wyimgActivity.readFileBytes(localFile));
                        owner.handler.post(new ShowBitmapRunnable(this));
                        NetImageStore have = new NetImageStore(owner.getApplicationContext());
                        have.open();
                        have.updateHave(owner.downloadUrl, localFile.getPath());
                        have.close();
                    } else {
                        owner.handler.post(new TimeoutToastRunnable2(this));
                    }
                } else {
                    owner.handler.post(new FailureToastRunnable(this));
                }
            }
        } catch (Exception e) {
            Log.e("error", "weiboimg", e);
            // Any exception, such as a failed file read or a database error, closes the dialog and
            // shows the timeout toast.
            owner.handler.post(new ErrorToastRunnable(this));
        }
    }
}
