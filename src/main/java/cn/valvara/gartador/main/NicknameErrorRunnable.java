/*
 * Handles a decoded reply that did not begin with "OK|": it dismisses submitDialog, ignoring any
 * failure, and then always shows a short fixed toast.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class NicknameErrorRunnable implements Runnable {
    final NicknameSubmitThread owner;

    NicknameErrorRunnable(NicknameSubmitThread nicknameSubmitthread) {
        owner = nicknameSubmitthread;
    }

    @Override
    public final void run() {
        try {
            owner.owner.activity.submitDialog.dismiss();
        } catch (Exception exception) {
        }
        Toast.makeText(owner.owner.activity.getApplicationContext(), "\u63d0\u4ea4\u6635\u79f0\u5931\u8d25,\u8bf7\u68c0\u67e5\u7f51\u7edc\u6216\u7a0d\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
    }
}
