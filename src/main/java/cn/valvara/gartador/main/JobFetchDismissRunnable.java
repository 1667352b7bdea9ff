/*
 * Posted to the UI thread by JobFetchThread once loading ends; dismisses the owner's progress
 * dialog and ignores any exception from dismissal.
 */
package cn.valvara.gartador.main;

final class JobFetchDismissRunnable implements Runnable {
    final JobFetchThread fetchThread;

    JobFetchDismissRunnable(JobFetchThread fetchThread) {
        this.fetchThread = fetchThread;
    }

    @Override
    public final void run() {
        try {
            fetchThread.listener.owner.progDialog.dismiss();
        } catch (Exception e) {
        }
    }
}
