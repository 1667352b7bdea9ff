/*
 * Sends a scheduled message on a background thread and reports the result through uiHandler.
 * tabMode picks the request: 1 sends to the whole team, 2 sends to the recipients held in
 * logBuffer, and any other value makes no request. The reply is decoded with CodeCipher and mapped
 * to one of the schedule or upload tasks, and each of those tasks dismisses uploadDialog.
 */
package cn.gartador.more;

import android.util.Log;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

/*
 * Send schedule request to server
 */
final class SendRequestThread extends Thread {
    final ctgActivity activity;

    SendRequestThread(ctgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            String response;

            switch (activity.tabMode) {
                case 1:
                    // The send time is the date text, a space, the time text and ":00". For
                    // example, a time of "08:30" ends the value with "08:30:00".
                    response = ServerApi.sendTeamMessage(
                            activity.teamId,
                            activity.contentEdit.getText().toString(),
                            activity.dateEdit.getText().toString() + " "
                                    + activity.timeEdit.getText().toString() + ":00");
                    // Traffic is added only after an actual request; the two paths that make no
                    // request add nothing.
                    AppConfig.addTraffic(activity.getApplicationContext(), 0.416f);
                    break;
                case 2:
                    // A null logBuffer, or one of at most one character, means no recipient was
                    // picked. The string "timeout" is then encoded with CodeCipher.encodeOrNull
                    // instead of contacting the server.
                    if (activity.logBuffer == null || activity.logBuffer.toString().length() <= 1) {
                        response = CodeCipher.encodeOrNull("timeout");
                    } else {
                        Log.d("erroe", "sb:" + activity.logBuffer.toString());
                        response = ServerApi.sendPrivateMessage(
                                activity.teamId,
                                activity.contentEdit.getText().toString(),
                                activity.logBuffer.toString(),
                                activity.dateEdit.getText().toString() + " "
                                        + activity.timeEdit.getText().toString() + ":00");
                        AppConfig.addTraffic(activity.getApplicationContext(), 0.416f);
                    }
                    break;
                default:
                    response = CodeCipher.encodeOrNull("timeout");
                    break;
            }

            String decoded = CodeCipher.decode(response);
            Log.d("test", "string:" + decoded);
            // Replies are tested in this order: equal to "timeout", starting with OK|, and exactly
            // ERROR|088. Anything else posts UploadFailTask.
            if (decoded.equals("timeout")) {
                activity.uiHandler.post(new UploadTimeoutTask2(this));
            } else if (decoded.startsWith("OK|")) {
                // For example, "OK|0" posts ScheduleSuccessTask and "OK|2" posts
                // SchedulePartialFailTask with ["OK","2"]. "OK|" splits to ["OK"] and posts
                // ScheduleResetSuccessTask.
                String[] parts = decoded.split("\\|");
                if (parts.length > 1) {
                    if (parts[1].equals("0")) {
                        activity.uiHandler.post(new ScheduleSuccessTask(this));
                    } else {
                        activity.uiHandler.post(new SchedulePartialFailTask(this, parts));
                    }
                } else {
                    activity.uiHandler.post(new ScheduleResetSuccessTask(this));
                }
            } else if (decoded.equals("ERROR|088")) {
                activity.uiHandler.post(new TeamNoScheduleTask(this));
            } else {
                // upload failed
                activity.uiHandler.post(new UploadFailTask(this));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            // Encoding and I/O failures both end in UploadFailTask, so uploadDialog is still
            // dismissed.
            e.printStackTrace();
            activity.uiHandler.post(new UploadFailTask(this));
        } catch (IOException e) {
            e.printStackTrace();
            activity.uiHandler.post(new UploadFailTask(this));
        }
    }
}
