/*
 * Runs on the UI thread after PollMessageThread stores a cached payload as the channel name. When
 * parseGroupData accepts it, the display list is rebuilt. The adapter is created and the listeners
 * bound on first use; otherwise the adapter is only notified. The service is then told.
 */
package cn.valvara.gartador.member;

final class PollMessageRunnable implements Runnable {
    final PollMessageThread thread;

    PollMessageRunnable(PollMessageThread thread) {
        this.thread = thread;
    }

    public final void run() {
        if (thread.activity.parseGroupData()) {
            MemberActivity.buildDisplayList(thread.activity);
            // Listeners are bound only in the branch that creates the adapter, so they are
            // attached once per adapter.
            if (thread.activity.listAdapter == null) {
                thread.activity.listAdapter = new MemberAdapter(
                        thread.activity, thread.activity);
                thread.activity.memberList
                        .setAdapter(thread.activity.listAdapter);
                MemberActivity.bindListListeners(thread.activity);
            } else {
                thread.activity.listAdapter.notifyDataSetChanged();
            }
            thread.activity.notifyService();
        }
    }
}
