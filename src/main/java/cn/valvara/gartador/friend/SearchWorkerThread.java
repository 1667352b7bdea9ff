package cn.valvara.gartador.friend;

import cn.valvara.gartador.util.AppConfig;

final class SearchWorkerThread extends Thread{
    final SearchClickListener owner;

    SearchWorkerThread(SearchClickListener owner){
    	this.owner=owner;
    }

    @Override
    public final void run() {
    	// When isBusy is false, currentFiles is saved as rootFiles before filtering and isBusy is
    	// set. Every search filters rootFiles.
    	if (!owner.owner.isBusy) {
            owner.owner.rootFiles = owner.owner.currentFiles;
            owner.owner.isBusy = true;
        }
    	// Filtering runs off the UI thread. The adapter is told only in the posted
    	// SearchDoneRunnable.
    	owner.owner.currentFiles = AppConfig.filterFiles(owner.owner.rootFiles, owner.owner.searchEdit.getText().toString());
		owner.owner.handler.post(new SearchDoneRunnable(this));
    }
}
