/*
 * Fetches group details on a background thread with the activity's groupName and selectedName.
 * When the decoded reply's first "|" field is "OK", the second field goes to AddActivity together
 * with the group name and selectedName as the title. Other replies and failures post a toast
 * runnable to uiHandler: "timeout" or a checked-style Exception shows the timeout toast, while a
 * non-OK reply or a RuntimeException shows the group-list error.
 */
package cn.valvara.gartador.member;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

final class QueryGroupThread extends Thread {
    QueryGroupThread(MemberActivity activity) {
        this.activity = activity;
    }
    final MemberActivity activity;

    @Override
    public final void run() {
        try {
            String groupOwner = ServerApi.fetchGroup(
                    activity.groupName, activity.selectedName);
            // 0.416 of traffic is counted for each reply, before it is inspected.
            AppConfig.addTraffic(activity.getApplicationContext(), 0.416f);
            Log.d("TAG", "result=" + CodeCipher.decode(groupOwner));
            // "timeout" has to match the whole decoded reply; the reply is decoded again for each
            // use.
            if (!CodeCipher.decode(groupOwner).equals("timeout")) {
                String[] split = CodeCipher.decode(groupOwner).split(
                        "\\|");
                Log.d("TAG", "split=" + split[0]);
                if (split[0].equals("OK")) {
                    // A bare "OK" with no "|" makes split[1] throw ArrayIndexOutOfBoundsException,
                    // which ends in GroupListErrorRunnable.
                    String strCheck = split[1];
                    Bundle bundle = new Bundle();
                    Log.i("TAG",
                            1 + activity.groupName);
                    Log.i("TAG", 2 + strCheck);
                    Log.i("TAG",
                            3 + activity.selectedName);
                    bundle.putString("KEY_GroupName", activity.groupName);
                    bundle.putString("KEY_MGroupIM", strCheck);
                    bundle.putString("KEY_MGtitle",
                            activity.selectedName);
                    Intent adGroupDialog = new Intent(activity,
                            AddActivity.class);
                    adGroupDialog.putExtras(bundle);
                    // The activity is started directly from this background thread, while the
                    // error paths go through uiHandler.
                    activity.startActivity(adGroupDialog);
                } else {
                    activity.uiHandler.post(new GroupListErrorRunnable(this));
                }
            } else {
                activity.uiHandler.post(new TimeoutToastRunnable2(this));
            }
        } catch (RuntimeException e1) {
            // The catch order matters: runtime failures such as a malformed reply show the
            // group-list error, and any other Exception shows the timeout toast.
            e1.printStackTrace();
            activity.uiHandler.post(new GroupListErrorRunnable(this));
        } catch (Exception e1) {
            e1.printStackTrace();
            activity.uiHandler.post(new TimeoutToastRunnable2(this));
        }
    }
}
