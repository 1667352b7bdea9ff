/*
 * Sends a doodle off the UI thread. It reads the intent's "name" extra and passes the intent and
 * name to activity.sendDoodle. A missing name or any thrown exception posts a send-failed runnable
 * to activity.uiHandler. FileNotFoundException and IOException are logged here under their own
 * tags first.
 */
package cn.gartador.chat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;

final class SendMessageThread extends Thread {
    private final Intent intent;
    final ChatActivity activity;
    private Bitmap bitmap;
    private String name;

    SendMessageThread(ChatActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void run() {
        try {
            this.name = this.intent.getStringExtra("name");
            // A null name skips sendDoodle entirely.
            if (this.name != null) {
                this.activity.sendDoodle(this.intent, this.name);
            } else {
                Log.d("TAG", "发送涂鸦:" + this.name);
                this.activity.uiHandler.post(new SendFailToastRunnable(this));
            }
        } catch (FileNotFoundException e) {
            // FileNotFoundException is a subclass of IOException, so this catch must stay first;
            // after the IOException catch it would be unreachable and fail to compile.
            ChatActivity.logError("Chat8-1", e);
            this.activity.uiHandler.post(new WifiLibErrorRunnable(this));
        } catch (IOException e) {
            ChatActivity.logError("Chat8-2", e);
            this.activity.uiHandler.post(new WifiLibIoErrorRunnable(this));
        } catch (Exception e) {
            // Other exceptions are handed to SendErrorRunnable, which logs them on the UI thread.
            this.activity.uiHandler.post(new SendErrorRunnable(this, e));
        }
    }
}
