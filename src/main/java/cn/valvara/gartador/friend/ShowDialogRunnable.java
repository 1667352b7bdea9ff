/*
 * Shows the owner's loading dialog when run.
 */
package cn.valvara.gartador.friend;

final class ShowDialogRunnable implements Runnable{
    final fileManeger owner;

    ShowDialogRunnable(fileManeger owner){
        this.owner=owner;
    }

    @Override
    public final void run() {
        owner.loadingDialog.show();
    }
}
