/*
 * Pairs one decoded frame bitmap with its delay in milliseconds and the decoder that produced it.
 */
package cn.gartador.chat;

import android.graphics.Bitmap;

final class GifFrame {
	public Bitmap image;
	public int delay;
	final GifDecoder decoder;

	public GifFrame(GifDecoder gifdecoder, Bitmap im, int del) {
		decoder = gifdecoder;
		image = im;
		delay = del;
	}
}
