/*
 * Worker thread for the qc gift request on the current question. It sends the encoded question id
 * and gift name to ServerApi.submitGame and decodes the reply. On an OK| reply it records two
 * options from pickWrongOptions as removed options in the quest, the profile, QuestDao and the
 * per-user preferences. Each outcome posts one runnable to activity.uiHandler that dismisses
 * loadingDialog: DismissAndHideRunnable on success, or QcNullToast, QcFailToast or QcErrorToast
 * otherwise.
 */
package cn.valvara.gartador.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import cn.valvara.gartador.db.QuestDao;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

import java.util.ArrayList;

final class QcGiftThread extends Thread {
    final ApplyGiftListener2 state;
    
    QcGiftThread(ApplyGiftListener2 state) {
        super();
        this.state = state;
    }
    
    @Override
    public final void run() {
        try {
            String userData = "&titleid=" + CodeCipher.encodeOrNull(state.activity.currentQuest.getId())
                    + "&gift=" + CodeCipher.encodeOrNull("qc");
            String result = ServerApi.submitGame("gift", userData);
            
            // A null reply ends the request before decode is attempted.
            if (result == null) {
                state.activity.uiHandler.post(new QcNullToast(this));
                return;
            }

            result = CodeCipher.decode(result);
            
            if (result.startsWith("OK|")) {
                ArrayList parts = questFetchActivity.pickWrongOptions(
                        state.activity.currentQuest.getAnswer());
                // The first two list entries are joined with ##, so entries B and D give B##D. A
                // list with fewer than two entries throws here and ends in QcErrorToast.
                String newAnswer = (String) parts.get(0) + "##" + (String) parts.get(1);
                state.activity.currentQuest.setRemovedOptions(newAnswer);
                
                AppConfig.setProfile(state.activity.currentQuest);
                
                QuestDao dao = new QuestDao(state.activity.getApplicationContext());
                dao.open();
                dao.updateRemoveflag(state.activity.currentQuest.getRemovedOptions());
                dao.close();
                
                SharedPreferences prefs = state.activity.getApplicationContext()
                        .getSharedPreferences("game_" + AppConfig.getUserId(), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("removeflag", "0");
                editor.commit();
                
                // applyStatusFlags is called on this worker thread, before the UI runnable is
                // posted.
                state.activity.applyStatusFlags(state.activity.currentQuest.getRemovedOptions());
                state.activity.uiHandler.post(new DismissAndHideRunnable(this));
            } else {
                state.activity.uiHandler.post(new QcFailToast(this));
            }
        } catch (Exception e) {
            Log.e("quest", "err", e);
            state.activity.uiHandler.post(new QcErrorToast(this));
        }
    }
}
