/*
 * Abstract base holding an h source. c() returns the source's width and d() its height; subclasses
 * supply a black row by index and the whole bit matrix as zxing types.
 */
package com.a.a;

public abstract class b_2 {
	private final h a;

	protected b_2(h source) {
		this.a = source;
	}

	public final int c() {
		return a.b();
	}

	public final int d() {
		return a.c();
	}

	public abstract com.google.zxing.common.BitArray a(int y, com.google.zxing.common.BitArray row) throws com.google.zxing.NotFoundException;

	public abstract com.google.zxing.common.BitMatrix b() throws com.google.zxing.NotFoundException;

	public final h a() {
		return a;
	}
}
