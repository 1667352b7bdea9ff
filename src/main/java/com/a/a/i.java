package com.a.a;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class i implements k {
	private k[] b;
	private Map a;

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void a(Map hints) {
		this.a = hints;
		int tryHarder = ((hints != null) && (hints.containsKey(e_2.TRY_HARDER))) ? 1
				: 0;
		Collection<a_2> formats = hints == null ? null
				: (Collection) hints.get(e_2.POSSIBLE_FORMATS);
		ArrayList readers = new ArrayList();
		if (formats != null) {
			int addOneDReader = (formats.contains(a_2.UPC_A))
					|| (formats.contains(a_2.UPC_E))
					|| (formats.contains(a_2.EAN_13))
					|| (formats.contains(a_2.EAN_8))
					|| (formats.contains(a_2.CODE_39))
					|| (formats.contains(a_2.CODE_93))
					|| (formats.contains(a_2.CODE_128))
					|| (formats.contains(a_2.ITF))
					|| (formats.contains(a_2.RSS_14))
					|| (formats.contains(a_2.RSS_EXPANDED)) ? 1 : 0;

			// Without TRY_HARDER com.a.a.e.i is tried first; with it, it goes last.
			if ((addOneDReader != 0) && (tryHarder == 0)) {
				readers.add(new com.a.a.e.i(hints));
			}
			if (formats.contains(a_2.QR_CODE)) {
				readers.add(new com.a.a.g.a_2());
			}
			if (formats.contains(a_2.DATA_MATRIX)) {
				readers.add(new com.a.a.c.a_2());
			}
			if (formats.contains(a_2.AZTEC)) {
				readers.add(new com.a.a.a.b_2());
			}
			if (formats.contains(a_2.PDF_417)) {
				readers.add(new com.a.a.f.a_2());
			}
			if (formats.contains(a_2.MAXICODE)) {
				readers.add(new com.a.a.d.a_2());
			}
			if (addOneDReader != 0) {
				if (tryHarder != 0) {
					readers
							.add(new com.a.a.e.i(hints));
				}
			}
		}

		// With no hints, or no format among those checked, every reader is added in the same
		// order.
		if (readers.isEmpty()) {
			if (tryHarder == 0) {
				readers.add(new com.a.a.e.i(hints));
			}
			readers.add(new com.a.a.g.a_2());
			readers.add(new com.a.a.c.a_2());
			readers.add(new com.a.a.a.b_2());
			readers.add(new com.a.a.f.a_2());
			readers.add(new com.a.a.d.a_2());
			if (tryHarder != 0) {
				readers
						.add(new com.a.a.e.i(hints));
			}
		}
		this.b = ((k[]) readers
				.toArray(new k[readers.size()]));
	}

	/**
	 * Readers are tried in list order and the first result wins; an l moves on to the next reader,
	 * other exceptions propagate, and j.a() is thrown when none succeed.
	 */
	private m b(c_2 image)
			throws j {
		if (this.b != null) {
			for (k reader : this.b) {
				m result;
				try {
					result = reader.a(image, a);
				} catch (l e) {
					continue;
				}
				return result;
			}
		}
		throw j.a();
	}

	public final m a(c_2 image) throws j {
		a((Map) null);
		return b(image);
	}

	@Override
	public final m a(c_2 image,
			Map hints) throws j {
		a(hints);
		return b(image);
	}

	/**
	 * Forwards a() to each reader built by the last decode call; does nothing before the first
	 * one.
	 */
	@Override
	public final void a() {
		if (this.b != null) {
			k[] readers = this.b;
			int count = readers.length;
			for (int index = 0; index < count; index++)
				readers[index].a();
		}
	}
}
