package cn.valvara.gartador.member;

final class NotifyAdapterRunnable implements Runnable {
    final MemberActivity activity;

    NotifyAdapterRunnable(MemberActivity memberactivity) {
        activity = memberactivity;
    }

    public final void run() {
        activity.listAdapter.notifyDataSetChanged();
    }
}
