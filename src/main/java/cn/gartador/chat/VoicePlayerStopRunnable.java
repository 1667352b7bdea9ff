/*
 * Stops the activity's media player and clears the reference, even when stopping throws (for
 * example, on a null player), then shows a short toast.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class VoicePlayerStopRunnable implements Runnable {
    final VoiceSendThread voiceThread;

    VoicePlayerStopRunnable(VoiceSendThread voiceThread) {
        this.voiceThread = voiceThread;
    }

    @Override
    public final void run() {
        try {
            voiceThread.activity.mediaPlayer.stop();
            voiceThread.activity.mediaPlayer = null;
        } catch (Exception e) {
            voiceThread.activity.mediaPlayer = null;
        }
        Toast.makeText(voiceThread.activity.getApplicationContext(), "", Toast.LENGTH_SHORT).show();
    }
}
