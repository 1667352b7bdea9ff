/*
 * Runs MemberImActivity.loadUserInfo for the given activity on this new thread, off the thread
 * that calls start().
 */
package cn.valvara.gartador.member;

final class ConnectThread extends Thread {
    final MemberImActivity activity;

    ConnectThread(MemberImActivity memberImActivity) {
        this.activity = memberImActivity;
    }

    public final void run() {
        MemberImActivity.loadUserInfo(activity);
    }
}
