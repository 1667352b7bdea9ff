/*
 * Fetches the records for one room entry on a background thread and passes the results to the UI
 * through the activity's handler. It sends the selected map and the entry's second ### field
 * through ServerApi.sendBeaconData, decodes the reply with CodeCipher, and refills roomEntries
 * from the comma-separated list after the first pipe. Each outcome posts one runnable, and after
 * any outcome a final post dismisses the progress dialog.
 */
package cn.gartador.chat;

import android.util.Log;

import java.util.ArrayList;

final class RoomRecordThread extends Thread {
    final LTActivity activity;
    private final String roomEntry;
    RoomRecordThread(final LTActivity activity, final String entry) {
        this.activity = activity;
        roomEntry = entry;
    }
    public final void run() {
        try {
            // The entry needs at least two ### fields; for example, Hall###F2 sends F2 as the
            // location.
            final String[] roomInfo = roomEntry.split("###");
            final String floorName = roomInfo[1];
            Log.d("LT", "-------------------------------");
            Log.d("LT", "mp:" + activity.selectedMp);
            Log.d("LT", "room:" + floorName);
            final String result = cn.valvara.gartador.net.ServerApi.sendBeaconData(activity.getApplicationContext(), "SubmitRoomLoc", activity.phone, activity.dateText, "&map=" + cn.valvara.gartador.util.CodeCipher.encodeOrNull(activity.selectedMp) + "&loca=" + cn.valvara.gartador.util.CodeCipher.encodeOrNull(floorName));
            if (result != null) {
                final String decoded = cn.valvara.gartador.util.CodeCipher.decode(result);
                Log.d("LT", "获取房间记录:" + decoded);
                if (decoded.startsWith("OK")) {
                    String[] parts = decoded.split("\\|");
                    if (parts.length > 1) {
                        String[] historyList = parts[1].split(",");
                        // roomEntries is cleared and refilled in place before RecordEntryRunnable
                        // is posted, so that runnable sees the complete list.
                        if (activity.roomEntries == null) {
                            activity.roomEntries = new ArrayList();
                        } else {
                            activity.roomEntries.clear();
                        }
                        for (String hn : historyList) {
                            activity.roomEntries.add(hn);
                        }
                        activity.handler.post(new RecordEntryRunnable(this, roomEntry));
                    } else {
                        activity.handler.post(new EmptyDataToast(this));
                    }
                } else if (decoded.equals("timeout")) {
                    activity.handler.post(new RecordTimeoutToast(this));
                } else {
                    activity.handler.post(new RecordFailToast(this));
                }
            } else {
                activity.handler.post(new RecordNullToast(this));
            }
        } catch (final Exception exception) {
            Log.e("LT", "err", exception);
            activity.handler.post(new RecordExceptionToast(this));
        }
        // The dismissal is posted rather than called, so it runs on the handler after the result
        // runnable posted above.
        activity.handler.post(new DismissProgressRunnable2(this));
    }
}
