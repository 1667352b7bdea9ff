/*
 * Runs on the owner's handler after FileListThread: it shows rootFiles as currentFiles, refreshes
 * the adapter and dismisses the opening dialog.
 */
package cn.valvara.gartador.friend;

final class RefreshFileListAfterLoadRunnable implements Runnable{
	    final FileListThread owner;
	    RefreshFileListAfterLoadRunnable(FileListThread owner){
	        this.owner=owner;
	    }
	    @Override
	    public final void run() {
	    	owner.owner.currentFiles = owner.owner.rootFiles;
	    	owner.owner.fileAdapter.notifyDataSetChanged();
	    	// 去除等待的dialog
	    	owner.owner.openingDialog.dismiss();
	    }
}
