/*
 * Rewinds the completed MediaPlayer to position 0; it does not call start on the player itself.
 */
package cn.valvara.gartador.service;

import android.media.MediaPlayer;

final class PlaybackLoopListener implements MediaPlayer.OnCompletionListener {
    final ReceiveMessage messageService;

    PlaybackLoopListener(ReceiveMessage messageService) {
        this.messageService = messageService;
    }

    public final void onCompletion(MediaPlayer player) {
        player.seekTo(0);
    }
}
