/*
 * Posted by QuickGetThread after its request, whether the request succeeded or threw an Exception,
 * to close infoDialog.
 */
package cn.valvara.gartador.member;

final class DismissProgressRunnable implements Runnable {
    DismissProgressRunnable(QuickGetThread owner) {
        this.owner = owner;
    }
    final QuickGetThread owner;

    @Override
    public final void run() {
        owner.activity.infoDialog.dismiss();
    }
}
