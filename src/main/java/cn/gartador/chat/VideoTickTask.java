/*
 * Timer callback that sends message code 1 to tickHandler, so VideoTimerHandler advances the
 * recording clock on the handler's thread.
 */
package cn.gartador.chat;

import android.os.Message;

import java.util.TimerTask;

final class VideoTickTask extends TimerTask {
    final ChatShowVideo video;

    VideoTickTask(ChatShowVideo video) {
        this.video = video;
    }


    @Override
    public void run() {
        Message message = new Message();
        message.what = 1;
        video.tickHandler.sendMessage(message);
    }
}
