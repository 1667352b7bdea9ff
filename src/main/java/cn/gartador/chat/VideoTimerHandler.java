/*
 * Handles the code-1 ticks from VideoTickTask. Each tick adds one to elapsedSeconds and shows the
 * formatted time. At 20 seconds it stops the recorder, cancels the timer and switches the screen
 * from recording to reviewing. Other message codes only reach the base Handler.
 */
package cn.gartador.chat;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

/**
 * Handler that updates the recording timer.
 */
final class VideoTimerHandler extends Handler {

    /**
     * Time text.
     */
    private CharSequence timeText;
    final ChatShowVideo video;

    VideoTimerHandler(final ChatShowVideo video) {
        this.video = video;
    }

    /**
     * Deal with handler message.
     * @param msg Message.
     */
    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
            case 1:
                video.elapsedSeconds++;
                Log.d("TAG", "reclen" + video.elapsedSeconds);
                timeText = ChatShowVideo.formatDuration(video.elapsedSeconds);
                // The test is exact equality, so the stop runs only on the tick that brings the
                // count to 20; ticks at 19 just update the text.
                if (video.elapsedSeconds == 20) {

                    try {
                        // Exceptions from stop are swallowed, so the screen still switches to the
                        // review views.
                        video.recorder.stop();
                    } catch (Exception e) {
                        // ignored
                    }
                    video.recording = false;
                    video.sizeText.setVisibility(View.VISIBLE);
                    // Cancelling both the task and the timer stops further scheduled ticks.
                    video.tickTask.cancel();
                    video.timer.cancel();
                    // Shows the recorded file's size in whole kilobytes, rounded down.
                    video.sizeText.setText((video.videoFile.length() / 1024) + "KB");
                    video.previewView.setVisibility(View.GONE);
                    video.stopButton.setVisibility(View.GONE);
                    video.previewFrame.setVisibility(View.VISIBLE);
                    video.saveButton.setVisibility(View.VISIBLE);
                    video.sendButton.setVisibility(View.VISIBLE);
                    video.previewImage.setVisibility(View.VISIBLE);
                }
                // The time label is made visible on every tick, including the one that stops
                // recording.
                video.runTimeText.setVisibility(View.VISIBLE);
                video.runTimeText.setText(timeText + "");
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
