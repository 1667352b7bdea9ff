/*
 * Posted by TeamFetchThread once loading ends; dismisses the owner's progress dialog and ignores
 * any exception from dismissal.
 */
package cn.valvara.gartador.main;

final class TeamFetchDismissRunnable implements Runnable {
    final TeamFetchThread fetchThread;

    TeamFetchDismissRunnable(TeamFetchThread fetchThread) {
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
