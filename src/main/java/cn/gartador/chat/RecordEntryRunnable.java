/*
 * Runs on the handler after RoomRecordThread has filled roomEntries: it titles roomTip with the
 * entry's first ### field, creates or refreshes the list adapter, and shows roomLayout.
 */
package cn.gartador.chat;

import android.view.View;

final class RecordEntryRunnable implements Runnable {
    final RoomRecordThread thread;
    private final String roomEntry;
    RecordEntryRunnable(final RoomRecordThread thread, final String entry) {
        this.thread = thread;
        roomEntry = entry;
    }
    public final void run() {
        try {
            final String[] entryParts = roomEntry.split("###");
            thread.activity.roomTip.setText(entryParts[0] + "进入记录");
        } catch (final Exception exception) {
            thread.activity.roomTip.setText("进入记录");
        }
        // The adapter is created once and kept in mediaType; later runs only call
        // notifyDataSetChanged on it.
        if (thread.activity.mediaType == null) {
            thread.activity.mediaType = new RoomListAdapter(thread.activity);
            thread.activity.roomList.setAdapter( thread.activity.mediaType);
        } else  thread.activity.mediaType.notifyDataSetChanged();
        thread.activity.roomLayout.setVisibility(View.VISIBLE);
    }
}
