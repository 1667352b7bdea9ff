/*
 * Dismisses the activity's progress dialog and ignores any exception from that call, so
 * MemberImActivity.showUserInfo still runs afterwards.
 */
package cn.valvara.gartador.member;

final class DismissAndRefreshRunnable implements Runnable {
    final MemberImActivity activity;

    DismissAndRefreshRunnable(MemberImActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        try {
            activity.progressDialog.dismiss();
        } catch (Exception e) {
            // ignore
        }
        MemberImActivity.showUserInfo(activity);
    }
}
