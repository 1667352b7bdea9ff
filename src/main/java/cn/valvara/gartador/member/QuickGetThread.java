/*
 * Fetches the selected member's card data on a background thread and posts the outcome to the
 * activity's handler. A "quickget" request is sent with the member's encoded 11-character id, and
 * the decoded reply is split into the user's card and the peer's card. Both cards are saved before
 * wyinfoActivity is opened. Every other reply maps to a toast. DismissProgressRunnable is posted
 * last, after the normal path or a caught Exception.
 */
package cn.valvara.gartador.member;

import android.util.Log;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

final class QuickGetThread extends Thread {
    QuickGetThread(MemberActivity activity) {
        this.activity = activity;
    }

    final MemberActivity activity;

    @Override
    public final void run() {
        try {
            // objphone is the first 11 characters of selectedName, encoded; a shorter name throws
            // and ends in FetchInfoFailedRunnable.
            String result = ServerApi.submitBlog("quickget", "",
                    "&objphone=" + CodeCipher.encodeOrNull(activity.selectedName.substring(0, 11)),
                    activity.getApplicationContext());
            Log.d("TAG", "快速进微言原始返回:" + result);
            // A null reply posts no toast; only the closing dismiss follows.
            if (result != null) {
                result = CodeCipher.decode(result);
                Log.d("TAG", "快速进微言原始返回:" + result);
                if (result.startsWith("OK")) {
                    // 此时解析对方的描述信息
                    String[] remain = result.split("\\|");
                    // The second field has the form "<tagged>%%<hide>": "OK|a~~b%%c$$d" gives
                    // tagged [a, b] and hide [c, d]. A missing "%%" throws into the catch.
                    if (!remain[1].equals("0")) {
                        String[] ress = remain[1].split("%%");
                        String[] tagged = ress[0].split("~~");
                        String[] hide = ress[1].split("\\$\\$");
                        // the requester's own card first: it sets the vest (AppConfig.getCategory)
                        // that the peer's card is read against
                        MemberActivity.saveBlogInfo(activity, hide);
                        MemberActivity.buildMemberInfoOf(activity, tagged);
                        activity.handler.post(new OpenWyInfoRunnable(this));
                    } else {
                        activity.handler.post(new NoRegisteredLogRunnable(this));
                    }
                } else if (result.equals("timeout")) {
                    activity.handler.post(new QuickGetTimeoutRunnable(this));
                } else if (result != null && result.indexOf("objNoneRegister") != -1) {
                    activity.handler.post(new PeerNotRegisteredRunnable(this));
                } else {
                    activity.handler.post(new NoRegistrationRunnable(this));
                }
            }
        } catch (Exception e) {
            Log.e("error", "err", e);
            activity.handler.post(new FetchInfoFailedRunnable(this));
        }
        // Posted after both the normal and the exception path, so infoDialog closes after any
        // toast has been queued.
        activity.handler.post(new DismissProgressRunnable(this));
    }
}
