/*
 * Runs off the UI thread to decide which image file the ChatShowImg screen shows: the path in
 * imType as it is, an existing _mid copy, or a _mid copy downloaded from the server. Paths
 * containing ".gif" and all other paths follow the same steps, with different suffixes and
 * different result tasks. Each outcome is posted to activity.handler as a task that reads and
 * updates the same activity's fields. A completed download is also recorded in MessageStore.
 */
package cn.gartador.chat;

import android.util.Log;

import java.io.File;

import cn.valvara.gartador.db.MessageStore;
import cn.valvara.gartador.net.ServiceClient;

/**
 * This class is used to download image from web and show
 * it on current screen.
 */
final class ImageLoaderThread extends Thread {
    /**
     * The ChatShowImg instance.
     */
    final ChatShowImg activity;

    ImageLoaderThread(ChatShowImg activity) {
        this.activity = activity;
    }

    /**
     * Downloads the image.
     */
    public final void run() {
        try {

            String msgUrl = activity.imageUrl;
            // 第一种情况 用原始的imagepath
            if (activity.imType.equals(msgUrl)) {
                // When imType equals imageUrl, the file at that path is shown and no network call
                // is made.
                Log.d("TAG", "没用网络");
                activity.handler.post(new ShowOriginalImageTask(this));
            } else {
                // Any imType containing ".gif" takes these steps; every other path takes the JPG
                // steps below, which use ".jpg" replacements.
                if (activity.imType.indexOf(".gif") != -1) {
                    File saveFile1 = new File(activity.imType);
                    // The server is skipped only when imType already names a _mid.gif file of at
                    // least 1024 bytes; for example, a 500-byte _mid.gif still goes on to the
                    // length check.
                    if ((activity.imType.indexOf("_mid.gif") == -1)
                            || (saveFile1.length() < 1024)) {
                        String imPath = activity.imType.replaceAll("\\.gif",
                                "_mid.gif");
                        String midmsgUrl = msgUrl.replaceAll("\\.gif", "_mid.gif");
                        File saveFile = new File(imPath);
                        int length = ChatShowImg.fetchContentLength(midmsgUrl);
                        // A download happens when the sizes differ and the lookup succeeded. A
                        // missing local file has length 0, so a server length of 2048 triggers a
                        // download, while equal sizes reuse the cached copy.
                        if ((saveFile.length() != length) && (length != -1)) {
                            Log.d("TAG", midmsgUrl);
                            Log.d("TAG", "用网络");
                            // 下载
                            activity.filePath = ServiceClient
                                    .downloadFileWithTimeout(
                                            msgUrl.replaceAll("\\.gif", "_mid.gif"),
                                            saveFile.getPath(), ChatShowImg.lengthFromSize(activity.uploadLength));
                            Log.d("TAG", "返回" + activity.filePath);

                            // downloadFileWithTimeout returns the string "timeout" instead of a
                            // path on timeout, so filePath is checked before it is used as a file.
                            if (!activity.filePath.equals("timeout")) {
                                // 更新
                                saveFile1 = new File(activity.imType);

                                // The message record is pointed at the downloaded file unless the
                                // original at imType exists with exactly uploadLength bytes; for
                                // example, an original of 300 bytes against an uploadLength of
                                // 4096 is updated.
                                if (!(saveFile1.exists() && saveFile1.length() == activity.uploadLength)) {
                                    MessageStore msgStore = new MessageStore(
                                            activity);
                                    msgStore.open();
                                    msgStore.updateContentByMsg(
                                            activity.filePath, msgUrl);
                                    msgStore.close();
                                }
                                // filePath is assigned before this post, and the posted task reads
                                // the file from that field.
                                activity.handler
                                        .post(new ShowDownloadedImageTask(
                                                this));
                            } else {
                                activity.handler.post(new ShowTimeoutDialogTask(
                                        this));
                            }
                        } else if (length == -1) {
                            // A length of -1 is reported as a timeout with a toast, and no
                            // download is tried.
                            Log.d("TAG", "超时");
                            activity.handler.post(new ShowTimeoutToastTask(this));

                        } else {
                            Log.d("TAG", "没用网络");
                            activity.handler
                                    .post(new ShowCachedImageTask(this, saveFile));
                        }
                    } else {
                        Log.d("TAG", "没用网络");
                        File file = new File(activity.imType);
                        activity.handler
                                .post(new ShowMidImageTask(this, file));
                    }
                } else {
                    Log.d("TAG", "原始地址" + activity.imType);
                    File saveFile1 = new File(activity.imType);
                    // This is the same test as the GIF branch, using _mid.jpg: an existing
                    // _mid.jpg of at least 1024 bytes is shown straight from disk.
                    if ((activity.imType.indexOf("_mid.jpg") == -1)
                            || (saveFile1.length() < 1024)) {
                        String imPath = activity.imType.replaceAll("\\.jpg",
                                "_mid.jpg");
                        Log.d("TAG", "本地地址:" + imPath);
                        File saveFile = new File(imPath);
                        // 下载缩略图
                        msgUrl = msgUrl.replaceAll("\\.jpg", "_mid.jpg");
                        Log.d("TAG", "网络地址:" + msgUrl);

                        int length = ChatShowImg.fetchContentLength(msgUrl);

                        if ((saveFile.length() != length) && (length != -1)) {
                            Log.d("TAG", "用网络");
                            activity.filePath = ServiceClient.downloadFileWithTimeout(
                                    msgUrl, saveFile.getPath(), ChatShowImg.lengthFromSize(activity.uploadLength));
                            Log.d("TAG", "返回:" + activity.filePath);

                            if (!activity.filePath.equals("timeout")) {
                                saveFile1 = new File(activity.imType);

                                if (!(saveFile1.exists() && saveFile1.length() == activity.uploadLength)) {
                                    MessageStore mstore = new MessageStore(
                                            activity);
                                    mstore.open();
                                    // imageUrl is used here because msgUrl was rewritten to the
                                    // _mid.jpg address above.
                                    mstore.updateContentByMsg(activity.filePath,
                                            activity.imageUrl);
                                    mstore.close();
                                }
                                // 下载缩略图成功，显示下载完毕
                                activity.handler
                                        .post(new ShowDownloadedImageFinishTask(
                                                this));
                            } else {
                                activity.handler
                                        .post(new ShowTimeoutDialogRetryTask(
                                                this));
                            }
                        } else if (length == -1) {
                            Log.d("TAG", "超时");
                            // 显示超时
                            activity.handler.post(new ShowTimeoutToastRetryTask(this));
                        } else {
                            // The server and local sizes match, so the existing _mid.jpg is shown
                            // and becomes the result path.
                            Log.d("TAG", "没用网络");
                            activity.handler.post(new ShowLocalFallbackImageTask(
                                    this, saveFile));
                        }
                    } else {
                        Log.d("TAG", "没用网络");
                        File file = new File(activity.imType);
                        activity.handler.post(new ShowLocalImageTask(this, file));
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is logged and ends the run; steps after the failing one, such as
            // posting a result task, do not happen.
            ChatShowImg.logError("ChatImg1", e);
        }
    }
}
