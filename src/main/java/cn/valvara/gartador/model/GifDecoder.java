/*
 * Decodes a GIF stream into screen-sized RGB_565 bitmaps, one per image, each with its delay in
 * milliseconds. read() resets state, readHeader reads the signature, screen size and global colour
 * table, and readFrames then loops over blocks: extensions set disposal, transparency, delay and
 * loop count for the next image, and each image block is LZW-decoded and composited over the
 * previous result. Failures set status rather than throw (1 for bad or short data, 2 for a null
 * stream), and readFrames stops once it is nonzero. Afterwards getFrame, nextFrame and getDelay
 * read the stored frames, the last two sharing currentFrame.
 */
package cn.valvara.gartador.model;

import android.graphics.Bitmap;

import java.io.InputStream;
import java.util.Vector;

public final class GifDecoder {
	public GifDecoder() {
		super();
	}

	/**
	 * previousFrame is the last composed bitmap and becomes the base the next image is drawn over.
	 */
	protected Bitmap bitmap, previousFrame;
	protected Vector frames;
	protected int status;
	protected int width, height;
	protected boolean hasGlobalTable;
	protected int[] globalTable;
	protected int bgIndex;
	protected int bgColor, prevBgColor;
	protected int aspectRatio;
	protected boolean hasLocalTable, interlaced;
	protected int localTableSize;
	protected int frameX, frameY, frameWidth, frameHeight;
	protected int lastX, lastY, lastWidth, lastHeight;
	protected byte[] pixels;
	protected InputStream input;
	/**
	 * loopCount comes from a NETSCAPE2.0 extension; currentFrame is the index nextFrame and
	 * getDelay use.
	 */
	protected int loopCount = 1, currentFrame = 0;
	protected int[] localTable;
	protected int globalTableSize;
	protected int frameCount;
	/**
	 * Holds one data sub-block; its length comes from a single byte, so it always fits in 256
	 * bytes.
	 */
	protected byte[] block = new byte[256];
	protected int blockSize = 0;
	/**
	 * disposalMethod, hasTransparency, delay and transparentIndex come from the graphics control
	 * extension and apply to the next image; after it, disposal moves to lastDisposalMethod and
	 * the rest are reset.
	 */
	protected int disposalMethod = 0;
	protected int lastDisposalMethod = 0;
	protected boolean hasTransparency = false;
	protected int delay = 0;
	protected int transparentIndex;
	protected int[] activeTable;
	/**
	 * LZW tables for up to 4096 codes, allocated on first use and reused for every image.
	 */
	protected short[] prefix;
	protected byte[] pixelStack;
	protected byte[] suffix;

