package cn.valvara.gartador.main;

import android.widget.Toast;

/**
 * Shown when the request or parsing throws. It dismisses the dialog, ignoring errors, then shows
 * the same short toast.
 */
final class ShowSubmitFailedFromExceptionRunnable
        implements Runnable
{

    final SubmitAnswerThread submitThread;

    ShowSubmitFailedFromExceptionRunnable(SubmitAnswerThread submitanswerthread)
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
        Toast.makeText(submitThread.activity.getApplicationContext(), "\u63D0\u4EA4\u5931\u8D25,\u8BF7\u7A0D\u540E\u518D\u8BD5\u6216\u8005\u68C0\u67E5\u7F51\u7EDC", Toast.LENGTH_SHORT).show();
    }
}
