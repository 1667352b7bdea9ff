/*
 * Redraws the list through listAdapter.notifyDataSetChanged on the UI thread; listAdapter must
 * already exist.
 */
package cn.valvara.gartador.member;

final class NotifyAdapterRunnable implements Runnable {
    final MemberActivity activity;

    NotifyAdapterRunnable(MemberActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.listAdapter.notifyDataSetChanged();
    }
}
