/*
 * Background worker that fetches a group's details for the activity's chatId and groupId2 and, on
 * an OK reply, opens LinShiActivity with the type chat. The decoded reply is kept in result. A
 * reply of timeout, or one starting with ERROR, posts RequestTimeoutTask. Any other reply is
 * stored with AppConfig.setChannelName, and an OK reply also posts DismissDialogIfShowingTask
 * before the new screen starts. DismissRequestDialogTask is posted after every reply and after any
 * caught exception.
 */
package cn.gartador.chat;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.valvara.gartador.member.LinShiActivity;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

final class GroupRequestThread extends Thread {

        GroupRequestThread(ChatMenuListener listener) {
            this.listener = listener;
        }

        final ChatMenuListener listener;
        /**
         * Decoded server reply, written only by run; it stays null if the server call or the
         * decode throws.
         */
        String result;

        public final void run() {

            try {
                result = CodeCipher.decode(ServerApi.fetchGroup(
                        listener.activity.chatId,
                        listener.activity.groupId2));
                AppConfig.addTraffic(listener.activity.getApplicationContext(), 0.416F);
                Log.i("TAG", "result__________________" + result);
                // Example: a decoded reply of timeout, or one such as ERROR1, shows the timeout
                // toast and opens no screen; every other reply is split on '|'.
                if (result.equals("timeout") || result.startsWith("ERROR")) {
                    listener.activity.uiHandler.post(new RequestTimeoutTask(this));
                } else {

                    String groupMem[] = result.split("\\|");
                    if (result != null) {
                        // Every reply that passed the timeout and ERROR check is saved here,
                        // before the OK test, so a non-OK reply is saved as well.
                        AppConfig.setChannelName(result);
                        success = false;
                        // Example: OK|abc gives group_im abc; a reply with no second field throws
                        // at groupMem[1] after DismissDialogIfShowingTask has already been posted,
                        // and the catch then sets success to false.
                        if (groupMem[0].equals("OK")) {
                            listener.activity.uiHandler.post(new DismissDialogIfShowingTask(this));
                            String group_im = groupMem[1];
                            Bundle bundle = new Bundle();
                            bundle.putString("KEY_GroupName", listener.activity.chatId);
                            bundle.putString("KEY_MGroupIM", group_im);
                            bundle.putString("KEY_MGtitle", listener.activity.groupId2);
                            // The type extra is the only bundle entry that differs from the one
                            // GroupEnterThread builds for AddActivity.
                            bundle.putString("type", "chat");
                            Intent myIntent = new Intent();
                            myIntent.setClass(listener.activity, LinShiActivity.class);
                            myIntent.putExtras(bundle);
                            listener.activity.startActivity(myIntent);
                        }
                    }
                }
            } catch (final Exception e) {
                success = false;
            }
            // memberDialog is dismissed here even when DismissDialogIfShowingTask already closed
            // it; both tasks swallow any error from dismiss.
            listener.activity.uiHandler.post(new DismissRequestDialogTask(this));
        }

        /**
         * Starts true; run sets it to false on the reply-splitting path and on any exception, so
         * after run it stays true only when the timeout or ERROR branch was taken.
         */
        boolean success = true;
}
