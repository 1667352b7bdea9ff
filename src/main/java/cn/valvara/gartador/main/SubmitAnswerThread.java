package cn.valvara.gartador.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

/**
 * Sends the typed answer off the UI thread. Every outcome is posted to activity.handler, because
 * views may only be touched on the UI thread.
 */
final class SubmitAnswerThread extends Thread
{

    final questGlActivity activity;

    SubmitAnswerThread(questGlActivity questglactivity)
    {
        super();
        activity = questglactivity;
    }

    public final void run()
    {
        // Per-user "game_" preferences.
        SharedPreferences prefs = activity.getApplicationContext().getSharedPreferences((new StringBuilder("game_")).append(AppConfig.getUserId()).toString(), Context.MODE_PRIVATE);
        activity.getApplicationContext().getSharedPreferences("lei", Context.MODE_PRIVATE);
        try
        {
            String answer = ServerApi.submitGame("gl", (new StringBuilder("&glanswer=")).append(CodeCipher.encodeOrNull(activity.answerEdit.getText().toString())).toString());
            if(answer != null)
            {
                String res = CodeCipher.decode(answer);
                if(res.startsWith("OK|"))
                {
                    // Each accepted answer uses up one "lei_count". A missing value counts as 1,
                    // so it becomes 0.
                    int lei_count = prefs.getInt("lei_count", 1) - 1;
                    SharedPreferences.Editor editor = prefs.edit();
                    String []ss = res.split("\\|");
                    editor.putInt("lei_count", lei_count);
                    // Field 1 of the "OK|" reply selects the result. "0" adds 10 points, sets
                    // lei_clear to 1 and opens the panel with flag 0. "1" opens it with flag 1.
                    // Anything else only closes the dialog.
                    if(ss[1].equals("0"))
                    {
                        activity.getApplicationContext().getSharedPreferences((new StringBuilder("game_")).append(AppConfig.getUserId()).toString(), Context.MODE_PRIVATE);
                        int score = prefs.getInt("point", 0) + 10;
                        editor.putInt("point", score);
                        editor.putInt("lei_clear", 1);
                        activity.handler.post(new StartAttackRunnable(this));
                    } else
                    if(ss[1].equals("1"))
                    {
                        editor.putInt("lei_clear", 0);
                        activity.handler.post(new StartDefendRunnable(this));
                    } else
                    {
                        editor.putInt("lei_clear", 0);
                        activity.handler.post(new DismissDialogRunnable(this));
                    }
                    // commit() writes synchronously, so the values are stored before the finish
                    // posted next can run.
                    editor.commit();
                    activity.handler.post(new FinishActivityRunnable(this));
                } else
                {
                    activity.handler.post(new ShowSubmitFailedFromStatusRunnable(this));
                }
            } else
            {
                activity.handler.post(new ShowSubmitFailedFromNullRunnable(this));
            }
        }
        catch(Exception e)
        {
            Log.e("quest", "err", e);
            activity.handler.post(new ShowSubmitFailedFromExceptionRunnable(this));
        }
    }
}
