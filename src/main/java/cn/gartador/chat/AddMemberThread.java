/*
 * Sends the add-member request off the UI thread and reports the result through
 * ChatActivity.uiHandler. It passes chatId and the phone and name fields to
 * ServerApi.modifyTeamMember, decodes the reply with CodeCipher, and posts
 * AddMemberSuccessRunnable when the reply starts with OK. A reply that is not OK posts
 * AddMemberFailedRunnable. A null reply or any exception posts AddMemberFailedRunnable2.
 */
package cn.gartador.chat;

import android.util.Log;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

final class AddMemberThread extends Thread {

    AddMemberThread(AddMemberClickListener addMemberClickListener) {
        super();
        this.owner = addMemberClickListener;
    }

    /**
     * Gives the result runnables access to the activity and to the progress dialog they dismiss.
     */
    final AddMemberClickListener owner;

    @Override
    public final void run() {
        String modifyTeamMember;
        try {
            modifyTeamMember = ServerApi.modifyTeamMember("add",
                    owner.activity.chatId,
                    owner.activity.managerPhoneEdit.getText().toString(),
                    owner.activity.inputEdit.getText()
                            .toString());
            // Adds a fixed 0.264 to the traffic count once the call returns, whatever the reply.
            // An exception thrown by the call skips this step.
            AppConfig.addTraffic(owner.activity.getApplicationContext(), 0.264F);
            if (modifyTeamMember != null) {
                modifyTeamMember = CodeCipher.decode(modifyTeamMember);
                Log.d("TAG", new StringBuilder("添加:")
                        .append(modifyTeamMember)
                        .toString());
                // Only a decoded reply that begins with OK counts as success.
                if (modifyTeamMember.startsWith("OK")) {

                    owner.activity.uiHandler.post(
                            new AddMemberSuccessRunnable(this));
                } else {
                    owner.activity.uiHandler.post(
                            new AddMemberFailedRunnable(this));
                }

            } else {
                owner.activity.uiHandler.post(
                        new AddMemberFailedRunnable2(this));

            }

        } catch (RuntimeException e) {
            e.printStackTrace();
            owner.activity.uiHandler.post(
                    new AddMemberFailedRunnable2(this));
        } catch (Exception e) {
            e.printStackTrace();
            owner.activity.uiHandler.post(
                    new AddMemberFailedRunnable2(this));
        }

    }

}
