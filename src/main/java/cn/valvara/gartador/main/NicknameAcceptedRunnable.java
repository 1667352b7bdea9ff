/*
 * Runs on the handler after the nickname reply carried fields: it dismisses submitDialog, opens
 * questSelectActivity with the "ordername" extra taken from orderName, and finishes the current
 * activity.
 */
package cn.valvara.gartador.main;

import android.content.Intent;
import android.util.Log;

final class NicknameAcceptedRunnable implements Runnable {
    final NicknameSubmitThread owner;

    NicknameAcceptedRunnable(NicknameSubmitThread nicknameSubmitthread) {
        owner = nicknameSubmitthread;
    }

    @Override
    public final void run() {
        // Every step is inside one try, so a failed dismiss also skips opening
        // questSelectActivity, and the exception is swallowed.
        try {
            Log.d("quest", "\u53ef\u73a9");
            owner.owner.activity.submitDialog.dismiss();
            Intent intent = new Intent(owner.owner.activity.getApplicationContext(), questSelectActivity.class);
            intent.putExtra("ordername", owner.owner.activity.orderName);
            owner.owner.activity.startActivity(intent);
            owner.owner.activity.finish();
        } catch (Exception exception) {
        }
    }
}
