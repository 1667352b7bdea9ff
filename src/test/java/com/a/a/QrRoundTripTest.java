package com.a.a;

import static org.junit.Assert.assertEquals;

import java.util.Hashtable;

import org.junit.Test;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * A QR code drawn as attActivity draws it (UTF-8 hint) is read back by the project's reader
 * (com.a.a.i over c_2, b_2 and h).
 */
public class QrRoundTripTest {

	/** One byte per pixel: set modules black, the rest white. */
	static final class MatrixSource extends h {
		private final byte[] pixels;

		MatrixSource(BitMatrix m) {
			super(m.getWidth(), m.getHeight());
			pixels = new byte[m.getWidth() * m.getHeight()];
			for (int y = 0; y < m.getHeight(); y++) {
				for (int x = 0; x < m.getWidth(); x++) {
					pixels[y * m.getWidth() + x] = (byte) (m.get(x, y) ? 0 : 255);
				}
			}
		}

		public byte[] a() {
			return pixels;
		}

		public byte[] a(int y, byte[] row) {
			byte[] r = row != null && row.length >= b() ? row : new byte[b()];
			System.arraycopy(pixels, y * b(), r, 0, b());
			return r;
		}
	}

	@Test
	public void encodedTextDecodesToTheSameText() throws Exception {
		String text = "13800000001|张三|销售一组";
		Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
		hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300, hints);
		// a global threshold at mid-grey
		b_2 binarizer = new b_2(new MatrixSource(matrix)) {
			public BitArray a(int y, BitArray row) {
				return b().getRow(y, row);
			}

			public BitMatrix b() {
				h s = a();
				BitMatrix black = new BitMatrix(s.b(), s.c());
				byte[] pixels = s.a();
				for (int y = 0; y < s.c(); y++) {
					for (int x = 0; x < s.b(); x++) {
						if ((pixels[y * s.b() + x] & 0xff) < 128) {
							black.set(x, y);
						}
					}
				}
				return black;
			}
		};

		com.google.zxing.Result result = new i().a(new c_2(binarizer));

		assertEquals(text, result.getText());
		assertEquals(BarcodeFormat.QR_CODE, result.getBarcodeFormat());
	}
}
