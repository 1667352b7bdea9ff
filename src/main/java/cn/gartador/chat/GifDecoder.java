/*
 * Decodes a GIF stream into full-screen RGB_565 bitmaps, one per image block, each stored with its
 * delay. decode resets state and calls readHeader for the screen size and global color table.
 * readContents then loops over blocks: a graphics control extension sets disposal, transparency
 * and delay for the next image. Each image is LZW-decoded, composited over earlier output
 * according to the previous frame's disposal method, and appended to frames. Any read problem sets
 * status, which ends parsing; afterwards nextFrame and getDelay step through frames cyclically
 * through frameIndex, and getFrame fetches by index.
 */
package cn.gartador.chat;

import android.graphics.Bitmap;

import java.io.InputStream;
import java.util.Vector;

public final class GifDecoder {
	public static final int STATUS_OK = 0; // 正常

	public static final int STATUS_FORMAT_ERROR = 1; // 无效格式

	public static final int STATUS_OPEN_ERROR = 2; // 打开错误

	protected InputStream inputStream;

	/**
	 * Set to STATUS_OK by decode and overwritten by any read or format problem; hasError tests it,
	 * and every parsing loop stops once it is non-zero.
	 */
	protected int status;

	protected int width; // full image width

	protected int height; // full image height

	protected boolean hasGlobalColorTable; // global color table used

	protected int globalColorTableSize; // size of global color table

	/**
	 * Refers to either localColorTable or globalColorTable for the current frame, not a copy, so
	 * zeroing the transparent entry changes the real table until it is restored.
	 */
	protected int[] activeColorTable; // active color table

	protected int frameX; // frame position relative to full image

	protected int frameY; // frame position relative to full image

	protected int frameWidth; // frame size

	protected int frameHeight; // frame size

	protected Bitmap currentImage; // current frame

	protected Bitmap previousFrame; // previous

	protected boolean interlace; // interlace flag

	protected int pixelAspect; // pixel aspect ratio

	protected boolean hasLocalColorTable; // local color table flag

	protected int[] globalColorTable; // global color table

	protected int[] localColorTable; // local color table

	protected int bgColor; // background color

	protected int localColorTableSize; // size of local color table

	protected int bgIndex; // background color index

