package cn.valvara.gartador.security.crypto;

import android.view.View;

import java.util.ArrayList;

/**
 * Marks the bottom tab button of the current list mode as selected and clears the others.
 */
public final class ImageSelector {

	/**
	 * buttons holds Views in tab order; mode is the index of the current tab.
	 */
	public static void highlightSelected(ArrayList buttons, int mode) {
		for (int i = 0; i < buttons.size(); i++) {
			((View) buttons.get(i)).setSelected(i == mode);
		}
	}
}
