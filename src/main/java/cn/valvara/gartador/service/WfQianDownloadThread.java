/*
 * Downloads queued files into the Tuya directory until ReceiveMessage.pubMessages is empty, then
 * sets rangeFlag. Each pass copies pubMessages into rushMessages and stores a status for every
 * pair in NetImageStore. Each pair is then added to errorMessages, whatever the outcome, so it can
 * be removed from pubMessages. This thread shows no toasts: the only notice is the WF_qian
 * broadcast posted after a download that did not time out.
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

final class WfQianDownloadThread extends Thread {
    final MessageHandler holder;

    WfQianDownloadThread(MessageHandler holder) {
        super();
        this.holder = holder;
    }

    public final void run() {
        // Repeat until no queued file is left
        do {
            // The queue is copied once per pass, so entries added during a pass are handled by the
            // next one.
            ReceiveMessage.rushMessages.addAll(ReceiveMessage.pubMessages);
            Iterator iterator = ReceiveMessage.rushMessages.iterator();
            while (iterator.hasNext()) {
                TitlePair titlePair = (TitlePair) iterator.next();
                File dir = StoragePaths.getTuyaDir();
                File file = new File(new StringBuilder(String.valueOf(dir.getPath())).append("/").append(titlePair.getValue()).toString());
                Log.d("WFqiandown", "path:" + titlePair.getKey());
                Log.d("WFqiandown", "path长:" + titlePair.getKey().length());
                // The target must resolve inside the Tuya directory and must not exist yet.
                // Otherwise the pair is only marked with the timeout text, without any notice.
                if (isInsideDir(dir, file) && !file.exists()) {
                    try {
                        // CR and LF are stripped from the source before downloading, while the
                        // stored status still uses the unstripped key.
                        String string = ServiceClient.downloadFileWithTimeout(titlePair.getKey().replaceAll("\r", "").replaceAll("\n", ""), file.getPath(), 60);
                        Log.d("WFqiandown", "离线下载返回:" + string);
                        NetImageStore netImageStore = new NetImageStore(this.holder.service.getApplicationContext());
                        netImageStore.open();
                        // Only an exact "timeout" result is recorded as the timeout text. Any
                        // other result string becomes the pair's status and triggers the
                        // broadcast.
                        if (string.equals("timeout")) {
                            netImageStore.updateHave(titlePair.getKey(), "下载超时");
                        } else {
                            netImageStore.updateHave(titlePair.getKey(), string);
                            this.holder.service.handler.post(new WfQianBroadcastRunnable(this));
                        }
                        netImageStore.close();
                        ReceiveMessage.errorMessages.add(titlePair);
                    } catch (Exception e) {
                        Log.e("WFqiandown", "err", e);
                        NetImageStore netImageStore = new NetImageStore(this.holder.service.getApplicationContext());
                        netImageStore.open();
                        netImageStore.updateHave(titlePair.getKey(), "下载超时");
                        netImageStore.close();
                        ReceiveMessage.errorMessages.add(titlePair);
                    }
                } else {
                    NetImageStore netImageStore = new NetImageStore(this.holder.service.getApplicationContext());
                    netImageStore.open();
                    netImageStore.updateHave(titlePair.getKey(), "下载超时");
                    netImageStore.close();
                    ReceiveMessage.errorMessages.add(titlePair);
                }
            }
            // Every branch adds its pair to errorMessages, so this removal empties pubMessages of
            // the pairs handled in this pass.
            ReceiveMessage.pubMessages.removeAll(ReceiveMessage.errorMessages);
            ReceiveMessage.rushMessages.clear();
        } while (ReceiveMessage.pubMessages.size() != 0);
        ReceiveMessage.rangeFlag = true;
    }

    /**
     * Resolves both paths canonically and requires the directory path plus a separator as a
     * prefix. For example, with dir "/t", "/t/a" passes but "/t/../a" resolves to "/a" and fails.
     * An IOException yields false.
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
