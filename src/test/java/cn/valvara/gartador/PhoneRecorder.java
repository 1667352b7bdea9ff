package cn.valvara.gartador;

import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * The phone's voice recorder and its media framework's reading of a voice, for Device (robolectric.properties names
 * this shadow; Robolectric's own recorder writes nothing). A voice (the default or AMR format) is written to the
 * recorder's output file as AMR-NB: a 12.2 kbit/s frame of silence for each 20 ms that passed on the device's clock
 * between start and stop. lengthOf reads an AMR file's length from its frames, and a WAV sound's from its header (the
 * scanner's beep, a raw resource that the program hands the player by file descriptor: named keeps it), as the phone's
 * media player does.
 */
@Implements(MediaRecorder.class)
public class PhoneRecorder extends ShadowMediaRecorder {
	private static final byte[] HEADER = "#!AMR\n".getBytes(java.nio.charset.StandardCharsets.US_ASCII);
	/** The bytes of an AMR-NB frame by its mode (the frame's header byte included). */
	private static final int[] FRAME = { 13, 14, 16, 18, 20, 21, 27, 32, 6, 1, 1, 1, 1, 1, 1, 1 };
	private long started = -1;

	@Implementation
	protected void start() {
		super.start();
		started = SystemClock.uptimeMillis();
	}

	@Implementation
	protected void stop() {
		super.stop();
		int format = getOutputFormat();
		if (started >= 0 && getOutputPath() != null
				&& (format == MediaRecorder.OutputFormat.DEFAULT || format == MediaRecorder.OutputFormat.AMR_NB)) {
			try {
				Files.write(new File(getOutputPath()).toPath(), amr(SystemClock.uptimeMillis() - started));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		started = -1;
	}

	/** An AMR-NB recording of ms of silence: the header, then a 12.2 kbit/s frame (mode 7) for each 20 ms. */
	public static byte[] amr(long ms) {
		int frames = (int) (ms / 20);
		byte[] b = Arrays.copyOf(HEADER, HEADER.length + frames * FRAME[7]);
		for (int i = 0; i < frames; i++) {
			b[HEADER.length + i * FRAME[7]] = 7 << 3 | 4;
		}
		return b;
	}

	/** The sounds handed to the player by file descriptor, by the names that named gave them: the descriptor, offset. */
	private static final java.util.Map<String, Object[]> OPENED = new java.util.HashMap<String, Object[]>();

	/** The name of a sound handed to the player by file descriptor (from offset on), by which lengthOf reads it. */
	static String named(java.io.FileDescriptor fd, long offset) {
		String name = fd + "@" + offset;
		OPENED.put(name, new Object[] { fd, offset });
		return name;
	}

	/**
	 * The media information of a file that the player is given: an AMR file's length (20 ms a frame), a WAV's (its
	 * data's bytes by its bytes a second); else none.
	 */
	static ShadowMediaPlayer.MediaInfo lengthOf(DataSource source) {
		String path = ReflectionHelpers.getField(source, "dataSource");
		byte[] b;
		try {
			if (OPENED.containsKey(path)) {
				java.nio.ByteBuffer head = java.nio.ByteBuffer.allocate(512).order(java.nio.ByteOrder.LITTLE_ENDIAN);
				new java.io.FileInputStream((java.io.FileDescriptor) OPENED.get(path)[0]).getChannel().read(head,
						(Long) OPENED.get(path)[1]);
				b = Arrays.copyOf(head.array(), head.position());
			} else {
				b = path == null || !new File(path).isFile() ? new byte[0] : Files.readAllBytes(new File(path).toPath());
			}
		} catch (IOException e) {
			return null;
		}
		java.nio.ByteBuffer wav = java.nio.ByteBuffer.wrap(b).order(java.nio.ByteOrder.LITTLE_ENDIAN);
		if (b.length >= 12 && new String(b, 0, 4, java.nio.charset.StandardCharsets.US_ASCII).equals("RIFF")) {
			int rate = 0;
			for (int at = 12; at + 8 <= b.length; at += 8 + wav.getInt(at + 4)) {
				String chunk = new String(b, at, 4, java.nio.charset.StandardCharsets.US_ASCII);
				if (chunk.equals("fmt ")) {
					rate = wav.getInt(at + 16);
				} else if (chunk.equals("data") && rate > 0) {
					return new ShadowMediaPlayer.MediaInfo((int) (wav.getInt(at + 4) * 1000L / rate), 0);
				}
			}
			return null;
		}
		if (b.length < HEADER.length || !Arrays.equals(Arrays.copyOf(b, HEADER.length), HEADER)) {
			return null;
		}
		int frames = 0;
		for (int i = HEADER.length; i < b.length; i += FRAME[b[i] >> 3 & 15]) {
			frames++;
		}
		return new ShadowMediaPlayer.MediaInfo(frames * 20, 0);
	}
}
