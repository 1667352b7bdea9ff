package cn.valvara.gartador.member;

final class ShowProgressRunnable implements Runnable {
    final MemberActivity activity;

    ShowProgressRunnable(MemberActivity memberactivity) {
        activity = memberactivity;
    }

    public final void run() {
        activity.underLayout.setVisibility(0);
    }
}