	/**
	 * Always returns a 256-entry table, so any 8-bit pixel index stays in bounds. Entries past
	 * number stay 0. If the stream ends before 3 * number bytes are read, it returns null and
	 * sets a format error.
	 */
	private int[] readColorTable(int number) {
		// Three bytes per color (red, green, blue); for example, number 4 needs 12 bytes.
		int byteCount = number * 3;
		int[] colorTable = null;
		byte[] colorBytes = new byte[byteCount];
		int n = 0;
		try {
			int count = 0;
			// read may return fewer bytes than asked, so this loops until the table is full or the
			// stream ends.
			while (n < byteCount) {
				count = inputStream.read(colorBytes, n, byteCount - n);
				if (count == -1) {
					break;
				}
				n += count;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (n < byteCount) {
			status = STATUS_FORMAT_ERROR;
		} else {
			colorTable = new int[256];
			for (int index = 0, colorIndex = 0; colorIndex < number; ++colorIndex) {
				int red = colorBytes[index++] & 0xFF;
				int green = colorBytes[index++] & 0xFF;
				int blue = colorBytes[index++] & 0xFF;
				// Packs an opaque ARGB value; for example, bytes 0x12 0x34 0x56 give 0xFF123456.
				colorTable[colorIndex] = 0xff000000 | (red << 16)
						| (green << 8) | blue;
			}
		}
		return colorTable;
	}

	/**
	 * GifFrame objects in decode order; decode replaces the Vector each time.
	 */
	protected Vector frames; // frames read from current file

	/**
	 * Frames appended so far; getFrame accepts only indices below it.
	 */
	protected int frameCount;

	private boolean hasError() {
		return status != STATUS_OK;
	}

	/**
	 * Replaced by the count in a NETSCAPE2.0 application extension, if one is present.
	 */
	protected int loopCount = 1; // iterations

	// Returns next frame in current animation sequence
	public final Bitmap nextFrame() {
		// Pre-increments, so with several frames the first call after decode returns frame 1; past
		// the last frame it wraps back to 0.
		if (++frameIndex > frames.size() - 1) {
			frameIndex = 0;
		}
		return ((GifFrame) frames.elementAt(frameIndex)).image;
	}

	// Returns next byte from the input stream.
	private int readByte() {
		int curByte = 0;
		try {
			// At end of stream read returns -1, which is passed through; only an exception marks a
			// format error. For example, readShort at end of stream yields -1 | (-1 << 8) = -1,
			// which the size checks reject.
			curByte = inputStream.read();
		} catch (Exception e) {
			status = STATUS_FORMAT_ERROR;
		}
		return curByte;
	}

	/**
	 * Frame last returned by nextFrame and reported by getDelay; decode does not reset it.
	 */
	protected int frameIndex = 0;

	// Reads next variable length block from input.

	protected byte[] block = new byte[256];

	/**
	 * Size byte of the last block: 0 marks a terminator and -1 end of stream, and in both cases no
	 * body is read.
	 */
	protected int blockSize = 0;

	/**
	 * Returns the bytes actually read, which is below blockSize only when the stream ended or
	 * failed, and in that case status is set.
	 */
	private int readBlock() {
		blockSize = readByte();
		int n = 0;
		if (blockSize > 0) {
			try {
				int count = 0;
				while (n < blockSize) {
					count = inputStream.read(block, n, blockSize - n);
					if (count == -1) {
						break;
					}
					n += count;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (n < blockSize) {
				status = STATUS_FORMAT_ERROR;
			}
		}
		return n;
	}

	/**
	 * Set by a graphics control extension for the image that follows, then copied to
	 * lastDisposalMethod once that image is stored, because it governs how the next frame starts.
	 */
	protected int disposalMethod = 0;

	protected int lastDisposalMethod = 0;

	// Main file parser. Reads GIF content blocks.
	private void readContents() {
		boolean done = false;
		// Ends at the 0x3B trailer or at the first error; a -1 code at end of stream falls to
		// default and sets a format error.
		while (!(done || hasError())) {
			int code = readByte();
			switch (code) {
			// Image descriptor: the frame's position and size within the logical screen, then a
			// packed flags byte.
			case 0x2C: {
				frameX = readShort();
				frameY = readShort();
				frameWidth = readShort();
				frameHeight = readShort();
				int packed = readByte();
				// Packed bits: 0x80 means a local table follows, 0x40 means rows are interlaced,
				// and the low 3 bits give the table size.
				hasLocalColorTable = (packed & 0x80) != 0;
				interlace = (packed & 0x40) != 0;

				// Negative values come from readShort at end of stream; the product check keeps
				// the pixel count inside int range.
				if (frameX < 0 || frameY < 0 || frameWidth < 0 || frameHeight < 0
						|| (long) frameWidth * frameHeight > Integer.MAX_VALUE) {
					status = STATUS_FORMAT_ERROR;
					return;
				}

				// The size is 2 to the power (bits + 1): bits 7 give 2 << 7 = 256 entries, and
				// bits 0 give 2.
				localColorTableSize = 2 << (packed & 7);
				if (hasLocalColorTable) {
					localColorTable = readColorTable(localColorTableSize);
					activeColorTable = localColorTable;
				} else {
					activeColorTable = globalColorTable;
					// With only the global table, a background index that equals the transparent
					// index makes the background color 0.
					if (bgIndex == transparentIndex) {
						bgColor = 0;
					}
				}
				// Null when the needed table was absent or readColorTable ran short.
				if (null == activeColorTable) {
					status = STATUS_FORMAT_ERROR;
				}
				if (hasError()) {
					return;
				}
				int save = 0;
				// The transparent entry is set to 0 for this frame so the drawing loop skips it;
				// the saved color is restored after the frame is stored.
				boolean clearTransparent = hasTransparency && transparentIndex >= 0
						&& transparentIndex < activeColorTable.length;
				if (clearTransparent) {
					save = activeColorTable[transparentIndex];
					activeColorTable[transparentIndex] = 0;
				}

				// LZW-decode the frame's color indices into indexPixels
				{
					// Buffers are reused across frames and only ever grown, so indexPixels may be
					// longer than npix after an earlier, larger frame.
					int npix = frameWidth * frameHeight;
					if (null == indexPixels || indexPixels.length < npix) {
						indexPixels = new byte[npix];
					}
					if (prefix == null) {
						prefix = new short[MaxStackSize];
					}
					if (suffix == null) {
						suffix = new byte[MaxStackSize];
					}
					if (pixelStack == null) {
						pixelStack = new byte[MaxStackSize + 1];
					}
					int dataSize;
					int curCode;
					int clear;
					int endOfInformation;
					int n;
					int available;
					int oldCode;
					int codeSize;
					int codeMask;
					int inCode;
					int first = 0;
					int pixelIndex = 0;
					int blockIndex = 0;
					dataSize = readByte();
					// The LZW minimum code size; values below 12 keep clear and the first free
					// code within the 4096-entry tables.
					if (dataSize < 0 || dataSize >= 12) {
						status = STATUS_FORMAT_ERROR;
						return;
					}
					// For example, dataSize 8 gives clear 256, end-of-information 257, first free
					// code 258, and 9-bit codes with mask 0x1FF.
					clear = 1 << dataSize;
					endOfInformation = clear + 1;
					available = clear + 2;
					oldCode = -1;
					codeSize = dataSize + 1;
					codeMask = (1 << codeSize) - 1;
					// Root codes stand for themselves: code k decodes to the single index k.
					for (curCode = 0; curCode < clear; curCode++) {
						prefix[curCode] = 0;
						suffix[curCode] = (byte) curCode;
					}
					n = 0;
					int datum = 0;
					int count;
					int pixelStackIndex = 0;
					// Each pass refills the bit buffer, reads and expands a code onto pixelStack,
					// or pops one index into indexPixels, until npix indices have been written.
					for (count = 0; count < npix;) {
						if (pixelStackIndex == 0) {
							// Bits arrive least significant first, so each new byte is shifted
							// above the n bits already held in datum.
							if (n < codeSize) {
								if (blockIndex == 0) {
									blockIndex = readBlock();
									// A missing or zero-length block ends the data, and the
									// remaining pixels are zero-filled below.
									if (blockIndex <= 0) {
										break;
									}
									pixelIndex = 0;
								}
								datum += (((int) block[pixelIndex]) & 0xff) << n;
								n += 8;
								pixelIndex++;
								blockIndex--;
								continue;
							}
							// With codeSize 9, the low 9 bits of datum form the code and the rest
							// shift down.
							curCode = datum & codeMask;
							datum >>= codeSize;
							n -= codeSize;
							// A code past the next free slot cannot be expanded, so decoding
							// stops; the end code stops it normally.
							if (curCode > available || curCode == endOfInformation) {
								break;
							}
							// Clear resets the code width and the dictionary size to their
							// starting values.
							if (curCode == clear) {
								codeSize = dataSize + 1;
								codeMask = (1 << codeSize) - 1;
								available = clear + 2;
								oldCode = -1;
								continue;
							}

							// The first code after a clear is output directly; there is no
							// previous string yet to extend.
							if (oldCode == -1) {
								pixelStack[pixelStackIndex++] = suffix[curCode];
								oldCode = curCode;
								first = curCode;
								continue;
							}
							inCode = curCode;
							// The code is not yet in the table, so its string is the previous
							// string plus that string's first index: first is pushed and the
							// previous code is expanded.
							if (curCode == available) {
								pixelStack[pixelStackIndex++] = (byte) first;
								curCode = oldCode;
							}
							// Walks the prefix chain and pushes suffixes in reverse, so popping
							// later yields forward order; the MaxStackSize bound keeps pushes
							// inside the array.
							while (curCode > clear && pixelStackIndex < MaxStackSize) {
								pixelStack[pixelStackIndex++] = suffix[curCode];
								curCode = prefix[curCode];
							}
							// curCode is now a root, so its suffix is the first index of the whole
							// string.
							first = ((int) (suffix[curCode])) & 0xff;
							// Once the 4096-entry table is full, decoding stops instead of adding
							// entries.
							if (available >= MaxStackSize) {
								break;
							}
							pixelStack[pixelStackIndex++] = (byte) first;
							// The new entry is the previous string followed by the first index of
							// the current one.
							prefix[available] = (short) oldCode;
							suffix[available] = (byte) first;
							available++;
							// When the next free code needs one more bit, codes widen, up to 12
							// bits. For example, with mask 0x1FF, available reaching 512 gives
							// codeSize 10 and mask 0x1FF + 512 = 0x3FF.
							if (((available & codeMask) == 0) && (available < MaxStackSize)) {
								codeSize++;
								codeMask += available;
							}
							oldCode = inCode;
						}
						pixelStackIndex--;
						indexPixels[count++] = pixelStack[pixelStackIndex];
					}
					// Pixels left undecoded because the data ended or decoding stopped early are
					// set to index 0.
					for (; count < npix; count++) {
						indexPixels[count] = 0;
					}
				}
				// Consumes any remaining sub-blocks through the terminator so the next readByte
				// lands on a block code.
				skipBlocks();

				if (hasError()) {
					return;
				}

				frameCount++;

				currentImage = Bitmap.createBitmap(width, height,
						Bitmap.Config.RGB_565);

				// A full-screen pixel buffer that starts at 0 everywhere and, when a disposal
				// method applies, is seeded with earlier output.
				int[] dest = new int[width * height];
				if (lastDisposalMethod > 0) {
					// Disposal 3 restores the frame before the last one. With frameCount 3, n is 1
					// and getFrame(0) is used; with fewer frames there is none and the buffer
					// stays empty.
					if (lastDisposalMethod == 3) {
						int n = frameCount - 2;
						if (n > 0) {
							previousFrame = getFrame(n - 1);
						} else {
							previousFrame = null;
						}
					}
					if (null != previousFrame) {
						previousFrame.getPixels(dest, 0, width, 0, 0, width,
								height);
						// Disposal 2 clears the last frame's rectangle to its background color, or
						// to 0 when the current frame has transparency; rows past the screen stop
						// the loop and columns are clipped at each row's end.
						if (lastDisposalMethod == 2) {
							int c = 0;
							if (!hasTransparency) {
								c = lastBgColor;
							}
							for (int i = 0; i < lastFrameHeight; i++) {
								int y = lastFrameY + i;
								if (y >= height) {
									break;
								}
								int rowEnd = (y + 1) * width;
								int n1 = y * width + lastFrameX;
								int n2 = n1 + lastFrameWidth;
								if (n2 > rowEnd) {
									n2 = rowEnd;
								}
								for (int k = n1; k < n2; k++) {
									dest[k] = c;
								}
							}
						}
					}
				}
				// Interlaced rows come in four passes: every 8th row from 0, every 8th from 4,
				// every 4th from 2, then every 2nd from 1. For example, a height of 10 gives rows
				// 0, 8, 4, 2, 6, 1, 3, 5, 7, 9.
				int pass = 1;
				int inc = 8;
				int iline = 0;
				for (int i = 0; i < frameHeight; i++) {
					int line = i;
					if (interlace) {
						while (iline >= frameHeight && pass < 4) {
							pass++;
							switch (pass) {
							case 2:
								iline = 4;
								break;
							case 3:
								iline = 2;
								inc = 4;
								break;
							case 4:
								iline = 1;
								inc = 2;
								break;
							}
						}
						line = iline;
						iline += inc;
					}
					line += frameY;
					// Rows below the logical screen are skipped, and columns are clipped at the
					// screen's right edge.
					if (line < height) {
						int k = line * width;
						int dx = k + frameX;

						int dlim = dx + frameWidth;
						if (width + k < dlim) {
							dlim = k + width;
						}
						int sx = i * frameWidth;
						while (dx < dlim) {
							int index = ((int) indexPixels[sx++]) & 0xff;
							int colour = activeColorTable[index];
							// A 0 entry, whether the zeroed transparent color or an unset slot,
							// leaves the pixel underneath; opaque black is 0xFF000000, so it still
							// draws.
							if (colour != 0) {
								dest[dx] = colour;
							}
							dx++;
						}
					}
				}

				// RGB_565 has no alpha channel, so pixels left at 0 come out black.
				currentImage = Bitmap.createBitmap(dest, width, height,
						Bitmap.Config.RGB_565);
				frames.addElement(new GifFrame(this, currentImage, delay));

				if (clearTransparent) {
					activeColorTable[transparentIndex] = save;
				}
				// Records this frame's disposal, rectangle, bitmap and background for compositing
				// the next one, then resets the per-frame control values so an image without its
				// own control extension gets defaults.
				lastDisposalMethod = disposalMethod;
				lastFrameX = frameX;
				lastFrameY = frameY;
				lastFrameWidth = frameWidth;
				lastFrameHeight = frameHeight;
				previousFrame = currentImage;
				lastBgColor = bgColor;
				disposalMethod = 0;
				hasTransparency = false;
				delay = 0;
				localColorTable = null;

				break;
			}
			case 0x21:
				switch (readByte()) {
				// Reads the block size byte, the packed flags, the delay and the transparent
				// index, then the terminator byte.
				case 0xf9:
					// Graphics control extension.
					readByte();
					int packed = readByte();
					// Disposal occupies bits 2 to 4; an unspecified 0 is treated as 1.
					disposalMethod = (packed & 0x1c) >> 2;
					if (disposalMethod == 0) {
						disposalMethod = 1;
					}
					hasTransparency = (packed & 1) != 0;
					// The delay is stored in hundredths of a second, so 5 becomes 50 ms.
					delay = readShort() * 10;
					transparentIndex = readByte();
					readByte();
					break;
				case 0xff:
					// The first block holds the 11-byte application identifier; only NETSCAPE2.0
					// is parsed further.
					readBlock();
					String app = "";
					for (int n = 0; n < 11; n++) {
						app += (char) block[n];
					}
					if (app.equals("NETSCAPE2.0")) {
						readNetscapeExtension();
					} else {
						skipBlocks();
					}
					break;
				default:
					skipBlocks();
					break;
				}
				break;
			case 0x3b:
				done = true;
				break;
			// Stray zero bytes between blocks are ignored.
			case 0x00:
				break;
			default:
				status = STATUS_FORMAT_ERROR;
			}
		}
	}

	// Skips variable length blocks up to and including next zero length block.
	private void skipBlocks() {
		do {
			readBlock();
		} while (blockSize > 0 && !hasError());
	}

	private void readHeader() {
		String id = "";
		// Reads the 6-byte signature and version; only the GIF prefix is checked.
		for (int packed = 0; packed < 6; packed++) {
			id += (char) readByte();
		}
		if (!id.startsWith("GIF")) {
			status = STATUS_FORMAT_ERROR;
			return;
		}
		width = readShort();
		height = readShort();
		if (width <= 0 || height <= 0
				|| (long) width * height > Integer.MAX_VALUE) {
			status = STATUS_FORMAT_ERROR;
			return;
		}

		int packed = readByte();
		hasGlobalColorTable = (packed & 0x80) != 0;

		globalColorTableSize = 2 << (packed & 7);
		bgIndex = readByte();
		pixelAspect = readByte();
		if (hasGlobalColorTable && !hasError()) {
			globalColorTable = readColorTable(globalColorTableSize);
			// bgColor is set only when the index falls within the table.
			if (globalColorTable != null && bgIndex >= 0
					&& bgIndex < globalColorTable.length) {
				bgColor = globalColorTable[bgIndex];
			}
		}
	}

	private int readShort() {
		// Little-endian: bytes 0x40 0x01 give 0x0140 = 320.
		return readByte() | (readByte() << 8);
	}

	private void readNetscapeExtension() {
		do {
			readBlock();
			// Sub-block id 1 carries the loop count as a little-endian 16-bit value.
			if (block[0] == 1) {
				int b1 = ((int) block[1]) & 0xff;
				int b2 = ((int) block[2]) & 0xff;
				loopCount = (b2 << 8) | b1;
			}
		} while (blockSize > 0 && !hasError());
	}

	public final int getWidth() {
		return width;
	}

	/**
	 * Returns STATUS_OK only when the header is valid and at least one frame was decoded; a null
	 * stream gives STATUS_OPEN_ERROR. Exceptions while closing are printed and ignored.
	 */
	public final int decode(InputStream is) {
		status = STATUS_OK;
		frameCount = 0;
		frames = new Vector();
		globalColorTable = null;
		localColorTable = null;
		if (null != is) {
			inputStream = is;
			readHeader();
			if (!hasError()) {
				readContents();
				if (frameCount <= 0) {
					status = STATUS_FORMAT_ERROR;
				}
			}
		} else {
			status = STATUS_OPEN_ERROR;
		}

		try {
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * An out-of-range index returns null; readContents relies on this for disposal 3.
	 */
	public final Bitmap getFrame(int n) {
		Bitmap im = null;
		if (n >= 0 && n < frameCount) {
			im = ((GifFrame) frames.elementAt(n)).image;
		}
		return im;
	}

	public final int getHeight() {
		return height;
	}

	/**
	 * The delay in milliseconds of the frame nextFrame last returned.
	 */
	public final int getDelay() {
		return ((GifFrame) frames.elementAt(frameIndex)).delay;
	}

	/**
	 * The rectangle of the previously stored frame, used by disposal 2.
	 */
	protected int lastFrameX;

	protected int lastFrameY;

	protected int lastFrameWidth;

	protected int lastFrameHeight;

	protected int lastBgColor;

	protected int delay = 0; // delay in milliseconds

	/**
	 * LZW dictionary: entry k is the string for prefix[k] followed by the index suffix[k]; it is
	 * allocated once with MaxStackSize entries and reused.
	 */
	protected byte[] suffix;

	/**
	 * Holds one decoded string in reverse; it is one slot larger than MaxStackSize.
	 */
	protected byte[] pixelStack;

	protected short[] prefix;

	/**
	 * Color-table indices of the current frame, stored row by row with frameWidth entries per row.
	 */
	protected byte[] indexPixels;

	protected static final int MaxStackSize = 4096; // max decoder pixel stack
													// size

	protected boolean hasTransparency = false; // use transparent color

	/**
	 * Set by the graphics control extension and used only when hasTransparency is true and the
	 * index fits the active table.
	 */
	protected int transparentIndex; // transparent color index
}
