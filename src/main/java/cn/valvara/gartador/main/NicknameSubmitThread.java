/*
 * Sends the entered nickname off the UI thread and passes the reply to one of four runnables
 * posted to the activity handler. The nickname is encoded with CodeCipher.encodeOrNull, sent
 * through ServerApi.submitGame under "login", and any reply is decoded with CodeCipher.decode. A
 * null reply posts NoResponseRunnable, a reply not starting with "OK|" posts
 * NicknameErrorRunnable, "OK|" with no second field posts NicknameRejectedRunnable, and otherwise
 * the fields are saved before NicknameAcceptedRunnable runs.
 */
package cn.valvara.gartador.main;

import android.util.Log;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.CodeCipher;

final class NicknameSubmitThread extends Thread {
    final NicknameSubmitListener owner;

    NicknameSubmitThread(NicknameSubmitListener listener) {
        owner = listener;
    }

    @Override
    public final void run() {
        try {
            String reply = ServerApi.submitGame("login", new StringBuilder("&nickname=").append(
                    CodeCipher.encodeOrNull(owner.activity.nickEdit.getText().toString())).toString());
            Log.d("quest", new StringBuilder("\u4e0a\u4f20\u5b9e\u9645\u8fd4\u56de:").append(reply).toString());
            if (reply != null) {
                String decoded = CodeCipher.decode(reply);
                Log.d("quest", new StringBuilder("\u4e0a\u4f20\u8fd4\u56de:").append(decoded).toString());
                if (decoded.startsWith("OK|")) {
                    // split takes a regex, so the pipe is escaped. For "OK|a~~b", arr[1] is "a~~b"
                    // and fields becomes ["a", "b"]. For "OK|" alone the trailing empty string is
                    // dropped, leaving one element.
                    String[] arr = decoded.split("\\|");
                    if (arr.length > 1) {
                        String[] fields = arr[1].split("~~");
                        owner.activity.saveGameInfo(fields);
                        owner.activity.handler.post(new NicknameAcceptedRunnable(this));
                    } else {
                        owner.activity.handler.post(new NicknameRejectedRunnable(this));
                    }
                } else {
                    owner.activity.handler.post(new NicknameErrorRunnable(this));
                }
            } else {
                owner.activity.handler.post(new NoResponseRunnable(this));
            }
        } catch (Exception ex) {
            try {
                owner.activity.submitDialog.dismiss();
            } catch (Exception e) {
            }
            Log.e("quest", "up", ex);
        }
    }
}
