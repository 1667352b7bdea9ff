/*
 * Builds a new MessageAdapter over the activity's messages and binds it to the chat list view with
 * multiple choice enabled; it runs wherever the posting handler runs.
 */
package cn.gartador.chat;

import android.widget.ListView;

final class SetPopAdapterTask implements Runnable {
    final ChatMessageReceiver receiver;

    SetPopAdapterTask(ChatMessageReceiver chatMessageReceiver) {
        receiver = chatMessageReceiver;
    }

    @Override
    public void run() {
        receiver.activity.messageAdapter = new MessageAdapter(receiver.activity,
                receiver.activity.getApplicationContext());
        receiver.activity.chatListView.setAdapter(receiver.activity.messageAdapter);
        receiver.activity.chatListView
                .setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    }
}
