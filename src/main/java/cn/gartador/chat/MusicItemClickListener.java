/*
 * Handles a tap in the music picker. If the activity allows sending, the tapped musicNames entry
 * is sent asynchronously, wrapped as {music:name}; otherwise a toast says sending is not allowed.
 * In both cases pageIndex resets to 0 and the picker dialog closes.
 */
package cn.gartador.chat;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

final class MusicItemClickListener implements AdapterView.OnItemClickListener {

        MusicItemClickListener(ChatActivity activity, AlertDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        final ChatActivity activity;
        private final AlertDialog dialog;

        public final void onItemClick(final AdapterView<?> parent, final View view,
                                      int position, final long id) {
            if (activity.canSendMessage()) {
                final String path = activity.musicNames[position];
                try {
                    // Example: a tapped entry song1 is sent as the text {music:song1}; if
                    // sendAsync throws, the error is only logged and the dialog still closes.
                    activity.sendAsync("{music:" + path + "}");
                } catch (Exception e) {
                    Log.e("error", "err", e);
                }
            } else {
                Toast.makeText(activity.getApplicationContext(),
                        "您尚未允许发送信息", Toast.LENGTH_SHORT).show();
            }
            activity.pageIndex = 0;
            dialog.dismiss();
        }

}
