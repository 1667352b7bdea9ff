/*
 * Worker thread for the da gift request, started once per TipRequestClickListener click. It sends
 * the encoded question id and gift name to ServerApi.submitGame and decodes the reply. For an OK|
 * reply it turns four dash-separated counts into tip text saved on the quest, the profile,
 * QuestDao and the per-user preferences. Each outcome posts one runnable to activity.uiHandler
 * that dismisses loadingDialog: TipShowRunnable on success, or one of five failure toasts that
 * differ only in where they are posted from.
 */
package cn.valvara.gartador.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import cn.valvara.gartador.db.QuestDao;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

final class TipGiftThread extends Thread {
    final TipRequestClickListener listener;
    
    TipGiftThread(TipRequestClickListener listener) {
        super();
        this.listener = listener;
    }
    
    @Override
    public final void run() {
        try {
            String userData = "&titleid=" + CodeCipher.encodeOrNull(listener.activity.currentQuest.getId())
                    + "&gift=" + CodeCipher.encodeOrNull("da");
            String result = ServerApi.submitGame("gift", userData);
            
            if (result == null) {
                listener.activity.uiHandler.post(new TipNullToast(this));
                return;
            }

            result = CodeCipher.decode(result);
            
            if (result.startsWith("OK|")) {
                try {
                    // split takes a regex, so the pipe is escaped. Index 1 is the text after the
                    // first pipe; a bare OK| reply has no index 1 and ends in TipParseErrorToast.
                    String stats = result.split("\\|")[1];
                    String[] statsArr = stats.split("-");
                    
                    // At least four counts are needed. OK|10-20-30-40 gives A:10 B:20 C:30 D:40,
                    // extra fields are ignored, and fewer than four lead to TipNoDataToast.
                    if (statsArr.length > 3) {
                        String tipText = "提示:答案统计为\r\n         A:" + statsArr[0]
                                + " B:" + statsArr[1] + " C:" + statsArr[2] + " D:" + statsArr[3];
                        listener.activity.currentQuest.setTip(tipText);
                        
                        AppConfig.setProfile(listener.activity.currentQuest);
                        
                        QuestDao dao = new QuestDao(listener.activity.getApplicationContext());
                        dao.open();
                        dao.updateTipflag(tipText);
                        dao.close();
                        
                        SharedPreferences prefs = listener.activity.getApplicationContext()
                                .getSharedPreferences("game_" + AppConfig.getUserId(), Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("tipflag", "0");
                        editor.commit();
                        
                        listener.activity.uiHandler.post(new TipShowRunnable(this));
                    } else {
                        listener.activity.uiHandler.post(new TipNoDataToast(this));
                    }
                } catch (Exception e) {
                    Log.e("quest", "err", e);
                    listener.activity.uiHandler.post(new TipParseErrorToast(this));
                }
            } else {
                listener.activity.uiHandler.post(new TipServerErrorToast(this));
            }
        } catch (Exception e) {
            Log.e("quest", "err", e);
            listener.activity.uiHandler.post(new TipErrorToast(this));
        }
    }
}
