/*
 * Uploads the owner's uploadFile with FileUploader off the UI thread, classifies the returned
 * string, and posts the matching success, timeout or failure runnable followed by
 * DismissUploadRunnable.
 */
package cn.gartador.chat;

import android.util.Log;

import cn.valvara.gartador.net.FileUploader;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.model.UploadTask;

final class UploadThread extends Thread {
	final LTActivity owner;
	private final String filePath;
	
	UploadThread(LTActivity owner, String filePath){
        this.owner = owner;
        this.filePath = filePath;
	}
	
	@Override
	public final void run() {
		UploadTask ut = new UploadTask(this.owner.uploadFile, this.owner.uploadFile.getName(),
				"JustForSystem", this.filePath, this.owner.handler, this.owner);
		// statusCode needs at least two comma-separated parts, as data[0] and data[1] are both
		// passed on; e.g. a,b gives a and b.
		String[] data = this.owner.statusCode.split(",");
		String i = FileUploader.uploadImMedia(ut, ut.getPath(), this.owner,
				AppConfig.getLockMessage(), data[0], data[1], AppConfig.getDeviceId());
		Log.d("lt_up", "上传文件返回:" + i);
		// Success needs a non-null reply containing neither timeout nor ERROR; a null reply counts
		// as failure, not timeout.
		if ((i != null) && (i.indexOf("timeout") == -1)
				&& (i.indexOf("ERROR") == -1)) {
			this.owner.handler.post(new UploadSuccessRunnable(this));
		} else {
			if (i != null && i.indexOf("timeout") != -1) {
				this.owner.handler.post(new UploadTimeoutRunnable(this));
			} else {
				this.owner.handler.post(new UploadFailRunnable(this));
			}
		}
		this.owner.handler.post(new DismissUploadRunnable(this));
	}

}
