// Stand-in for ZBar's net.sourceforge.zbar.Image: a frame to scan. Only "Y800" (8-bit grey, which is
// also the head of an NV21 camera frame) is read by the ImageScanner stand-in.
package net.sourceforge.zbar;

public class Image {
	final int width;
	final int height;
	final String format;
	byte[] data;

	public Image(int width, int height, String format) {
		this.width = width;
		this.height = height;
		this.format = format;
	}

	public void setData(byte[] data) {
		this.data = data;
	}
}
