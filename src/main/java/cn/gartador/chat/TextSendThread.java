/*
 * Sends a typed text message on a worker thread. It queues an "add" event for display, stores the
 * message in the local database, and puts a ChatMessage2 into ReceiveMessage.readStates. Then it
 * calls the activity's sendVoiceStop. activity.canSend serves as a busy flag around queueing. One
 * uuid and timestamp are made up front and reused for the queued item, the stored row and the
 * ChatMessage2, so all three share an id.
 */
package cn.gartador.chat;

import android.util.Log;

import cn.valvara.gartador.db.MessageStore;
import cn.valvara.gartador.model.ChatEvent;
import cn.valvara.gartador.model.ChatMessage2;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;

import java.util.UUID;

final class TextSendThread extends Thread {
    final ChatActivity activity;
    private final String text;

    TextSendThread(ChatActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        ChatEvent chatEvent;
        WorkflowNotice chatFileItem;
        String uuid = UUID.randomUUID().toString();
        String timestamp = ChatActivity.currentTimestamp();
        // Both branches queue the same event. This one first polls canSend every 500 ms until it
        // turns true, then claims it; an interrupt is printed and polling continues.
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
            chatFileItem = new WorkflowNotice(1, text.getBytes(), 20, "", "0", text, text, 0, activity.chatId);
            chatFileItem.setTitle(timestamp);
            chatFileItem.setId(uuid);
            chatFileItem.setType(AppConfig.getHeadText());
            chatEvent = new ChatEvent("add", chatFileItem, 0, 0, 0);
            activity.pendingMessages.add(chatEvent);
            // canSend is released only after the updater is posted to mainHandler, so the next
            // sender finds this event already queued.
            activity.mainHandler.post(ChatActivity.newMessageListUpdater(activity, "send"));
            activity.canSend = true;
        } else {
            activity.canSend = false;
            chatFileItem = new WorkflowNotice(1, text.getBytes(), 20, "", "0", text, text, 0, activity.chatId);
            chatFileItem.setTitle(timestamp);
            chatFileItem.setId(uuid);
            chatFileItem.setType(AppConfig.getHeadText());
            chatEvent = new ChatEvent("add", chatFileItem, 0, 0, 0);
            activity.pendingMessages.add(chatEvent);
            activity.mainHandler.post(ChatActivity.newMessageListUpdater(activity, "send"));
            activity.canSend = true;
        }
        // The database is opened lazily and kept on the activity for later senders and loaders.
        if (activity.chatDatabase == null) {
            activity.chatDatabase = new MessageStore(activity.getApplicationContext());
            activity.chatDatabase.open();
        }
        // Text messages are stored with a duration of 0.
        activity.mediaDuration = 0;
        // Storage follows groupId, groupId2 and chatId. With groupId "", groupId2 "0" and chatId
        // "42", the first call runs. A short groupId with a longer groupId2 uses the mgroup
        // insert. A groupId over two characters picks group, system ("JustForSystem") or business
        // storage by chatId. A two-character groupId matches no branch, so nothing is stored.
        if (activity.groupId.length() < 2 && activity.groupId2.equals("0") && !activity.chatId.equals("JustForSystem") && !activity.chatId.equals("business")) {
            activity.chatDatabase.insertBusinessMessageWithGroupPerson(text, "1", activity.chatId, "", "1", "0", text, 0L, timestamp, "", uuid, activity.mediaDuration, AppConfig.getHeadText());
        } else if (activity.groupId.length() < 2 && activity.groupId2.length() > 1 && !activity.chatId.equals("JustForSystem") && !activity.chatId.equals("business")) {
            activity.chatDatabase.insertGroupMessageWithMgroup(text, "", activity.chatId, "", "", activity.groupId2, "", text, 0L, timestamp, "", uuid, activity.mediaDuration, AppConfig.getHeadText());
        } else if (activity.groupId.length() > 2 && !activity.chatId.equals("JustForSystem") && !activity.chatId.equals("business")) {
            activity.chatDatabase.insertGroupMessage(text, "", activity.chatId, activity.groupId, "", "", text, 0L, timestamp, "", uuid, activity.mediaDuration, AppConfig.getHeadText());
        } else if (activity.groupId.length() > 2 && activity.chatId.equals("JustForSystem") && !activity.chatId.equals("business")) {
            Log.d("TAG", "Custmermessage save1");
            activity.chatDatabase.insertSystemMessage(text, "", activity.groupId, "", "", text, 0L, timestamp, "", uuid, activity.mediaDuration, AppConfig.getHeadText());
        } else if (activity.groupId.length() > 2 && !activity.chatId.equals("JustForSystem") && activity.chatId.equals("business")) {
            activity.chatDatabase.insertBusinessMessage(text, "1", activity.groupId, "1", "0", text, 0L, timestamp, "", uuid, activity.mediaDuration, AppConfig.getHeadText());
        }
        ChatMessage2 chatMessage2 = new ChatMessage2(activity.chatId, activity.groupId, activity.groupId2, text, timestamp, activity.service);
        chatMessage2.setId(uuid);
        // Keyed by the same uuid as the queued event and the database row.
        ReceiveMessage.readStates.put(uuid, chatMessage2);
        activity.sendVoiceStop();
    }
}
