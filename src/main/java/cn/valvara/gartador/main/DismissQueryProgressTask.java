/*
 * Closes loadingDialog on the handler thread once QueryThread's request returns; any exception
 * thrown by dismiss is silently swallowed.
 */
package cn.valvara.gartador.main;

/**
 * 关闭进度框
 */
final class DismissQueryProgressTask implements Runnable {
    final QueryThread owner;

    DismissQueryProgressTask(QueryThread owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            owner.owner.activity.loadingDialog.dismiss();
        } catch (Exception e) {
        }
    }
}
