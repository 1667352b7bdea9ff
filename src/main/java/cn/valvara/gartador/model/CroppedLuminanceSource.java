/*
 * Exposes a rectangular crop of a row-major luminance buffer, one byte per pixel, to ZXing as a
 * standalone image, copying bytes only when a row or the matrix is requested. Pixel (x, y) of the
 * crop is read from data[(y + top) * dataWidth + left + x].
 */
package cn.valvara.gartador.model;

import com.google.zxing.LuminanceSource;

public final class CroppedLuminanceSource extends LuminanceSource {

  private final byte[] data;
  private final int dataWidth;
  private final int dataHeight;
  private final int left;
  private final int top;

  public CroppedLuminanceSource(byte[] data, int dataWidth, int dataHeight,
                                int left, int top, int width, int height){
    super(width, height);

    // Only the right and bottom edges are checked here, so the crop must satisfy left + width <=
    // dataWidth and top + height <= dataHeight.
    if (left + width > dataWidth || top + height > dataHeight) {
      throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
    }

    this.data = data;
    this.dataWidth = dataWidth;
    this.dataHeight = dataHeight;
    this.left = left;
    this.top = top;
  }

  @Override
  public final byte[] getRow(int y, byte[] row) {
    if (y < 0 || y >= getHeight()) {
      throw new IllegalArgumentException("Requested row is outside the image: " + y);
    }
    int width = getWidth();
    // The caller's row buffer is reused when it is long enough; otherwise a new one of exactly
    // width bytes is returned.
    if (row == null || row.length < width) {
      row = new byte[width];
    }
    // For example, with dataWidth 640, left 100 and top 50, crop row 0 starts at 50 * 640 + 100 =
    // 32100.
    int offset = (y + top) * dataWidth + left;
    System.arraycopy(data, offset, row, 0, width);
    return row;
  }

  @Override
  public final byte[] getMatrix() {
    int width = getWidth();
    int height = getHeight();
    // A full-size crop forces left and top to 0 through the constructor check, so the backing
    // array itself is returned rather than a copy.
    if (width == dataWidth && height == dataHeight) {
      return data;
    }
    int area = width * height;
    byte[] matix = new byte[area];
    int inputOffset = top * dataWidth + left;

    // A full-width crop forces left to 0, so its rows are contiguous and one copy starting at row
    // top is enough.
    if (width == dataWidth) {
      System.arraycopy(data, inputOffset, matix, 0, area);
      return matix;
    }

    byte[] yuv = data; 
    for (int y = 0; y < height; y++) {
      int outputOffset = y * width;
      System.arraycopy(yuv, inputOffset, matix, outputOffset, width);
      inputOffset += dataWidth;
    }
    
    return matix;
  }

}
