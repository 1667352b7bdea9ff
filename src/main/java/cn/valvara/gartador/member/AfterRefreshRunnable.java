/*
 * Runs on the UI thread after RefreshMembersRunnable has stored a cached payload as the channel
 * name. When parseGroupData accepts it, the display list is rebuilt. The first pass creates
 * MemberAdapter and binds the list listeners; later passes only notify the adapter. The service is
 * then notified. A failed parse changes nothing.
 */
package cn.valvara.gartador.member;

final class AfterRefreshRunnable implements Runnable {
    final RefreshMembersRunnable parent;

    AfterRefreshRunnable(RefreshMembersRunnable parent) {
        this.parent = parent;
    }

    public final void run() {
        if (parent.thread.activity.parseGroupData()) {
            MemberActivity.buildDisplayList(parent.thread.activity);
            if (parent.thread.activity.listAdapter == null) {
                parent.thread.activity.listAdapter = new MemberAdapter(
                        parent.thread.activity, parent.thread.activity);
                parent.thread.activity.memberList
                        .setAdapter(parent.thread.activity.listAdapter);
                MemberActivity.bindListListeners(parent.thread.activity);
            } else {
                parent.thread.activity.listAdapter.notifyDataSetChanged();
            }
            parent.thread.activity.notifyService();
        }
    }
}
