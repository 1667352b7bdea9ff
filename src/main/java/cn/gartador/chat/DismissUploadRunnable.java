/*
 * Posted last by UploadThread to dismiss the upload dialog after the result runnable, ignoring
 * exceptions.
 */
package cn.gartador.chat;

final class DismissUploadRunnable implements Runnable {
	final UploadThread task;
	
	
	DismissUploadRunnable(UploadThread task) {
		this.task = task;
	}
	
	public final void run() {
		try {
			this.task.owner.uploadDialog.dismiss();
		} catch (Exception e) {
		}
	}

}
