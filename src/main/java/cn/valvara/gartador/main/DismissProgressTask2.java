/*
 * Closes loadingDialog on the handler thread once DepartmentLoadThread's request returns; any
 * exception thrown by dismiss is swallowed.
 */
package cn.valvara.gartador.main;

/**
 * 关闭进度框
 */
final class DismissProgressTask2 implements Runnable {
    final DepartmentLoadThread owner;

    DismissProgressTask2(DepartmentLoadThread owner) {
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
