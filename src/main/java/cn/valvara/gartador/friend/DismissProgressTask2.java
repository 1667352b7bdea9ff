/*
 * Posted last by LoadFilesThread; dismisses loadingDialog and ignores any error from doing so.
 */
package cn.valvara.gartador.friend;

final class DismissProgressTask2 implements Runnable {
    final LoadFilesThread owner;

    DismissProgressTask2(LoadFilesThread outer) {
        owner = outer;
    }

    @Override
    public final void run() {
        try {
            owner.activity.loadingDialog.dismiss();
        } catch (Exception e) {
        }
    }
}
