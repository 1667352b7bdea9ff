/*
 * Adds a member on a worker thread. It sends an "add" request with the group name and the typed
 * phone and name, records traffic and decodes the reply. It then posts one of three result
 * runnables to uiHandler, since those runnables touch views and the dialog.
 */
package cn.valvara.gartador.member;

import android.util.Log;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.net.ServerApi;

final class AddMemberThread2 extends Thread {
    final AddMemberClickListener listener;

    AddMemberThread2(AddMemberClickListener listener) {
        this.listener = listener;
    }

    public final void run() {
        try {
            // The fields are read on this worker thread, so the values sent are whatever the
            // inputs hold when run() starts.
            String reply = ServerApi.modifyTeamMember("add",
                            listener.activity.groupName, listener.activity.phoneInput
                                    .getText().toString(),
                            listener.activity.nameInput.getText().toString());
            // Traffic is counted whenever the call returns, even with a null reply; an exception
            // from the call skips it.
            AppConfig.addTraffic(listener.activity
                    .getApplicationContext(), 0.264F);
            if (reply != null) {
                String decoded = CodeCipher.decode(reply);
                Log.d("TAG",
                        (new StringBuilder("\u6DFB\u52A0:")).append(decoded).toString());
                // Only a decoded reply that starts with "OK" counts as success; any other reply
                // posts the failure toast.
                if (decoded.startsWith("OK")) {
                    listener.activity.uiHandler
                            .post(new AddMemberSuccessRunnable(this));
                } else {
                    listener.activity.uiHandler
                            .post(new AddMemberFailureRunnable(this));
                }
            } else {
                // A null reply, like either exception below, posts DismissAddFailureRunnable
                // instead of the failure toast runnable.
                listener.activity.uiHandler
                        .post(new DismissAddFailureRunnable(this));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            listener.activity.uiHandler
                    .post(new DismissAddFailureRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
            listener.activity.uiHandler
                    .post(new DismissAddFailureRunnable(this));
        }
    }
}
