/*
 * Background worker that asks the server for a group's details, using the activity's chatId and
 * groupId2, and then either opens AddActivity or posts an error toast. The reply is passed through
 * CodeCipher.decode and split on '|'; when the first field is OK, the second field is handed to
 * AddActivity as KEY_MGroupIM. A decoded reply of exactly timeout posts GroupEnterTimeoutTask, any
 * other non-OK reply or caught exception posts GroupListErrorTask, and DismissWaitDialogTask is
 * posted afterwards on all of these paths.
 */
package cn.gartador.chat;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.valvara.gartador.member.AddActivity;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

 final class GroupEnterThread extends Thread {

        GroupEnterThread(ChatMenuListener listener) {
            this.listener = listener;
        }
        final ChatMenuListener listener;

        public final void run() {
            try {
                String result = ServerApi.fetchGroup(listener.activity.chatId,
                        listener.activity.groupId2);
                // Traffic is counted as soon as the call returns, before the reply is inspected,
                // so timeout and error replies are counted too.
                AppConfig.addTraffic(listener.activity.getApplicationContext(), 0.416F);
                Log.d("TAG", "result=" + CodeCipher.decode(result));
                if (!CodeCipher.decode(result).equals("timeout")) {

                    String groupMem[] = CodeCipher.decode(result).split("\\|");
                    Log.d("TAG", "split=" + groupMem[0]);
                    if (groupMem[0].equals("OK")) {
                        // Example: a decoded reply OK|abc splits into OK and abc, and abc becomes
                        // KEY_MGroupIM; a bare OK has no second field, so this line throws and the
                        // catch below posts the error toast.
                        String group_im = groupMem[1];
                        Bundle bundle = new Bundle();
                        Log.i("TAG", 1 + listener.activity.chatId);
                        Log.i("TAG", 2 + group_im);
                        Log.i("TAG", 3 + listener.activity.groupId2);
                        bundle
                                .putString("KEY_GroupName", listener.activity.chatId);
                        bundle.putString("KEY_MGroupIM", group_im);
                        bundle.putString("KEY_MGtitle", listener.activity.groupId2);
                        Intent myIntent = new Intent(listener.activity, AddActivity.class);
                        myIntent.putExtras(bundle);
                        // The new screen is started directly from this worker thread, not through
                        // uiHandler.
                        listener.activity.startActivity(myIntent);
                    } else {
                        listener.activity.uiHandler.post(new GroupListErrorTask(this));
                    }
                } else {
                    listener.activity.uiHandler.post(new GroupEnterTimeoutTask(this));
                }
            } catch (final RuntimeException e) {
                // Both catch blocks react the same way: print the stack trace and post the
                // group-list error toast.
                e.printStackTrace();
                listener.activity.uiHandler.post(new GroupListErrorTask(this));
            } catch (final Exception e) {
                e.printStackTrace();
                listener.activity.uiHandler.post(new GroupListErrorTask(this));
            }
            // Reached after the success path, the error paths and any caught exception, so the
            // dialog closes however the request ended.
            listener.activity.uiHandler.post(new DismissWaitDialogTask(this));
        }

}
