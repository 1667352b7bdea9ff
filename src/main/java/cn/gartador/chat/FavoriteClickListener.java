/*
 * Handles the favorite action on a chat item, but only while activity.copyPopup is non-null. It
 * first closes the popup (ending edit mode and resetting the list) and hides the input footer. For
 * index 0x32 it starts a FileTransferThread. For other indexes it stores the item in a fresh
 * CollectDbHelper under a type string from "1" to "4" and shows a success toast. Transfers are
 * serialized through the shared activity.transferIdle flag, which this listener clears and
 * FileTransferThread sets back.
 */
package cn.gartador.chat;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.db.CollectDbHelper;

import java.io.File;

final class FavoriteClickListener implements View.OnClickListener {
    /**
     * Used only in the debug logs of the 0x1e and 0x28 branches.
     */
    private final String text;
    private final WorkflowNotice item;
    /**
     * Package-private so FileTransferThread and its runnables can reach the activity through
     * parent.activity.
     */
    final ChatActivity activity;

    FavoriteClickListener(ChatActivity activity,
                          WorkflowNotice item, String messageText) {
        this.activity = activity;
        this.item = item;
        text = messageText;
    }

    @Override
    public final void onClick(View view) {
        // When copyPopup is null the whole click is ignored: nothing is hidden, stored or
        // transferred.
        if (this.activity.copyPopup != null) {
            if ((this.activity.copyPopup != null) && (this.activity.copyPopup.isShowing())) {
                this.activity.copyPopup.dismiss();
                this.activity.closeEditMode();
                this.activity.resetRecyclerView();
            }
            this.activity.hideInputFooter();
            // Indexes other than 0x32, 0x14, 0xa, 0x1e and 0x28 only create the helper and store
            // nothing.
            if (this.item.getIndex() != 0x32) {
                // A new CollectDbHelper replaces activity.collectDb on every click.
                this.activity.collectDb = new CollectDbHelper(this.activity.getApplicationContext());
                if (this.item.getIndex() == 0x14) {
                    String messageText = ChatActivity.getMessageText(this.item.getTimestamp());
                    try {
                        // meeting messages keep their text after the last "##"
                        if (messageText.indexOf("meeting##") != -1) {
                            String[] parts = messageText.split("##");
                            // Example: "a##meeting##hello" splits into ["a","meeting","hello"] and
                            // keeps "hello"; "meeting##" alone yields ["meeting"] because split
                            // drops trailing empty strings.
                            messageText = parts[(-1 + parts.length)];
                        }
                    } catch (Exception ex) {
                        // Any failure while splitting falls back to the whole unsplit text.
                        messageText = ChatActivity.getMessageText(this.item.getTimestamp());
                    }
                    // The extracted text is passed through ChatActivity.getMessageText once more
                    // before being stored as type "1".
                    this.activity.collectDb.insertCollect(ChatActivity.getMessageText(messageText), "1", "");
                    Toast.makeText(this.activity.getApplicationContext(), "收藏信息成功！", Toast.LENGTH_SHORT).show();
                } else if (this.item.getIndex() == 0xa) {
                    // Only values containing "_mid" are stored, as type "2"; others are skipped
                    // silently with no toast.
                    if (this.item.getTimestamp().indexOf("_mid") != -1) {
                        this.activity.collectDb.insertCollect(this.item.getTimestamp(), "2", "");
                        Toast.makeText(this.activity.getApplicationContext(), "收藏信息成功！", Toast.LENGTH_SHORT).show();
                    }
                } else if (this.item.getIndex() == 0x1e) {
                    Log.d("TAG", "str1:" + this.text);
                    Log.d("TAG", "str2:" + this.item.getTimestamp());
                    File file = new File(this.item.getTimestamp());
                    // The value is used as a file path and is stored only if that file exists and
                    // is longer than 10 bytes; otherwise no toast is shown.
                    if ((file.exists()) && (file.length() > 10L)) {
                        this.activity.collectDb.insertCollect(this.item.getTimestamp(), "3", "");
                        Toast.makeText(this.activity.getApplicationContext(), "收藏信息成功！", Toast.LENGTH_SHORT).show();
                    }
                } else if (this.item.getIndex() == 0x28) {
                    Log.d("TAG", "str1:" + this.text);
                    Log.d("TAG", "str2:" + this.item.getTimestamp());
                    File file = new File(this.item.getTimestamp());
                    // Same existence and size rule as the 0x1e branch, but the record is stored as
                    // type "4".
                    if ((file.exists()) && (file.length() > 10L)) {
                        this.activity.collectDb.insertCollect(this.item.getTimestamp(), "4", "");
                        Toast.makeText(this.activity.getApplicationContext(), "收藏信息成功！", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // only one file transfer may run at a time
                if (this.activity.transferIdle) {
                    // Cleared here on the UI thread; FileTransferThread sets it back to true on
                    // every exit path.
                    this.activity.transferIdle = false;
                    new FileTransferThread(this, this.item)
                            .start();
                } else {
                    // While a transfer is running, a second click only shows a "please wait"
                    // toast.
                    Toast.makeText(this.activity.getApplicationContext(), "文件转存中,请稍后", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
