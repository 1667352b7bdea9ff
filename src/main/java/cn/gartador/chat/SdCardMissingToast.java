/*
 * Runnable that RecordStartThread posts to uiHandler when StoragePaths reports no mounted SD card,
 * so the toast is built on the handler's thread rather than the worker.
 */
package cn.gartador.chat;

import android.widget.Toast;

final class SdCardMissingToast implements Runnable {
    final VoiceRecordTouchListener owner;

    SdCardMissingToast(VoiceRecordTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // A long toast, posted from the start thread.
        Toast.makeText(owner.activity.getApplicationContext(),"SDCard不存在", Toast.LENGTH_LONG).show();
    }
}
