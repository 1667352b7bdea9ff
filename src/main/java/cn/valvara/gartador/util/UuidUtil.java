/*
 * Returns a new random version 4 UUID in its 36-character hyphenated form.
 */
package cn.valvara.gartador.util;

import java.util.UUID;

public final class UuidUtil {
	public static String randomUuid() {
		UUID uuid = UUID.randomUUID();
		return uuid.toString();
	}
}
