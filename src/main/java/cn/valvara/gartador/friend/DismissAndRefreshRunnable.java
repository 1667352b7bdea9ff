/*
 * Runs on the owner's handler after a member fetch is accepted: it hides the loading dialog, then
 * opens the member dialog.
 */
package cn.valvara.gartador.friend;

final class DismissAndRefreshRunnable implements Runnable{
    final SearchThread searchThread;

    DismissAndRefreshRunnable(SearchThread searchThread){
        this.searchThread=searchThread;
    }
    
    @Override
    public final void run() {
        // An exception from dismiss is swallowed and also skips the member dialog.
        try {
        	searchThread.owner.loadingDialog.dismiss();
        	fileManeger.showMemberDialog(searchThread.owner);
		} catch (Exception e) {
		}
    }
}
