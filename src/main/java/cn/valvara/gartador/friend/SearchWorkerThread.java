package cn.valvara.gartador.friend;

import cn.valvara.gartador.util.AppConfig;

import java.io.File;

final class SearchWorkerThread extends Thread{
    final SearchClickListener owner;
    File[] found;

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
    	// Filtering runs off the UI thread. The posted SearchDoneRunnable puts the found files in
    	// currentFiles and tells the adapter.
    	found = AppConfig.filterFiles(owner.owner.rootFiles, owner.owner.searchEdit.getText().toString());
		owner.owner.handler.post(new SearchDoneRunnable(this));
    }
}
