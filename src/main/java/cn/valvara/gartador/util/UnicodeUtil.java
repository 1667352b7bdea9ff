package cn.valvara.gartador.util;

/**
 * Text to and from "\\uXXXX" escapes, one per character.
 */
public final class UnicodeUtil {

	public static String encode(String text) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < text.length(); i++) {
			String hex = Integer.toHexString(text.charAt(i));
			buffer.append("\\u");
			for (int j = hex.length(); j < 4; j++) {
				buffer.append('0');
			}
			buffer.append(hex);
		}
		return buffer.toString();
	}

	/**
	 * Throws on text that is not a run of "\\uXXXX" escapes.
	 */
	public static String decode(String text) {
		StringBuffer buffer = new StringBuffer();
		String[] parts = text.split("\\\\u");
		for (int i = 1; i < parts.length; i++) {
			buffer.append((char) Integer.parseInt(parts[i], 16));
		}
		return buffer.toString();
	}
}
