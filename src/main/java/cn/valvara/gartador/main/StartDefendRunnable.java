package cn.valvara.gartador.main;

import android.content.Intent;

/**
 * Runs on the UI thread after a "1" result. It dismisses the dialog, then opens questPanActivity
 * with flag 1. Dismiss errors are ignored so the launch still happens.
 */
final class StartDefendRunnable
        implements Runnable
{

    final SubmitAnswerThread submitThread;

    StartDefendRunnable(SubmitAnswerThread submitanswerthread)
    {
        super();
        submitThread = submitanswerthread;
    }

    public final void run()
    {
        try
        {
            submitThread.activity.progressDialog.dismiss();
        }
        catch(Exception e) { }
        Intent intent = new Intent(submitThread.activity.getApplicationContext(), questPanActivity.class);
        intent.putExtra("type", "\u653B\u64C2");
        intent.putExtra("flag", 1);
        submitThread.activity.startActivity(intent);
    }
}
