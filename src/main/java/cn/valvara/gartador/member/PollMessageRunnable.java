package cn.valvara.gartador.member;

final class PollMessageRunnable implements Runnable {
    final PollMessageThread thread;

    PollMessageRunnable(PollMessageThread pollmessagethread) {
        thread = pollmessagethread;
    }

    public final void run() {
        if (thread.activity.parseGroupData()) {
            MemberActivity.access$600(thread.activity);
            if (thread.activity.listAdapter == null) {
                thread.activity.listAdapter = new MemberAdapter(
                        thread.activity, thread.activity);
                thread.activity.memberList
                        .setAdapter(thread.activity.listAdapter);
                MemberActivity.access$700(thread.activity);
            } else {
                thread.activity.listAdapter.notifyDataSetChanged();
            }
            thread.activity.notifyService();
        }
    }
}
