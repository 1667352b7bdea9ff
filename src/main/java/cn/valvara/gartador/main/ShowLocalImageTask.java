/*
 * Posted when the saved local file exists. It dismisses the progress dialog, ignoring errors, and
 * shows the bitmap decoded from that file.
 */
package cn.valvara.gartador.main;

final class ShowLocalImageTask implements Runnable {
	final DownloadImageThread downloader;

	ShowLocalImageTask(DownloadImageThread downloader) {
		this.downloader = downloader;
	}

	@Override
	public final void run() {
		try {
			downloader.activity.progressDialog.dismiss();
		} catch (Exception e) {
		}
		downloader.activity.imageView
				.setImageBitmap(downloader.activity.bitmap);
	}
}
