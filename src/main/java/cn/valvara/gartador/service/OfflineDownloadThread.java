/*
 * Downloads queued offline files into the offline directory until ReceiveMessage.scanMessages is
 * empty, then sets popupFlag. Each pass moves scanMessages into meetingMessages and handles every
 * pair in turn. Each of the three branches records a status in NetImageStore under the pair's key,
 * posts a toast runnable, and adds the pair to timerMessages. At the end of the pass, the pairs in
 * timerMessages are removed from scanMessages. A successful download also queues a "received
 * offline file" ChatMessage2 in readStates.
 */
package cn.valvara.gartador.service;

import android.util.Log;

import cn.gartador.chat.StoragePaths;
import cn.valvara.gartador.db.NetImageStore;
import cn.valvara.gartador.net.ServiceClient;
import cn.valvara.gartador.model.ChatMessage2;
import cn.valvara.gartador.model.TitlePair;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.UUID;

final class OfflineDownloadThread extends Thread {
    final MessageHandler holder;

    OfflineDownloadThread(MessageHandler holder) {
        super();
        this.holder = holder;
    }

    public final void run() {
        // Repeat until no queued offline file is left
        do {
            // Pairs added to scanMessages during a pass are picked up on the next pass, because
            // this copy is taken only at the start of each pass.
            ReceiveMessage.meetingMessages.addAll(ReceiveMessage.scanMessages);
            Iterator iterator = ReceiveMessage.meetingMessages.iterator();
            while (iterator.hasNext()) {
                TitlePair titlePair = (TitlePair) iterator.next();
                File dir = StoragePaths.getOfflineDir();
                // The target is the offline directory plus "/" plus the pair's value, and the
                // pair's key is the download source.
                File file = new File(new StringBuilder(String.valueOf(dir.getPath())).append("/").append(titlePair.getValue()).toString());
                Log.d("offline", "path:" + titlePair.getKey());
                Log.d("offline", "path长:" + titlePair.getKey().length());
                // The download is attempted only when the target stays inside the offline
                // directory and does not exist yet. Otherwise the else branch marks the pair with
                // the timeout text.
                if (isInsideDir(dir, file) && !file.exists()) {
                    NetImageStore openedStore = null;
                    try {
                        // CR and LF characters are stripped from the source before downloading,
                        // but updateHave below still uses the unstripped key. The last argument,
                        // 60, is the limit passed to the download call.
                        String string = ServiceClient.downloadFileWithTimeout(titlePair.getKey().replaceAll("\r", "").replaceAll("\n", ""), file.getPath(), 60);
                        Log.d("offline", "离线下载返回:" + string);
                        NetImageStore netImageStore = new NetImageStore(this.holder.service.getApplicationContext());
                        netImageStore.open();
                        openedStore = netImageStore;
                        // Only an exact "timeout" result counts as a timeout. Any other result
                        // string is stored as the pair's status.
                        if (string.equals("timeout")) {
                            netImageStore.updateHave(titlePair.getKey(), "下载超时");
                            this.holder.service.handler.post(new OfflineDownloadTimeoutRunnable(this, titlePair));
                        } else {
                            netImageStore.updateHave(titlePair.getKey(), string);
                            UUID randomUUID = UUID.randomUUID();
                            String timeNo = ReceiveMessage.currentTimestamp();
                            // The chat message uses the title as sender, the subtitle as receiver,
                            // group "0" and channel "s3", with a random UUID as both its id and
                            // its readStates key.
                            ChatMessage2 chatMessage = new ChatMessage2(titlePair.getTitle(), titlePair.getSubtitle(), "0", "成功接收离线文件:《" + titlePair.getValue() + "》", timeNo, "s3");
                            chatMessage.setId(randomUUID.toString());
                            ReceiveMessage.readStates.put(randomUUID.toString(), chatMessage);
                            ReceiveMessage.notifyMessagesChanged(this.holder.service);
                            this.holder.service.handler.post(new OfflineDownloadSuccessRunnable(this, titlePair));
                        }
                        // openedStore is cleared before close, so if close throws, the catch block
                        // does not close the same store a second time.
                        openedStore = null;
                        netImageStore.close();
                        ReceiveMessage.timerMessages.add(titlePair);
                    } catch (Exception e) {
                        Log.e("offline", "err", e);
                        // openedStore is still set only if something threw after open and before
                        // it was cleared; it is null if the download itself threw.
                        if (openedStore != null) {
                            openedStore.close();
                        }
                        NetImageStore netImageStore = new NetImageStore(this.holder.service.getApplicationContext());
                        netImageStore.open();
                        netImageStore.updateHave(titlePair.getKey(), "下载超时");
                        this.holder.service.handler.post(new OfflineDownloadExceptionRunnable(this, titlePair));
                        netImageStore.close();
                        ReceiveMessage.timerMessages.add(titlePair);
                    }
                } else {
                    NetImageStore netImageStore = new NetImageStore(this.holder.service.getApplicationContext());
                    netImageStore.open();
                    netImageStore.updateHave(titlePair.getKey(), "下载超时");
                    this.holder.service.handler.post(new OfflineFileExistsRunnable(this, titlePair));
                    netImageStore.close();
                    ReceiveMessage.timerMessages.add(titlePair);
                }
            }
            // Pairs from every branch, including failures, are in timerMessages, so this removal
            // is what lets the outer loop end.
            ReceiveMessage.scanMessages.removeAll(ReceiveMessage.timerMessages);
            ReceiveMessage.meetingMessages.clear();
        } while (ReceiveMessage.scanMessages.size() != 0);
        ReceiveMessage.popupFlag = true;
    }

    /**
     * Compares canonical paths, so ".." segments and links are resolved first. The separator is
     * appended so that a sibling directory does not match. For example, with dir "/d/off", the
     * value "../x" resolves to "/d/x" and fails, and "/d/off2/x" fails against "/d/off/". An
     * IOException makes the result false.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

}
