/*
 * Handles a tap on a chat message after closing any copy popup and hiding the input footer. Index
 * 0x14 copies the message text to the clipboard, keeping only the meeting suffix, then vibrates
 * and shows a toast. Index 0x32 opens the file manager when the offline file already exists.
 * Otherwise it records a pending download in NetImageStore, keyed by getTimestamp(), queues a
 * TitlePair on ReceiveMessage.scanMessages and calls startFileDownload. Other indexes do nothing
 * beyond closing the UI.
 */
package cn.gartador.chat;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.db.NetImageStore;
import cn.valvara.gartador.friend.fileManeger;
import cn.valvara.gartador.security.crypto.VibrateHelper;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.model.TitlePair;

import java.io.File;

final class MessageClickListener implements View.OnClickListener {
    private final WorkflowNotice item;
    final ChatActivity activity;

    MessageClickListener(ChatActivity activity, WorkflowNotice item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if ((this.activity.copyPopup != null) && (this.activity.copyPopup.isShowing())) {
            this.activity.copyPopup.dismiss();
            this.activity.closeEditMode();
            this.activity.resetRecyclerView();
        }
        this.activity.hideInputFooter();

        if (this.item.getIndex() == 0x14) {//20  Clipboard

            ClipboardManager cbm = (ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE);
            String messageText = ChatActivity.getMessageText(this.item.getTimestamp());
            try {
                // meeting messages keep their text after the last "##"
                if (messageText.indexOf("meeting##") != -1) {
                    String[] parts = messageText.split("##");
                    // Example: "x##meeting##hi##there" splits into four parts and the clipboard
                    // gets "there".
                    messageText = parts[(-1 + parts.length)];
                }
            } catch (Exception ex) {
                // On any failure the whole message text is copied instead.
                messageText = ChatActivity.getMessageText(this.item.getTimestamp());
            }
            cbm.setText(messageText);
            new VibrateHelper();
            VibrateHelper.vibrate2(this.activity, 200L);
            Toast.makeText(this.activity.getApplicationContext(),
                    "复制信息成功！", Toast.LENGTH_SHORT).show();
        } else if (this.item.getIndex() == 0x32) {//50  File
            // The file name is the item's data bytes as a String, resolved inside the offline
            // directory.
            File offlineFile = new File(StoragePaths.getOfflineDir().getPath() + "/" + new String(this.item.getData()));
            if (!offlineFile.exists()) {

                NetImageStore fs = new NetImageStore(this.activity.getApplicationContext());
                fs.open();
                Cursor cursor = fs.queryHave(this.item.getTimestamp());
                String isDownloaded = null;
                // The first column of the first row holds the download state; if it is "未下载", a
                // download is already pending, so the click shows a toast and returns without
                // queueing the file twice.
                if (cursor.getCount() > 0) {
                    cursor.moveToNext();
                    isDownloaded = cursor.getString(0);

                    if (isDownloaded.equals("未下载")) {
                        cursor.close();
                        fs.close();
                        Toast.makeText(this.activity.getApplicationContext(), "\u6587\u4ef6\u4e0b\u8f7d\u4e2d", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // The first cursor and store are closed before a second NetImageStore is opened
                // for the write.
                cursor.close();
                fs.close();

                Log.d("offline", "离线1");
                NetImageStore fs2 = new NetImageStore(this.activity.getApplicationContext());
                fs2.open();
                // An existing row is set back to "未下载" and a missing one is inserted, so the state
                // row exists before the download starts.
                if (isDownloaded != null) {
                    fs2.updateHave(this.item.getTimestamp(), "未下载");
                } else {
                    fs2.insertNotDownloaded(this.item.getTimestamp());
                }
                fs2.close();

                // The TitlePair carries the timestamp key and file name, with chatId and groupId
                // as title and subtitle.
                TitlePair tp = new TitlePair(this.item.getTimestamp(), new String(this.item.getData()));
                tp.setTitle(this.activity.chatId);
                tp.setSubtitle(this.activity.groupId);
                // scanMessages is a static list shared beyond this activity; the entry is queued
                // before startFileDownload is called.
                ReceiveMessage.scanMessages.add(tp);
                this.activity.startFileDownload();
                Toast.makeText(this.activity.getApplicationContext(), "文件下载中,请稍后...", Toast.LENGTH_SHORT).show();

            } else {
                // When the file is already present, the file manager is opened with fixed extras
                // instead of opening the file itself.
                Intent it = new Intent(this.activity.getApplicationContext(), fileManeger.class);
                it.putExtra("KEY_GroupName", "JustForSystem");
                it.putExtra("KEY_TYPE", "read_lx");
                this.activity.startActivity(it);
            }
        }

    }
}
