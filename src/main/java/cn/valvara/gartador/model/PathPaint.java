/*
 * Pairs a Path with the Paint used to draw it for a TuyaView. Both fields start null.
 */
package cn.valvara.gartador.model;

import android.graphics.Paint;
import android.graphics.Path;

final class PathPaint {
	public Path path;
	public Paint paint;
	final TuyaView owner;

	PathPaint(TuyaView view) {
		this(view, (byte) 0);
	}

	private PathPaint(TuyaView view, byte byte0) {
		owner = view;
	}
}
