/*
 * Handles an "OK|" reply with no field after the separator: it logs a fixed message, dismisses
 * submitDialog and shows a fixed toast.
 */
package cn.valvara.gartador.main;

import android.util.Log;
import android.widget.Toast;

final class NicknameRejectedRunnable implements Runnable {
    final NicknameSubmitThread owner;

    NicknameRejectedRunnable(NicknameSubmitThread nicknameSubmitthread) {
        owner = nicknameSubmitthread;
    }

    @Override
    public final void run() {
        // The toast is inside the try, so a failed dismiss also suppresses it.
        try {
            Log.d("quest", "\u4e0d\u53ef\u73a9");
            owner.owner.activity.submitDialog.dismiss();
            Toast.makeText(owner.owner.activity.getApplicationContext(), "\u63d0\u4ea4\u6635\u79f0\u5931\u8d25,\u8bf7\u68c0\u67e5\u7f51\u7edc\u6216\u7a0d\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
        } catch (Exception exception) {
        }
    }
}
