/*
 * Completion listener that rewinds the finished MediaPlayer to the start, so the same clip can be
 * played again.
 */
package cn.valvara.gartador.main;

import android.media.MediaPlayer;

final class RestartOnCompletion implements MediaPlayer.OnCompletionListener {
    
    final CameraTestActivity activity;
    
    RestartOnCompletion(CameraTestActivity act) {
        this.activity = act;
    }
    
    @Override
    public final void onCompletion(MediaPlayer mp) {
        mp.seekTo(0);
    }
}
