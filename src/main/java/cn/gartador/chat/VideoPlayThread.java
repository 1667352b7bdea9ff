/*
 * Background worker that downloads the file for one list entry, saves it, measures its length,
 * records the result and then hands off to the UI. The entry at position in fileItems supplies the
 * address through getRemark and the row id. The bytes are written to this.file's path, the length
 * in seconds is stored through chatDatabase.updateVoiceFile, and an update ChatEvent is queued for
 * the chat view. While notFinished is set, OpenVideoTask is posted to open the file; any exception
 * shows a retry toast and is logged.
 */
package cn.gartador.chat;

import android.media.MediaPlayer;
import android.widget.Toast;

import cn.valvara.gartador.net.ServiceClient;
import cn.valvara.gartador.model.ChatEvent;

import java.io.File;

final class VideoPlayThread extends Thread {

        VideoPlayThread(final ChatActivity activity, final int position, final String remark,
                        final File file) {
            this.activity = activity;
            this.position = position;
            this.remark = remark;
            this.file = file;
        }

        final ChatActivity activity;
        private final int position;
        private final String remark;
        private final File file;

        public final void run() {
            File file;
            try {
                // The cast needs the entry at position to be a WorkflowNotice; anything else
                // throws into the catch below.
                final WorkflowNotice memberItem = (WorkflowNotice) activity.fileItems.get(position);
                file = new File(remark);
                final byte flash[] = ServiceClient.downloadBytes(memberItem.getRemark());
                // The local file now names the written file, while this.file keeps the requested
                // path that OpenVideoTask later receives.
                file = ChatActivity.writeBytesToFile(flash, this.file.getPath());
                // 获取长度
                MediaPlayer player = new MediaPlayer();
                int duration;
                try {
                    player.setDataSource(file.getPath());
                    player.prepare();
                    // getDuration reports milliseconds; for example, 95400 ms becomes 95 seconds
                    // after integer division.
                    duration = player.getDuration() / 1000;
                } catch (Exception e) {
                    // A file the player cannot prepare is recorded with duration 0 instead of
                    // failing the whole step.
                    duration = 0;

                } finally {
                    // release runs on both paths, so the player is freed each time.
                    player.release();
                }
                activity.chatDatabase.updateVoiceFile(file.getPath(),
                        duration, memberItem.getId());

                final ChatEvent chat = new ChatEvent(
                        "update", null, position, 1,
                        duration);
                // The event is added to pendingMessages before the update task is posted to
                // mainHandler.
                activity.pendingMessages.add(chat);
                activity.mainHandler.post(activity.updateChatTask("update"));

                // When notFinished is false nothing is opened, although the download and database
                // update have already happened.
                if (activity.notFinished) {

                    activity.uiHandler.post(new OpenVideoTask(this, this.file));
                }
            } catch (final Exception e) {
                // Toast 只能在主线程显示
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(activity.getApplicationContext(), "点击视频异常,请重试...",
                                Toast.LENGTH_SHORT).show();
                    }
                });
                // The exception is logged under the tag Chat26 after the toast has been scheduled.
                ChatActivity.logError("Chat26", e);
            }

        }


}
