package cn.valvara.gartador.main;

/**
 * Posted after the result runnable on the same handler, so it runs last.
 */
final class FinishActivityRunnable
        implements Runnable
{

    final SubmitAnswerThread submitThread;

    FinishActivityRunnable(SubmitAnswerThread submitanswerthread)
    {
        super();
        submitThread = submitanswerthread;
    }

    public final void run()
    {
        submitThread.activity.finish();
    }
}
