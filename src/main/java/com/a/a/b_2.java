package com.a.a;

public abstract class b_2 {
	private final h a;

	protected b_2(h source) {
		this.a = source;
	}

	/**
	 * Returns the source's width; d() returns its height.
	 */
	public final int c() {
		return a.b();
	}

	public final int d() {
		return a.c();
	}

	public abstract com.a.a.b.a_2 a(int y, com.a.a.b.a_2 row) throws j;

	public abstract com.a.a.b.b_2 b() throws j;

	public final h a() {
		return a;
	}
}
