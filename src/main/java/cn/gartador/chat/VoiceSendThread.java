/*
 * Sends a recorded audio file on a worker thread. It reads the clip's duration with a MediaPlayer.
 * When that works, it queues an "add" event for display, stores the message in the local database,
 * puts an AudioMessageRecord into ReceiveMessage.deliveredMessages, and calls sendVoiceStart. A
 * failed read posts VoicePlayerStopRunnable instead. activity.mediaDuration carries the seconds
 * into the queued item and the stored row. canSend is the same busy flag TextSendThread uses.
 */
package cn.gartador.chat;

import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.util.Log;

import cn.valvara.gartador.R;
import cn.valvara.gartador.db.MessageStore;
import cn.valvara.gartador.model.AudioMessageRecord;
import cn.valvara.gartador.model.ChatEvent;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;

import java.io.File;
import java.util.UUID;

final class VoiceSendThread extends Thread {
    final ChatActivity activity;
    /**
     * The recorded clip. Its path is the content, remark and delivery key, and its byte length is
     * stored cast to int.
     */
    private final File audioFile;
    /**
     * Divisor for the duration check; a value of -1 is accepted explicitly.
     */
    private final long limit;

    VoiceSendThread(ChatActivity activity, File file, long limit) {
        this.activity = activity;
        this.audioFile = file;
        this.limit = limit;
    }

    @Override
    public final void run() {
        String uuid = UUID.randomUUID().toString();
        try {
            // Waits 200 ms before the file is opened; an interrupt is printed and the thread
            // carries on.
            sleep(200L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        BitmapFactory.decodeResource(activity.getApplicationContext().getResources(), R.drawable.ic_media_embed_play);
        // The player is used only to read the duration, in milliseconds divided by 1000 and
        // truncated, so 4500 ms gives 4 seconds.
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(audioFile.getPath());
            player.prepare();
            activity.mediaDuration = player.getDuration() / 1000;
        } catch (Exception ignored) {
            // -1 marks a file that could not be prepared and sends the run to the else branch.
            activity.mediaDuration = -1;
        }
        Log.d("erroe", "duration:" + activity.mediaDuration);
        if (activity.mediaDuration != -1 && (activity.mediaDuration / limit < 3L || activity.mediaDuration / limit > 0L || limit == -1L)) {
            WorkflowNotice chatFileItem;
            ChatEvent chatEvent;
            // Queueing mirrors TextSendThread: poll canSend every 500 ms if it is taken, claim it,
            // add the event with the duration as status, post a "send" updater, and release it.
            if (!activity.canSend) {
                // wait until the previous message has been queued
                while (!activity.canSend) {
                    try {
                        sleep(500L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                activity.canSend = false;
                // chatFileItem is kept after queueing because its title timestamp is reused for
                // the stored row.
                chatFileItem = new WorkflowNotice(1, null, 30, " ", "0", audioFile.getPath(), audioFile.getPath(), (int) audioFile.length(), activity.chatId);
                chatFileItem.setRemark(audioFile.getPath());
                chatFileItem.setTitle(ChatActivity.currentTimestamp());
                chatFileItem.setId(uuid);
                chatFileItem.setStatus(activity.mediaDuration);
                chatFileItem.setType(AppConfig.getHeadText());
                chatEvent = new ChatEvent("add", chatFileItem, 0, 0, 0);
                activity.pendingMessages.add(chatEvent);
                activity.mainHandler.post(ChatActivity.newMessageListUpdater(activity, "send"));
                activity.canSend = true;
            } else {
                activity.canSend = false;
                chatFileItem = new WorkflowNotice(1, null, 30, " ", "0", audioFile.getPath(), audioFile.getPath(), (int) audioFile.length(), activity.chatId);
                chatFileItem.setRemark(audioFile.getPath());
                chatFileItem.setTitle(ChatActivity.currentTimestamp());
                chatFileItem.setId(uuid);
                chatFileItem.setStatus(activity.mediaDuration);
                chatEvent = new ChatEvent("add", chatFileItem, 0, 0, 0);
                activity.pendingMessages.add(chatEvent);
                activity.mainHandler.post(ChatActivity.newMessageListUpdater(activity, "send"));
                activity.canSend = true;
            }
            if (activity.chatDatabase == null) {
                activity.chatDatabase = new MessageStore(activity.getApplicationContext());
                activity.chatDatabase.open();
            }
            Log.d("TAG", "音频录音大小:" + audioFile.length());
            // Storage uses the same groupId, groupId2 and chatId branches as TextSendThread; when
            // no branch matches, nothing is stored.
            if (activity.groupId.length() < 2 && activity.groupId2.equals("0") && !activity.chatId.equals("JustForSystem") && !activity.chatId.equals("business")) {
                activity.chatDatabase.insertBusinessMessageWithGroupPerson(audioFile.getPath(), "1", activity.chatId, "", "3", "0", audioFile.getPath(), (int) audioFile.length(), chatFileItem.getTitle(), "", uuid, activity.mediaDuration, AppConfig.getHeadText());
            } else if (activity.groupId.length() < 2 && activity.groupId2.length() > 1 && !activity.chatId.equals("JustForSystem") && !activity.chatId.equals("business")) {
                activity.chatDatabase.insertGroupMessageWithMgroup(audioFile.getPath(), "1", activity.chatId, "", "3", activity.groupId2, "0", audioFile.getPath(), (int) audioFile.length(), chatFileItem.getTitle(), "", uuid, activity.mediaDuration, AppConfig.getHeadText());
            } else if (activity.groupId.length() > 2 && !activity.chatId.equals("JustForSystem") && !activity.chatId.equals("business")) {
                activity.chatDatabase.insertGroupMessage(audioFile.getPath(), "1", activity.chatId, activity.groupId, "3", "0", audioFile.getPath(), (int) audioFile.length(), chatFileItem.getTitle(), "", uuid, activity.mediaDuration, AppConfig.getHeadText());
            } else if (activity.groupId.length() > 2 && activity.chatId.equals("JustForSystem") && !activity.chatId.equals("business")) {
                activity.chatDatabase.insertSystemMessage(audioFile.getPath(), "1", activity.groupId, "3", "0", audioFile.getPath(), (int) audioFile.length(), chatFileItem.getTitle(), "", uuid, activity.mediaDuration, AppConfig.getHeadText());
            } else if (activity.groupId.length() > 2 && !activity.chatId.equals("JustForSystem") && activity.chatId.equals("business")) {
                activity.chatDatabase.insertBusinessMessage(audioFile.getPath(), "1", activity.groupId, "3", "0", audioFile.getPath(), (int) audioFile.length(), chatFileItem.getTitle(), "", uuid, activity.mediaDuration, AppConfig.getHeadText());
            }
            AudioMessageRecord audioRecord = new AudioMessageRecord(activity.chatId, activity.groupId, activity.groupId2, audioFile.getPath(), activity.service);
            audioRecord.setMid(uuid);
            // Keyed by file path rather than uuid; the uuid travels inside the record as its mid.
            ReceiveMessage.deliveredMessages.put(audioFile.getPath(), audioRecord);
            activity.sendVoiceStart();
        } else {
            activity.uiHandler.post(new VoicePlayerStopRunnable(this));
        }
        // Set on both outcomes: after queueing, or after the failure runnable is posted.
        activity.autoScroll2 = true;
    }
}
