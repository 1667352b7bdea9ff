/*
 * Background lookup that runs off the UI thread. It sends the chat's groupId, encoded by
 * CodeCipher, to the server's "quickget" call and decodes the reply. It then posts the outcome to
 * the activity's uiHandler as a runnable: a reply starting with "OK" hands two info arrays to the
 * activity before the info screen opens, and other replies each pick a toast. Whether the request
 * succeeds or throws, the thread ends by posting DismissDialogRunnable2.
 */
package cn.gartador.chat;

import android.util.Log;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

/**
 * 快速获取用户信息
 */
final class FetchInfoThread extends Thread {
    final FetchInfoClickListener owner;

    FetchInfoThread(FetchInfoClickListener fetchinfoclicklistener) {
        super();
        owner = fetchinfoclicklistener;
    }

    @Override
    public final void run() {
        try {
            String response = ServerApi.submitBlog("quickget", "", (new StringBuilder("&objphone=")).append(
                    CodeCipher.encodeOrNull(owner.activity.groupId)).toString(),
                    owner.activity.getApplicationContext());
            Log.d("TAG", (new StringBuilder("快速进微言原始返回:")).append(response).toString());
            // A null response posts nothing except the final dismiss runnable.
            if (response != null) {
                String decodedResponse = CodeCipher.decode(response);
                Log.d("TAG", (new StringBuilder("快速进微言原始返回:")).append(decodedResponse).toString());
                if (decodedResponse.startsWith("OK")) {
                    // After "OK" the fields are split on "|". Field 1 is "0" for an unregistered
                    // number; otherwise it holds two blocks joined by "%%", the first split on
                    // "~~" and the second on "$$". For example, "OK|a~~b%%c$$d" gives _infoF
                    // {"a","b"} and _infoF2 {"c","d"}.
                    String[] parts = decodedResponse.split("\\|");
                    if (!parts[1].equals("0")) {
                        String[] infoFF = parts[1].split("%%");
                        String[] _infoF = infoFF[0].split("~~");
                        String[] _infoF2 = infoFF[1].split("\\$\\$");
                        // Both arrays are handed to the activity before OpenWyInfoRunnable is
                        // posted, so the info screen opens only after these calls return.
                        owner.activity.getObjonlineinfo(_infoF);
                        owner.activity.getPhoneInfo(_infoF2);
                        owner.activity.uiHandler.post(new OpenWyInfoRunnable(this));
                    } else {
                        owner.activity.uiHandler.post(new NotRegisteredToast(this));
                    }
                } else if (decodedResponse.equals("timeout")) {
                    owner.activity.uiHandler.post(new TimeoutToast(this));
                } else {
                    // A non-OK reply containing "objNoneRegister" posts PeerNotRegisteredToast;
                    // every other reply posts SelfNotRegisteredToast.
                    if (decodedResponse != null && decodedResponse.indexOf("objNoneRegister") != -1) {
                        owner.activity.uiHandler.post(new PeerNotRegisteredToast(this));
                    } else {
                        owner.activity.uiHandler.post(new SelfNotRegisteredToast(this));
                    }
                }
            }
        } catch (Exception _ex) {
            Log.e("error", "err", _ex);
            AppConfig.writeErrorLog("error", _ex.getStackTrace(), _ex.toString());
            owner.activity.uiHandler.post(new InfoFetchFailedToast(this));
        }
        // This post follows the try/catch, so it runs after both the success path and an
        // exception.
        owner.activity.uiHandler.post(new DismissDialogRunnable2(this));
    }
}
