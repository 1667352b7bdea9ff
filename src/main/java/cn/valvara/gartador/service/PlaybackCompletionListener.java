/*
 * Runs when playback completes. It clears ReceiveMessage.cityName, sets unpublishedLabel to "未播放",
 * calls MessageHandler.resetPlayback for the holder, and only then sets cacheFlag.
 */
package cn.valvara.gartador.service;

import android.media.MediaPlayer;

final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final MessageHandler holder;

    PlaybackCompletionListener(MessageHandler p) {
        this.holder = p;
    }

    public final void onCompletion(MediaPlayer player) {
        ReceiveMessage.cityName = "";
        ReceiveMessage.unpublishedLabel = "未播放";
        MessageHandler.resetPlayback(this.holder);
        ReceiveMessage.cacheFlag = true;
    }
}
