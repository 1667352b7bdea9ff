/*
 * Sends an image from a result intent on a background thread through ChatActivity.sendImage. Each
 * failure type is logged and answered by its own toast runnable, which is posted to uiHandler
 * because the send runs off the UI thread.
 */
package cn.gartador.chat;

import android.content.Intent;
import android.graphics.Bitmap;

import java.io.FileNotFoundException;
import java.io.IOException;

final class ImageSendThread extends Thread {
	public final void run() {
		try {
            ChatActivity.sendImage(chatActivity, intent, videoPath);
		} catch (FileNotFoundException e) {
		    ChatActivity.logError("Chat8-1", e);
		    chatActivity.uiHandler.post(new SendFailNotFoundToastRunnable(this));
		} catch (IOException e) {
		    ChatActivity.logError("Chat8-2", e);
            chatActivity.uiHandler.post(new SendFailIoToastRunnable(this));
		} catch(final Exception e) {
            chatActivity.uiHandler.post(new SendFailExceptionRunnable(this, e));
        }
	}

    ImageSendThread(ChatActivity chatActivity, Intent intent) {
        super();
        this.chatActivity = chatActivity;
        this.intent = intent;
    }

    final ChatActivity chatActivity;
    private final Intent intent;
    private String videoPath;
    private Bitmap bitmap;
}
