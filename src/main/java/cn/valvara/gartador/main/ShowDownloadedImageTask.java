/*
 * Posted after a re-download for a missing local file succeeds. It dismisses the progress dialog,
 * ignoring errors, and shows the newly decoded bitmap.
 */
package cn.valvara.gartador.main;

final class ShowDownloadedImageTask implements Runnable {
	final DownloadImageThread downloader;

	ShowDownloadedImageTask(DownloadImageThread downloader) {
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
