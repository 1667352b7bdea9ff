package cn.valvara.gartador.main;

/**
 * Closes the progress dialog for any other result. Errors are ignored, for example when the window
 * is already gone.
 */
final class DismissDialogRunnable
        implements Runnable
{

    final SubmitAnswerThread submitThread;

    DismissDialogRunnable(SubmitAnswerThread submitanswerthread)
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
    }
}
