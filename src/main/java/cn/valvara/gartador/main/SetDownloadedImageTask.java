/*
 * Posted after a first-time download succeeds. It dismisses the progress dialog, ignoring errors,
 * and shows the bitmap the thread stored just before posting.
 */
package cn.valvara.gartador.main;

final class SetDownloadedImageTask implements Runnable {
	final DownloadImageThread downloader;

	SetDownloadedImageTask(DownloadImageThread downloader) {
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
