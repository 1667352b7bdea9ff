/*
 * Asks the server, on a background thread, to delete one member from the activity's team. The
 * result is posted to uiHandler: DeleteSuccessRunnable with the row position, or
 * DeleteFailureRunnable.
 */
package cn.valvara.gartador.member;

import android.util.Log;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

final class DeleteMemberThread extends Thread {
    DeleteMemberThread(MemberActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    final MemberActivity activity;
    /**
     * Index of the row in activity.displayList; it is passed on unchanged to
     * DeleteSuccessRunnable.
     */
    private final int position;

    @Override
    public final void run() {
        String returnResult = "";
        // selectedName must hold an 11-character id, one separator, then a part ending at "-";
        // "01234567890 Bob-x" sends "01234567890" and "Bob". A missing "-" makes substring throw
        // inside the try.
        int nPosic = activity.selectedName.indexOf("-");
        try {
            returnResult = ServerApi.modifyTeamMember("del",
                    activity.groupName,
                    activity.selectedName.substring(0, 11),
                    activity.selectedName.substring(12, nPosic));
            Log.d("TAG", "删除返回的原始数据:" + returnResult);
            // 0.264 of traffic is counted once a reply arrives, before it is decoded.
            AppConfig.addTraffic(activity.getApplicationContext(), 0.264f);
            // A null reply posts neither runnable.
            if (returnResult != null) {
                returnResult = CodeCipher
                        .decode(returnResult);
                Log.d("TAG", "删除:" + returnResult);
                if (returnResult.startsWith("OK")) {
                    activity.uiHandler.post(new DeleteSuccessRunnable(this, position));
                } else {
                    activity.uiHandler.post(new DeleteFailureRunnable(this));
                }
            }
        } catch (RuntimeException e1) {
            // Both catches do the same thing: any Exception, including a malformed selectedName,
            // ends in the failure toast.
            e1.printStackTrace();
            activity.uiHandler.post(new DeleteFailureRunnable(this));
        } catch (Exception e1) {
            e1.printStackTrace();
            activity.uiHandler.post(new DeleteFailureRunnable(this));
        }
    }
}
