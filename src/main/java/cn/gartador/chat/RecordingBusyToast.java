/*
 * Runnable that RecordStartThread posts when recordReady was cleared before recording started. It
 * shows a short toast using the touch listener's activity context.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class RecordingBusyToast implements Runnable {
    final VoiceRecordTouchListener owner;

    RecordingBusyToast(VoiceRecordTouchListener voicerecordtouchlistener) {
        owner = voicerecordtouchlistener;
    }

    @Override
    public final void run() {
        Toast.makeText(owner.activity.getApplicationContext(),"录音正在忙...",Toast.LENGTH_SHORT).show();
    }
}