	/**
	 * Reads ncolors RGB triplets into opaque ARGB ints, e.g. hex bytes 10 20 30 give 0xFF102030.
	 * The table always has 256 entries, so any byte-sized pixel index is in range and entries past
	 * ncolors are 0. A read shorter than 3*ncolors sets status 1 and returns null.
	 */
	private int[] readColorTable(int ncolors) {
		int nbytes = 3 * ncolors;
		int[] tab = null;
		byte[] c = new byte[nbytes];
		int n = 0;
		try {
			n = this.input.read(c);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		if (n < nbytes) {
			this.status = 1;
		} else {
			tab = new int[256]; // max. table size
			int i = 0, j = 0;
			while (i < ncolors) {
				// Masking with 0xff undoes Java's signed bytes, so 0x80 becomes 128 rather than
				// -128.
				int r = ((int) c[j++]) & 0xff, g = ((int) c[j++]) & 0xff, b = ((int) c[j++]) & 0xff;
				tab[i++] = 0xff000000 | (r << 16) | (g << 8) | b;
			}
		}
		return tab;
	}

	private boolean hasError() {
		return this.status != 0;
	}

	/**
	 * Returns -1 at end of stream, which callers see as an ordinary value; only an exception sets
	 * status 1.
	 */
	private int readByte() {
		int curByte = 0;
		try {
			curByte = this.input.read();
		} catch (Exception e) {
			this.status = 1;
		}
		return curByte;
	}

	/**
	 * Reads the length byte, then loops because one read may return fewer bytes than asked.
	 * Returns the bytes read; a length of 0 (the block terminator) or -1 reads nothing, and a
	 * short block sets status 1.
	 */
	private int readBlock() {
		this.blockSize = this.readByte();
		int n = 0;
		if (this.blockSize > 0) {
			try {
				int count = 0;
				while (n < this.blockSize) {
					count = this.input.read(this.block, n, this.blockSize - n);
					if (count == -1) {
						break;
					}
					n += count;
				}
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			if (n < this.blockSize) {
				this.status = 1;
			}
		}
		return n;
	}

	/**
	 * Dispatches on each block's first byte until the 0x3B terminator or an error.
	 */
	private void readFrames() {
		boolean done = false;
		while (!(done || this.hasError())) {
			int code = this.readByte();
			switch (code) {
			case 0x2C:
				this.frameX = this.readShort();
				this.frameY = this.readShort();
				this.frameWidth = this.readShort();
				this.frameHeight = this.readShort();
				// Packed flags: bit 7 local table, bit 6 interlaced, low three bits n giving 2 <<
				// n entries, e.g. 7 gives 256.
				int packed = this.readByte();
				this.hasLocalTable = (packed & 0x80) != 0;
				this.interlaced = (packed & 0x40) != 0;
				this.localTableSize = 2 << (packed & 7);
				if (this.hasLocalTable) {
					this.localTable = this.readColorTable(this.localTableSize);
					this.activeTable = this.localTable;
				} else {
					this.activeTable = this.globalTable;
					// With the global table, a background index equal to the transparent index
					// makes the background 0.
					if (this.bgIndex == this.transparentIndex) {
						this.bgColor = 0;
					}
				}
				int save = 0;
				// The real colour at the transparent index is saved and zeroed so those pixels are
				// skipped when composing; it is put back after the frame.
				if (this.hasTransparency && this.activeTable != null) {
					save = this.activeTable[this.transparentIndex];
					this.activeTable[this.transparentIndex] = 0;
				}
				if (this.activeTable == null) {
					this.status = 1;
				}
				// The frame must start at non-negative coordinates and be no wider or taller than
				// the screen.
				if (this.frameX < 0 || this.frameY < 0 || this.frameWidth < 0
						|| this.frameHeight < 0 || this.frameWidth > this.width
						|| this.frameHeight > this.height) {
					this.status = 1;
				}
				if (this.hasError()) {
					break;
				}
				int npix = this.frameWidth * this.frameHeight;
				// Grown only, never shrunk, so one buffer serves every frame.
				if (this.pixels == null || this.pixels.length < npix) {
					this.pixels = new byte[npix];
				}
				if (this.prefix == null) {
					this.prefix = new short[4096];
				}
				if (this.suffix == null) {
					this.suffix = new byte[4096];
				}
				if (this.pixelStack == null) {
					this.pixelStack = new byte[4097];
				}
				int dataSize = this.readByte();
				// Minimum code size; above 11 the starting codes would not fit the 4096-entry
				// table.
				if (dataSize < 0 || dataSize > 11) {
					this.status = 1;
					break;
				}
				// For dataSize 8: clear 256, end 257, first free code 258, and codes start 9 bits
				// wide with mask 511.
				int clear = 1 << dataSize;
				int endOfInformation = clear + 1;
				int available = clear + 2;
				int oldCode = -1;
				int codeSize = dataSize + 1;
				int codeMask = (1 << codeSize) - 1;
				// Root codes stand for themselves.
				for (int code2 = 0; code2 < clear; code2++) {
					this.prefix[code2] = 0;
					this.suffix[code2] = (byte) code2;
				}

				// Decode GIF pixel stream.
				int datum = 0, bits = 0, count = 0, first = 0, top = 0, pi = 0, bi = 0;
				// top counts pixels waiting on pixelStack; each code is expanded there in reverse
				// and one pixel is popped per pass.
				for (int i = 0; i < npix;) {
					if (top == 0) {
						if (bits < codeSize) {
							// Load bytes until there are enough bits for a code.
							if (count == 0) {
								// Read a new data block.
								count = this.readBlock();
								// Out of data: the rest of the frame is zero-filled below.
								if (count <= 0) {
									break;
								}
								bi = 0;
							}
							// Each byte is added above the bits already held, and codes are taken
							// from the low end.
							datum += ((int) this.block[bi] & 0xff) << bits;
							bits += 8;
							bi++;
							count--;
							continue;
						}
						// Get the next code.
						int code2 = datum & codeMask;
						datum >>= codeSize;
						bits -= codeSize;
						// Interpret the code
						if ((code2 > available) || (code2 == endOfInformation)) {
							break;
						}
						if (code2 == clear) {
							// Reset decoder.
							codeSize = dataSize + 1;
							codeMask = (1 << codeSize) - 1;
							available = clear + 2;
							oldCode = -1;
							continue;
						}
						// The first code after a clear is a root and is output as is.
						if (oldCode == -1) {
							this.pixelStack[top++] = this.suffix[code2];
							oldCode = code2;
							first = code2;
							continue;
						}
						int inCode = code2;
						// A code not yet in the table means the previous string plus its own first
						// pixel.
						if (code2 == available) {
							this.pixelStack[top++] = (byte) first;
							code2 = oldCode;
						}
						// Walks the prefix chain, pushing each suffix, until a root remains.
						while (code2 > clear) {
							this.pixelStack[top++] = this.suffix[code2];
							code2 = this.prefix[code2];
						}
						first = this.suffix[code2] & 0xff;
						// Table full: decoding of this image stops.
						if (available >= 4096) {
							break;
						}
						this.pixelStack[top++] = (byte) first;
						this.prefix[available] = (short) oldCode;
						this.suffix[available] = (byte) first;
						available++;
						// When available reaches a power of two the codes widen by one bit: at 512
						// the mask 511 plus 512 gives 1023.
						if (((available & codeMask) == 0) && (available < 4096)) {
							codeSize++;
							codeMask += available;
						}
						oldCode = inCode;
					}
					// Pop a pixel off the pixel stack.
					top--;
					this.pixels[pi++] = this.pixelStack[top];
					i++;
				}
				for (int i = pi; i < npix; i++) {
					this.pixels[i] = 0; // clear missing pixels
				}
				// Consumes any sub-blocks left and the terminator before the next block.
				this.skipBlocks();
				if (this.hasError()) {
					break;
				}
				this.frameCount++;
				this.bitmap = Bitmap.createBitmap(this.width, this.height,
						Bitmap.Config.RGB_565);
				// Pixel buffer for the whole frame
				int[] img = new int[this.width * this.height];
				if (this.lastDisposalMethod > 0) {
					if (this.lastDisposalMethod == 3) {
						// frameCount already counts this image, so for the third image n is 1 and
						// getFrame(0) restores the first frame; for the first two there is no such
						// frame and the base stays empty.
						int n = this.frameCount - 2;
						if (n > 0) {
							this.previousFrame = this.getFrame(n - 1);
						} else {
							this.previousFrame = null;
						}
					}
					if (this.previousFrame != null) {
						// Copy pixels
						this.previousFrame.getPixels(img, 0, this.width, 0, 0,
								this.width, this.height);
						// Disposal 2 clears the last image's rectangle, clipped to the screen, to
						// 0 when this image has transparency and to the previous background colour
						// otherwise.
						if (this.lastDisposalMethod == 2) {
							// Fill last image rect area with background color
							int c = 0;
							if (!this.hasTransparency)
								c = this.prevBgColor;
							for (int n = 0; n < this.lastHeight; n++) {
								int yi = this.lastY + n;
								if (yi >= this.height)
									break;
								int rowEnd = (yi + 1) * this.width;
								int index = yi * this.width + this.lastX;
								int dx = index + this.lastWidth;
								if (dx > rowEnd)
									dx = rowEnd;
								for (; index < dx; index++)
									img[index] = c;
							}
						}
					}
				}
				// Interlaced rows come in four passes; for frameHeight 10 the order is 0, 8, 4, 2,
				// 6, 1, 3, 5, 7, 9.
				int pass = 1, inc = 8, iline = 0;
				for (int i = 0; i < this.frameHeight; i++) {
					int line = i;
					if (this.interlaced) {
						if (iline >= this.frameHeight) {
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
							default:
								break;
							}
						}
						line = iline;
						iline += inc;
					}
					line += this.frameY;
					// Rows below the screen are skipped and each row is clipped at the right edge.
					if (line < this.height) {
						int p = line * this.width, index = p + this.frameX, dx = index
								+ this.frameWidth;
						if ((p + this.width) < dx)
							dx = p + this.width;
						int ipol = i * this.frameWidth;
						for (; index < dx; index++) {
							// Opaque colours carry 0xFF alpha, so only the zeroed transparent
							// entry or an unfilled entry is 0 and leaves the pixel beneath.
							if ((this.activeTable[((int) this.pixels[ipol++] & 0xff)]) != 0)
								img[index] = this.activeTable[((int) this.pixels[ipol - 1] & 0xff)];
						}
					}
				}
				// Create image to use
				this.bitmap = Bitmap.createBitmap(img, this.width, this.height,
						Bitmap.Config.RGB_565);
				this.frames.addElement(new GifFrame(this, this.bitmap,
						this.delay));
				// Reset for next frame.
				if (this.hasTransparency)
					this.activeTable[this.transparentIndex] = save;
				// Remembers this image's disposal, rectangle and background for the next image,
				// and clears the extension values so an image without its own control block gets
				// defaults.
				this.lastDisposalMethod = this.disposalMethod;
				this.lastX = this.frameX;
				this.lastY = this.frameY;
				this.lastWidth = this.frameWidth;
				this.lastHeight = this.frameHeight;
				this.previousFrame = this.bitmap;
				this.prevBgColor = this.bgColor;
				this.disposalMethod = 0;
				this.hasTransparency = false;
				this.delay = 0;
				this.localTable = null;
				break;
			case 0x21:
				int extension = this.readByte();
				switch (extension) {
				case 0xf9: // graphics control extension
					this.readByte();
					int packed2 = this.readByte();
					// Disposal is bits 2-4; 0 is treated as 1, which keeps the composed image as
					// the next base.
					this.disposalMethod = (packed2 & 0x1c) >> 2;
					if (this.disposalMethod == 0)
						this.disposalMethod = 1;
					this.hasTransparency = (packed2 & 1) != 0;
					// Stored in hundredths of a second, so 5 becomes 50 ms.
					this.delay = this.readShort() * 10; // delay in milliseconds
					this.transparentIndex = this.readByte();
					// A negative index only comes from end of stream.
					if (this.transparentIndex < 0)
						this.hasTransparency = false;
					this.readByte();
					break;
				case 0xff: // application extension
					// The first sub-block holds the 11-byte application identifier.
					this.readBlock();
					String app = "";
					for (int i = 0; i < 11; i++) {
						app += (char) this.block[i]; // attempt to read 11
						// bytes
					}
					if (app.equals("NETSCAPE2.0")) {
						this.readLoopExtension();
					} else {
						this.skipBlocks();
					}
					break;
				case 0xfe: // comment extension
					this.skipBlocks();
					break;
				default: // uninteresting extension
					this.skipBlocks();
				}
				break;
			case 0x3b: // terminator
				done = true;
				break;
			case 0x00: // bad byte, but keep going and see what happens
				break;
			// Any other byte, including -1 at end of stream, is an error.
			default:
				this.status = 1;
			}
		}
	}

	/**
	 * Only the GIF prefix of the six-byte signature is checked. The long product keeps
	 * width*height, the size of each frame's pixel array, within int range.
	 */
	private void readHeader() {
		String id = "";
		for (int i = 0; i < 6; i++) {
			id += (char) this.readByte();
		}
		if (!id.startsWith("GIF")) {
			this.status = 1;
			return;
		}
		this.readLSD();
		if (this.width <= 0 || this.height <= 0
				|| (long) this.width * this.height > Integer.MAX_VALUE) {
			this.status = 1;
			return;
		}
		if (this.hasGlobalTable && !this.hasError()) {
			this.globalTable = this.readColorTable(this.globalTableSize);
			// bgIndex is range-checked before the lookup.
			if (this.globalTable != null && this.bgIndex >= 0
					&& this.bgIndex < this.globalTable.length) {
				this.bgColor = this.globalTable[this.bgIndex];
			}
		}
	}

	/**
	 * A sub-block starting with 1 carries the loop count little-endian, e.g. 1, 0x05, 0x00 gives
	 * 5; reading continues to the terminator.
	 */
	private void readLoopExtension() {
		do {
			this.readBlock();
			if (this.block[0] == 1) {
				int b1 = ((int) this.block[1]) & 0xff;
				int b2 = ((int) this.block[2]) & 0xff;
				this.loopCount = (b2 << 8) | b1;
			}
		} while ((this.blockSize > 0) && !this.hasError());
	}

	private void readLSD() {
		this.width = this.readShort();
		this.height = this.readShort();
		int packed = this.readByte();
		this.hasGlobalTable = (packed & 0x80) != 0;
		this.globalTableSize = 2 << (packed & 7);
		this.bgIndex = this.readByte();
		this.aspectRatio = this.readByte();
	}

	/**
	 * Little-endian: bytes 0x40 0x01 give 320.
	 */
	private int readShort() {
		return this.readByte() | (this.readByte() << 8);
	}

	private void skipBlocks() {
		do {
			this.readBlock();
		} while ((this.blockSize > 0) && !this.hasError());
	}

	public final int getWidth() {
		return this.width;
	}

	/**
	 * Resets per-stream state so one decoder can read several streams; returns the final status.
	 */
	public final int read(InputStream inStream) {
		this.status = 0;
		this.frameCount = 0;
		this.frames = new Vector();
		this.globalTable = null;
		this.localTable = null;
		this.previousFrame = null;
		this.lastDisposalMethod = 0;
		this.disposalMethod = 0;
		this.hasTransparency = false;
		this.delay = 0;
		this.currentFrame = 0;
		if (inStream != null) {
			this.input = inStream;
			this.readHeader();
			if (!this.hasError()) {
				this.readFrames();
				if (this.frameCount < 0)
					this.status = 1;
			}
		} else
			this.status = 2;

		try {
			inStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return this.status;
	}

	/**
	 * Null for any index outside 0 to frameCount-1.
	 */
	public final Bitmap getFrame(int n) {
		if ((n >= 0) && (n < this.frameCount))
			return ((GifFrame) this.frames.elementAt(n)).bitmap;
		else
			return null;
	}

	public final int getHeight() {
		return this.height;
	}

	/**
	 * Advances and wraps; the first call after read returns frame 1, or frame 0 if there is only
	 * one. At least one frame must exist, as elementAt(0) on an empty vector throws.
	 */
	public final Bitmap nextFrame() {
		this.currentFrame = this.currentFrame + 1;
		if (this.currentFrame > this.frames.size() - 1)
			this.currentFrame = 0;
		return ((GifFrame) this.frames.elementAt(this.currentFrame)).bitmap;
	}

	/**
	 * Delay of the frame nextFrame last returned, or of frame 0 before any call.
	 */
	public final int getDelay() {
		return ((GifFrame) this.frames.elementAt(this.currentFrame)).delay;
	}
}
