/*
 * Loads a larger page of stored chat messages on a worker thread. The page is 10 more than the
 * items already shown, and the query is chosen from the activity's group ids. Each row goes to
 * ChatActivity.addChatItem, and then MessagesRefreshRunnable is posted to uiHandler. Any failure
 * posts ReadErrorRunnable instead and logs "Chat21".
 */
package cn.gartador.chat;

import android.database.Cursor;
import android.util.Log;

import cn.valvara.gartador.db.MessageStore;

final class MoreMessagesLoader extends Thread {
    final ChatActivity activity;
    private final int mode;

    MoreMessagesLoader(ChatActivity activity) {
        this.activity = activity;
        this.mode = 1;
    }

    @Override
    public final void run() {
        try {
            int size = activity.fileItems.size();
            // With 20 items shown, pageSize becomes 30.
            activity.pageSize = size + 10;
            if (activity.chatDatabase == null) {
                activity.chatDatabase = new MessageStore(activity.getApplicationContext());
                activity.chatDatabase.open();
            }
            Cursor cursor;
            // A groupId shorter than two characters with groupId2 "0" reads recent messages. A
            // short groupId with any other non-empty groupId2 reads by that group; all other cases
            // read by groupId.
            if (activity.groupId.length() < 2 && activity.groupId2.equals("0")) {
                cursor = activity.chatDatabase.queryGroupMessagesRecent(activity.chatId, activity.pageSize);
            } else if (activity.groupId.length() < 2 && activity.groupId2.length() > 0) {
                cursor = activity.chatDatabase.queryGroupMessagesByMgroup(activity.chatId, activity.groupId2, activity.pageSize);
            } else {
                cursor = activity.chatDatabase.queryGroupMessages(activity.chatId, activity.groupId, activity.pageSize);
            }
            activity.startManagingCursor(cursor);
            while (cursor.moveToNext()) {
                ChatActivity.addChatItem(activity, cursor, cursor.getCount() + 1);
            }
            activity.uiHandler.post(new MessagesRefreshRunnable(this, mode));
            activity.stopManagingCursor(cursor);
            cursor.close();
            ChatActivity.scrollToLatestMessage(activity);
        } catch (Exception e) {
            ChatActivity.scrollToLatestMessage(activity);
            activity.uiHandler.post(new ReadErrorRunnable(this));
            ChatActivity.logError("Chat21", e);
            Log.d("error", "添加更多信息出错");
        }
    }
}
