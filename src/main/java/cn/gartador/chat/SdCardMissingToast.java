package cn.gartador.chat;

import android.widget.Toast;

final class SdCardMissingToast implements Runnable {
    final VoiceRecordTouchListener owner;

    SdCardMissingToast(VoiceRecordTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Duration 1 is the value of Toast.LENGTH_LONG; posted from the start thread.
        Toast.makeText(owner.activity.getApplicationContext(),"SDCard不存在", 1).show();
    }
}
