/*
 * Main-thread half of QR generation. It swaps the card scroll view for the QR image and shows the
 * worker's bitmap. It then closes qrProgress and swallows any failure from the dismiss.
 */
package cn.valvara.gartador.main;

import android.view.View;

final class QrShowRunnable implements Runnable {

	final QrCodeGenerateThread worker;

	QrShowRunnable(QrCodeGenerateThread worker) {
		this.worker = worker;
	}

	public final void run() {
		worker.activity.cardScroll.setVisibility(View.GONE);
		worker.activity.qrImage.setVisibility(View.VISIBLE);
		worker.activity.qrImage.setImageBitmap(worker.qrBitmap);
		try {
			worker.activity.qrProgress.dismiss();
		} catch (Exception e) {
		}
	}
}
