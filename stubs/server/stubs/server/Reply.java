package stubs.server;

import java.io.UnsupportedEncodingException;

import cn.valvara.gartador.util.CodeCipher;

/** What a page answers: status, content type and bytes. */
public final class Reply {
	public final int status;
	public final String type;
	public final byte[] bytes;

	Reply(int status, String type, byte[] bytes) {
		this.status = status;
		this.type = type;
		this.bytes = bytes;
	}

	/** Encoded with the app's CodeCipher, as the callers that decode expect. */
	public static Reply enc(String text) {
		return plain(CodeCipher.encode(text));
	}

	/** Plain text, GB2312, for the callers that read the reply as it is. */
	public static Reply plain(String text) {
		try {
			return new Reply(200, "text/html; charset=GB2312", text.getBytes("GB2312"));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static Reply xml(int status, String text) {
		try {
			return new Reply(status, "text/xml; charset=utf-8", text.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static Reply file(byte[] data) {
		return new Reply(200, "application/octet-stream", data);
	}

	public static Reply notFound(String what) {
		return new Reply(404, "text/plain", ("not found: " + what).getBytes());
	}
}
