/*
 * Timer task that RecordStartThread schedules once a second. Each run sends an empty message with
 * what 20 to the activity's uiHandler, so the handling runs on that handler's thread.
 */
package cn.gartador.chat;

import android.os.Message;

import java.util.TimerTask;

final class RecordTimerTask extends TimerTask {
    final VoiceRecordTouchListener owner;

    RecordTimerTask(VoiceRecordTouchListener voicerecordtouchlistener) {
        super();
        owner = voicerecordtouchlistener;
    }

    @Override
    public final void run() {
        new Message();
        owner.activity.uiHandler.sendEmptyMessage(20);
    }
}
