/*
 * Decodes a c_2 image with zxing by trying a list of readers that is rebuilt from the hints on
 * every call. Both public a overloads rebuild the list and store the hints in field a, then call
 * b. b hands the image as a BinaryBitmap, with those hints, to each reader in turn. a() resets
 * every reader from the last build.
 */
package com.a.a;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class i {
	/**
	 * Readers from the last build, in trial order; null until a decode runs.
	 */
	private Reader[] b;
	/**
	 * Hints from the last call, given to every reader; may be null.
	 */
	private Map a;

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void a(Map hints) {
		this.a = hints;
		// TRY_HARDER counts whenever the key is present, whatever its value; it moves the
		// one-dimensional reader from the front of the list to the end.
		int tryHarder = ((hints != null) && (hints.containsKey(DecodeHintType.TRY_HARDER))) ? 1
				: 0;
		// With no hints, or no POSSIBLE_FORMATS key, every reader type is used.
		Collection<BarcodeFormat> formats = hints == null ? null
				: (Collection) hints.get(DecodeHintType.POSSIBLE_FORMATS);
		ArrayList readers = new ArrayList();
		if (formats != null) {
			// Any one of these linear formats adds a single MultiFormatOneDReader, which is given
			// the same hints.
			int addOneDReader = (formats.contains(BarcodeFormat.UPC_A))
					|| (formats.contains(BarcodeFormat.UPC_E))
					|| (formats.contains(BarcodeFormat.EAN_13))
					|| (formats.contains(BarcodeFormat.EAN_8))
					|| (formats.contains(BarcodeFormat.CODE_39))
					|| (formats.contains(BarcodeFormat.CODE_93))
					|| (formats.contains(BarcodeFormat.CODE_128))
					|| (formats.contains(BarcodeFormat.ITF))
					|| (formats.contains(BarcodeFormat.RSS_14))
					|| (formats.contains(BarcodeFormat.RSS_EXPANDED)) ? 1 : 0;

			if ((addOneDReader != 0) && (tryHarder == 0)) {
				readers.add(new com.google.zxing.oned.MultiFormatOneDReader(hints));
			}
			if (formats.contains(BarcodeFormat.QR_CODE)) {
				readers.add(new com.google.zxing.qrcode.QRCodeReader());
			}
			if (formats.contains(BarcodeFormat.DATA_MATRIX)) {
				readers.add(new com.google.zxing.datamatrix.DataMatrixReader());
			}
			if (formats.contains(BarcodeFormat.AZTEC)) {
				readers.add(new com.google.zxing.aztec.AztecReader());
			}
			if (formats.contains(BarcodeFormat.PDF_417)) {
				readers.add(new com.google.zxing.pdf417.PDF417Reader());
			}
			if (formats.contains(BarcodeFormat.MAXICODE)) {
				readers.add(new com.google.zxing.maxicode.MaxiCodeReader());
			}
			if (addOneDReader != 0) {
				if (tryHarder != 0) {
					readers
							.add(new com.google.zxing.oned.MultiFormatOneDReader(hints));
				}
			}
		}

		// Also reached when the formats name none of the handled types, such as an empty
		// collection. For example, hints holding only TRY_HARDER give QR, Data Matrix, Aztec,
		// PDF417, MaxiCode and then the one-dimensional reader.
		if (readers.isEmpty()) {
			if (tryHarder == 0) {
				readers.add(new com.google.zxing.oned.MultiFormatOneDReader(hints));
			}
			readers.add(new com.google.zxing.qrcode.QRCodeReader());
			readers.add(new com.google.zxing.datamatrix.DataMatrixReader());
			readers.add(new com.google.zxing.aztec.AztecReader());
			readers.add(new com.google.zxing.pdf417.PDF417Reader());
			readers.add(new com.google.zxing.maxicode.MaxiCodeReader());
			if (tryHarder != 0) {
				readers
						.add(new com.google.zxing.oned.MultiFormatOneDReader(hints));
			}
		}
		this.b = ((Reader[]) readers
				.toArray(new Reader[readers.size()]));
	}

	/**
	 * Readers are tried in list order and the first result wins; a ReaderException moves on to the next reader,
	 * other exceptions propagate, and NotFoundException.getNotFoundInstance() is thrown when none succeed.
	 */
	private Result b(c_2 image)
			throws NotFoundException {
		if (this.b != null) {
			for (Reader reader : this.b) {
				Result result;
				try {
					result = reader.decode(image.e(), a);
				} catch (ReaderException e) {
					continue;
				}
				return result;
			}
		}
		throw NotFoundException.getNotFoundInstance();
	}

	public final Result a(c_2 image) throws NotFoundException {
		// Null hints rebuild the default list with the one-dimensional reader first.
		a((Map) null);
		return b(image);
	}

	public final Result a(c_2 image,
			Map hints) throws NotFoundException {
		a(hints);
		return b(image);
	}

	/**
	 * Resets each reader from the last decode; does nothing before the first decode.
	 */
	public final void a() {
		if (this.b != null) {
			Reader[] readers = this.b;
			int count = readers.length;
			for (int index = 0; index < count; index++)
				readers[index].reset();
		}
	}
}
