/*
 * Sends the reply typed into replyEdit. Non-empty text shows uploadDialog and starts a
 * LoadDataThread that runs uploadJob; empty text only shows a short toast.
 */
package cn.valvara.gartador.main;

import android.view.View;
import android.widget.Toast;

final class SearchClickListener implements View.OnClickListener {
    final PLShowActivity activity;

    SearchClickListener(PLShowActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        String reply = activity.replyEdit.getText().toString();
        // The length is checked without trimming, so a reply made only of spaces still starts an
        // upload.
        if (reply.length() > 0) {
            try {
                activity.uploadDialog.show();
            } catch (Exception ignored) {
            }
            new LoadDataThread(this).start();
        } else {
            Toast.makeText(activity.getApplicationContext(), "\u8bf7\u8f93\u5165\u5185\u5bb9", Toast.LENGTH_SHORT).show();
        }
    }
}
