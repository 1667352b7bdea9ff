/*
 * Abstract luminance source with a fixed width and height: subclasses return the whole byte array
 * or one row by index, and toString draws the image as text with one character per pixel.
 */
package com.a.a;

public abstract class h {
	private final int b;
	private final int a;

	protected h(int width, int height) {
		this.a = width;
		this.b = height;
	}

	public final int b() {
		return a;
	}

	public final int c() {
		return b;
	}

	public abstract byte[] a();

	public abstract byte[] a(int y, byte[] row);

	@Override
	public String toString() {
		byte[] row = new byte[a];

		StringBuilder result = new StringBuilder(b * (a + 1));
		for (int y = 0; y < b; y++) {
			row = a(y, row);
			for (int x = 0; x < a; x++) {
				int luminance = row[x] & 0xFF;
				char c;
				// Each byte is read as unsigned 0-255 and bucketed by quarters; for example, 200
				// falls in the top quarter and prints a space.
				if (luminance < 64) {
					c = '#';
				} else if (luminance < 128) {
					c = '+';
				} else if (luminance < 192) {
					c = '.';
				} else {
					c = ' ';
				}
				result.append(c);
			}
			result.append('\n');
		}
		return result.toString();
	}
}
