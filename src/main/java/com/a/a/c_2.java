package com.a.a;

public final class c_2 {
	private final b_2 a;
	private com.a.a.b.b_2 b;

	public c_2(b_2 binarizer) {
		if (binarizer == null) {
			throw new IllegalArgumentException("Binarizer must be non-null.");
		} else {
			this.a = binarizer;
		}
	}

	public final int a() {
		return a.c();
	}

	public final int b() {
		return a.d();
	}

	public final com.a.a.b.a_2 a(int y, com.a.a.b.a_2 row)
			throws j {
		return a.a(y, row);
	}

	/**
	 * Computed on the first call and reused afterwards, so later calls never run the binarizer
	 * again.
	 */
	public final com.a.a.b.b_2 c() throws j {
		if (b == null) {
			b = a.b();
		}
		return b;
	}

	/**
	 * Calls a() on the binarizer and always returns false.
	 */
	public final boolean d() {
		a.a();
		return false;
	}
}
