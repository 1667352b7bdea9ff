/*
 * Worker thread started by a voice-button press that sets up and starts recording, keeping all its
 * state on the ChatActivity reached through the touch listener. It stops any leftover recorder and
 * timer, builds a fresh MediaRecorder writing to a temp .amr file in the chat's directory, and
 * waits half a second. It then either starts recording with a one-second RecordTimerTask or, if
 * recordReady was cleared meanwhile, abandons the attempt. When preparing or starting fails, or
 * recordReady was cleared, the flags are reset, the timer is cancelled and the recording popup is
 * dismissed, so a later press can start again.
 */
package cn.gartador.chat;

import android.media.MediaRecorder;
import android.util.Log;

import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

import java.io.File;
import java.util.Timer;

final class RecordStartThread extends Thread {
    final VoiceRecordTouchListener touchListener;

    RecordStartThread(VoiceRecordTouchListener touchListener) {
        super();
        this.touchListener = touchListener;
    }

    @Override
    public final void run() {
		try {
			// The thread was built without a Runnable, so super.run() does nothing here.
			super.run();
			// stop() throws on a recorder that is null or not recording; the catch only drops the
			// reference, because a fresh recorder is created right after either way.
			try{
                touchListener.activity.recorder.stop();
                touchListener.activity.refreshTimer.cancel();
                touchListener.activity.refreshTask.cancel();
                touchListener.activity.recorder = null;
            }catch(Exception e){
                touchListener.activity.recorder =null;
            }
            touchListener.activity.recorder = new MediaRecorder();//直接新建recorder对象 不用再关闭
			// With no SD card, the new recorder is released and cleared before returning, and the
			// toast is posted to the UI thread, because Toast must not be created on this worker.
			if (!StoragePaths.isSdCardMounted()){
                touchListener.activity.uiHandler.post(new SdCardMissingToast(touchListener));
                touchListener.activity.recorder.release();
                touchListener.activity.recorder = null;
				return ;
			}

			// MediaRecorder needs the source, then the output format, then the encoder, then the
			// output file, all before prepare(); calling them in another order throws
			// IllegalStateException.
			touchListener.activity.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			touchListener.activity.recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
			touchListener.activity.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);

			try{
                // The temp name is the encoded prefix plus "_", a random part added by
                // createTempFile, and the ".amr" suffix.
                String voiceName = CodeCipher.encodeHexOrNull("我自己");
				//生成临时的语音文件,后缀为.amr
                touchListener.activity.audioFile = File.createTempFile(voiceName + "_", ".amr",
                        StoragePaths.getImageDir(touchListener.activity.chatId));
				Log.d("TAG", "生成文件:" + touchListener.activity.audioFile);
				touchListener.activity.recorder.setOutputFile(touchListener.activity.audioFile.getAbsolutePath());
			}catch(Exception e){
				//注意：这里报错，recordReady就为false
                touchListener.activity.recordReady =false;
			}
			try{
                touchListener.activity.recorder.prepare();

				//开始录制语音
				try{
					// recordReady is read only after this pause, so a change the touch listener
					// makes during it decides which branch runs.
					Thread.sleep(500);
				}catch(InterruptedException ie){
					ie.printStackTrace();
				}
				Log.d("TAG", "flag:"+ touchListener.activity.recordReady);
				if(touchListener.activity.recordReady){
					Log.d("TAG", "语音1");
                    touchListener.activity.recorder.start();
                    // The Timer is a daemon. It fires RecordTimerTask at once and then every 1000
                    // ms until the touch listener or a failure path cancels it.
                    touchListener.activity.refreshTask = new RecordTimerTask(touchListener);
                    touchListener.activity.refreshTimer = new Timer(true);
                    touchListener.activity.refreshTimer.schedule(touchListener.activity.refreshTask, 0, 1000);
				}else{
					Log.d("TAG", "语音2");
                    // The attempt is abandoned: the temp file is deleted, autoScroll2, filePending
                    // and recordReady go back to true, and RecordingBusyToast is posted.
                    touchListener.activity.autoScroll2 = true;
                    touchListener.activity.filePending = true;
                    touchListener.activity.recordReady = true;
                    if (touchListener.activity.audioFile != null) {
                        touchListener.activity.audioFile.delete();
                    }
                    touchListener.activity.audioFile = null;
                    touchListener.activity.uiHandler.post(new RecordingBusyToast(touchListener));
					// stop() on a recorder that was prepared but never started throws
					// IllegalStateException, so the catch releases it instead.
					try{
                        touchListener.activity.recorder.stop();
                        touchListener.activity.recorder = null;//直接新建recorder对象 不用再关闭
					}catch(Exception e){
                        if (touchListener.activity.recorder != null)
                            touchListener.activity.recorder.release();
                        touchListener.activity.recorder =null;
					}
					// Both references must be non-null before either is cancelled; cancelling a
					// Timer or TimerTask that was already cancelled has no effect.
					if ((touchListener.activity.refreshTask != null)&&( touchListener.activity.refreshTimer != null)){
                        touchListener.activity.refreshTask.cancel();
                        touchListener.activity.refreshTimer.cancel();
					}
					if ((touchListener.activity.recordPopup != null)&& (touchListener.activity.recordPopup.isShowing())){
                        touchListener.activity.recordPopup.dismiss();
					}
				}
			}catch (Exception e){
				// Failures in prepare() or start() land here. The idle flags are restored, the
				// audioFile reference is cleared, and the recorder, timer and popup are torn down
				// as in the abandon branch.
				Log.e("erroe","语音内:",e);
                AppConfig.writeErrorLog( "error", e.getStackTrace(), e.toString());
                touchListener.activity.autoScroll2 = true;
                touchListener.activity.filePending = true;
                touchListener.activity.recordReady = true;
                touchListener.activity.audioFile = null;
				try{
                    touchListener.activity.recorder.stop();
                    touchListener.activity.recorder = null;//直接新建recorder对象 不用再关闭
				}catch(Exception _e){
                    touchListener.activity.recorder =null;
				}
				if ((touchListener.activity.refreshTask != null)&&( touchListener.activity.refreshTimer != null)){
                    touchListener.activity.refreshTask.cancel();
                    touchListener.activity.refreshTimer.cancel();
				}
				if ((touchListener.activity.recordPopup != null)&& (touchListener.activity.recordPopup.isShowing())){
                    touchListener.activity.recordPopup.dismiss();
				}
			}
		} catch (Exception e) {
            // Reached when creating or configuring the recorder throws, outside the inner
            // handlers. Hold mode is switched off, recordReady is restored, and any recording or
            // menu popup is closed.
            touchListener.activity.isHoldMode = false;
            touchListener.activity.recordReady = true;
			if (touchListener.activity.recordPopup!=null){
                touchListener.activity.recordPopup.dismiss();
			}
			if (touchListener.activity.menuPopup!=null && touchListener.activity.menuPopup.isShowing()){
                touchListener.activity.menuPopup.dismiss();
                touchListener.activity.enableMoodSmilys();
                touchListener.activity.restoreWakeLock();
                touchListener.activity.filePending = true;
			}
			Log.e("erroe","chat_audio",e);
            AppConfig.writeErrorLog( "error", e.getStackTrace(), e.toString());
            // RecorderBusyToast takes this thread rather than the touch listener, and reaches the
            // activity through the thread's touchListener field.
            touchListener.activity.uiHandler.post(new RecorderBusyToast(this));
            if (touchListener.activity.menuPopup!=null){
                if(touchListener.activity.menuPopup.isShowing()){
                    touchListener.activity.menuPopup.dismiss();
                    touchListener.activity.enableMoodSmilys();
                    touchListener.activity.restoreWakeLock();
                }
                touchListener.activity.filePending = true;
            }
			try {
                // If stop() throws, the following cancel calls are skipped and the catch only
                // drops the recorder reference.
                touchListener.activity.recorder.stop();
                touchListener.activity.refreshTimer.cancel();
                touchListener.activity.refreshTask.cancel();
                touchListener.activity.recorder =null;
			} catch (Exception _e) {
                touchListener.activity.recorder =null;
			}
            ChatActivity.logError("Chat3", e);
			Log.d("error", "录制语音");
		}
	}
}
