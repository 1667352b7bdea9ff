/*
 * Lists the non-hidden files of the owner's currentDir on a background thread, stores them in
 * rootFiles, and posts a runnable that shows them and closes the opening dialog.
 */
package cn.valvara.gartador.friend;

import java.io.File;

final class FileListThread extends Thread {
	final fileManeger owner;

	FileListThread(fileManeger owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		try {
			super.run();
			File[] allFiles = owner.currentDir.listFiles(new NonHiddenFileFilter(this));
			// Clearing isBusy makes the next search take currentFiles as its fresh base list.
			owner.isBusy = false;
			// Odd modes 1 to 11 keep listFiles order; every other mode sorts by last-modified time
			// first.
			if (owner.mode != 1 && owner.mode != 3 && owner.mode != 5 && owner.mode != 7 && owner.mode != 9 && owner.mode != 11) {
				owner.rootFiles = fileManeger.sortByLastModified(allFiles);
				owner.handler.post(new RefreshFileListRunnable(this));
			} else {
				owner.rootFiles = allFiles;
				owner.handler.post(new RefreshFileListAfterLoadRunnable(this));
			}
		} catch (Exception e) {
			fileManeger.logError("FileManeger3", e);
		}
	}
}
