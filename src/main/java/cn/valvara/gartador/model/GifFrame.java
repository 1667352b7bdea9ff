/*
 * Pairs one composed frame bitmap with its delay in milliseconds and the GifDecoder that built it.
 */
package cn.valvara.gartador.model;

import android.graphics.Bitmap;

final class GifFrame {
	final GifDecoder owner;
	public Bitmap bitmap;
	public int delay;

	public GifFrame(GifDecoder theOuterInstance, Bitmap im, int del) {
		this.owner = theOuterInstance;
		this.bitmap = im;
		this.delay = del;
	}
}
