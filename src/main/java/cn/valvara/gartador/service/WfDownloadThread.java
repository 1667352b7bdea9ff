/*
 * Downloads queued files into the Wf directory until ReceiveMessage.mailMessages is empty, then
 * sets dialogFlag. Each pass copies mailMessages into newsMessages and handles every pair. Each of
 * the three branches stores a status under the pair's key in NetImageStore, posts a toast
 * runnable, and adds the pair to jyMessages. After the pass, the jyMessages entries are removed
 * from mailMessages. Unlike the offline thread, a success creates no chat message.
 */
package cn.valvara.gartador.service;

import android.util.Log;

import cn.gartador.chat.StoragePaths;
import cn.valvara.gartador.db.NetImageStore;
import cn.valvara.gartador.net.ServiceClient;
import cn.valvara.gartador.model.TitlePair;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

final class WfDownloadThread extends Thread {
    final MessageHandler holder;

    WfDownloadThread(MessageHandler holder) {
        super();
        this.holder = holder;
    }

    public final void run() {
        // Repeat until no queued file is left
        do {
            // The copy is taken once per pass, so pairs queued during a pass wait for the next
            // one.
            ReceiveMessage.newsMessages.addAll(ReceiveMessage.mailMessages);
            Iterator iterator = ReceiveMessage.newsMessages.iterator();
            while (iterator.hasNext()) {
                TitlePair titlePair = (TitlePair) iterator.next();
                File dir = StoragePaths.getWfDir();
                File file = new File(new StringBuilder(String.valueOf(dir.getPath())).append("/").append(titlePair.getValue()).toString());
                Log.d("WFdown", "path:" + titlePair.getKey());
                Log.d("WFdown", "path长:" + titlePair.getKey().length());
                // The target must resolve inside the Wf directory and must not exist yet.
                // Otherwise the pair is marked with the timeout text and the file-exists runnable
                // is posted.
                if (isInsideDir(dir, file) && !file.exists()) {
                    try {
                        // CR and LF are stripped only from the download source; updateHave still
                        // uses the original key.
                        String string = ServiceClient.downloadFileWithTimeout(titlePair.getKey().replaceAll("\r", "").replaceAll("\n", ""), file.getPath(), 60);
                        Log.d("WFdown", "离线下载返回:" + string);
                        NetImageStore netImageStore = new NetImageStore(this.holder.service.getApplicationContext());
                        netImageStore.open();
                        // Only an exact "timeout" result is a timeout. Any other string is stored
                        // as the pair's status.
                        if (string.equals("timeout")) {
                            netImageStore.updateHave(titlePair.getKey(), "下载超时");
                            this.holder.service.handler.post(new WfDownloadTimeoutRunnable(this, titlePair));
                        } else {
                            netImageStore.updateHave(titlePair.getKey(), string);
                            this.holder.service.handler.post(new WfDownloadSuccessRunnable(this, titlePair));
                        }
                        netImageStore.close();
                        ReceiveMessage.jyMessages.add(titlePair);
                    } catch (Exception e) {
                        Log.e("WFdown", "err", e);
                        NetImageStore netImageStore = new NetImageStore(this.holder.service.getApplicationContext());
                        netImageStore.open();
                        netImageStore.updateHave(titlePair.getKey(), "下载超时");
                        this.holder.service.handler.post(new WfDownloadExceptionRunnable(this, titlePair));
                        netImageStore.close();
                        ReceiveMessage.jyMessages.add(titlePair);
                    }
                } else {
                    NetImageStore netImageStore = new NetImageStore(this.holder.service.getApplicationContext());
                    netImageStore.open();
                    netImageStore.updateHave(titlePair.getKey(), "下载超时");
                    this.holder.service.handler.post(new WfFileExistsRunnable(this, titlePair));
                    netImageStore.close();
                    ReceiveMessage.jyMessages.add(titlePair);
                }
            }
            // Because every branch adds its pair to jyMessages, this removal drains the pairs
            // handled in this pass.
            ReceiveMessage.mailMessages.removeAll(ReceiveMessage.jyMessages);
            ReceiveMessage.newsMessages.clear();
        } while (ReceiveMessage.mailMessages.size() != 0);
        ReceiveMessage.dialogFlag = true;
    }

    /**
     * Returns true only when the canonical path of the file starts with the directory's canonical
     * path plus a separator. For example, with dir "/w", "/w/a" passes, while "/w2/a" and
     * "/w/../a" do not. An IOException returns false.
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
