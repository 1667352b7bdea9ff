/*
 * Wraps a b_2 and passes on its width, height and single black rows, caches its bit matrix, and
 * can present the same data as a zxing BinaryBitmap for the readers in i.
 */
package com.a.a;

public final class c_2 {
	private final b_2 a;
	/**
	 * Cached bit matrix, filled by the first c() call that succeeds.
	 */
	private com.google.zxing.common.BitMatrix b;

	public c_2(b_2 binarizer) {
		// Rejected here so every later call can delegate to the binarizer without a null check.
		if (binarizer == null) {
			throw new IllegalArgumentException("Binarizer must be non-null.");
		} else {
			this.a = binarizer;
		}
	}

	/**
	 * Width of the wrapped source, through b_2.c().
	 */
	public final int a() {
		return a.c();
	}

	/**
	 * Height of the wrapped source, through b_2.d().
	 */
	public final int b() {
		return a.d();
	}

	public final com.google.zxing.common.BitArray a(int y, com.google.zxing.common.BitArray row)
			throws com.google.zxing.NotFoundException {
		return a.a(y, row);
	}

	public final com.google.zxing.common.BitMatrix c() throws com.google.zxing.NotFoundException {
		// If b() throws NotFoundException, nothing is cached and the next call tries again.
		if (b == null) {
			b = a.b();
		}
		return b;
	}

	/**
	 * This bitmap as zxing's BinaryBitmap, for zxing's readers: its source and binarizer seen
	 * through zxing's LuminanceSource and Binarizer.
	 */
	public final com.google.zxing.BinaryBitmap e() {
		final b_2 binarizer = a;
		final h source = a.a();
		// Built with the source's width and height; row and matrix reads are forwarded to h.
		com.google.zxing.LuminanceSource luminance = new com.google.zxing.LuminanceSource(source.b(), source.c()) {
			public byte[] getRow(int y, byte[] row) {
				return source.a(y, row);
			}

			public byte[] getMatrix() {
				return source.a();
			}
		};
		// Black rows and the matrix come from b_2 directly rather than from c()'s cache, so each
		// call may compute the matrix again.
		return new com.google.zxing.BinaryBitmap(new com.google.zxing.Binarizer(luminance) {
			public com.google.zxing.common.BitArray getBlackRow(int y, com.google.zxing.common.BitArray row)
					throws com.google.zxing.NotFoundException {
				return binarizer.a(y, row);
			}

			public com.google.zxing.common.BitMatrix getBlackMatrix() throws com.google.zxing.NotFoundException {
				return binarizer.b();
			}

			// A bitmap derived with another luminance source uses zxing's HybridBinarizer, because
			// b_2 is bound to its own h.
			public com.google.zxing.Binarizer createBinarizer(com.google.zxing.LuminanceSource other) {
				return new com.google.zxing.common.HybridBinarizer(other);
			}
		});
	}

	/**
	 * The value of a.a() is discarded, and the method always returns false.
	 */
	public final boolean d() {
		a.a();
		return false;
	}
}
