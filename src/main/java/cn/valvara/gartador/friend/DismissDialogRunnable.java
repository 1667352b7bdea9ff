/*
 * Hides the owner's loading dialog when a member fetch times out or returns an error; any
 * exception from dismiss is ignored.
 */
package cn.valvara.gartador.friend;

final class DismissDialogRunnable implements Runnable{
    final SearchThread searchThread;

    DismissDialogRunnable(SearchThread searchThread){
        this.searchThread=searchThread;
    }

    @Override
    public final void run() {
        try {
            searchThread.owner.loadingDialog.dismiss();
        } catch (Exception e) {
        }
    }
}
