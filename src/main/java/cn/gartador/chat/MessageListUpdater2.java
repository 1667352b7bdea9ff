/*
 * Applies queued ChatEvents from pendingMessages to fileItems and clears the queue, then sets the
 * history list's transcript mode from tag, notifies chatAdapter and plays the activity animation.
 * "add" events append an item and may queue a ChatEntry in pendingMessages2 and post
 * updateRunnable; "update" events rewrite an existing item's author and status.
 */
package cn.gartador.chat;

import android.util.Log;
import android.widget.ListView;

import java.util.ArrayList;

import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.model.ChatEntry;
import cn.valvara.gartador.model.ChatEvent;

final class MessageListUpdater2 implements Runnable {

	MessageListUpdater2(ChatActivity chatActivity, String s) {
		activity = chatActivity;
		tag = s;
	}

	public final void run() {
		if (activity.pendingMessages != null
				&& activity.pendingMessages.size() > 0) {
			for (int i = 0; i < activity.pendingMessages.size(); i++) {
				ChatEvent chatevent = (ChatEvent) activity.pendingMessages
						.get(i);
				if (chatevent.getType().equals("add")) {
					activity.fileItems.add(chatevent.getItem());
					// Entries reach pendingMessages2 only when groupId2 is longer than one
					// character; the list is created lazily on the first such add.
					if (activity.groupId2.length() > 1) {
						if (activity.pendingMessages2 == null)
							activity.pendingMessages2 = new ArrayList();
						// Items with index 30 and kind 0 are queued with their position in
						// fileItems, which is size minus one because the item was just appended; a
						// list grown to 5 gives position 4.
						if (chatevent.getItem().getIndex() == 30
								&& chatevent.getItem().getKind() == 0) {
							if (activity.fileItems.size() - 1 >= 0) {
								activity.pendingMessages2.add(new ChatEntry(
										chatevent.getItem(),
										activity.fileItems.size() - 1));
								// The auto-login flag is cleared before posting updateRunnable, so
								// a second matching item in the same batch is only queued and does
								// not post it again.
								if (AppConfig.isAutoLogin()) {
									AppConfig.setAutoLogin(false);
									activity.uiHandler
											.post(activity.updateRunnable);
								}
							}
						}
					}
				} else if (chatevent.getType().equals("update")) {
					// The event's index must be a valid position in fileItems holding a
					// WorkflowNotice; the duration is stored as text through setAuthor, so 12
					// becomes "12".
					WorkflowNotice itemnotice = (WorkflowNotice) activity.fileItems
							.get(chatevent.getIndex());
					itemnotice.setAuthor((new StringBuilder(String
							.valueOf(chatevent.getDuration()))).toString());
					itemnotice.setStatus(chatevent.getStatus());
					activity.fileItems.set(chatevent.getIndex(), itemnotice);
				}
			}

			// Clearing after the loop means each applied event is handled once; the next run
			// starts from an empty queue.
			activity.pendingMessages.clear();
		}
		Log.d("tag", (new StringBuilder("tag:")).append(tag).toString());
		// Always scroll after a send. Otherwise the normal transcript mode, which scrolls only if
		// the bottom is already visible.
		if (!tag.equals("send")) {
			if (activity.historyListView != null)
				activity.historyListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
		} else if (activity.historyListView != null)
			activity.historyListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		if (activity.chatAdapter != null)
			activity.chatAdapter.notifyDataSetChanged();
		activity.playAnimation();
	}

	private final String tag;
	final ChatActivity activity;
}
