/*
 * Handles taps on a map popup by writing a verbose log entry, whatever index was tapped.
 */
package cn.gartador.chat;

import android.util.Log;

import com.baidu.mapapi.map.PopupClickListener;

final class PopupTapListener implements PopupClickListener {
	final LocationOverlayDemo demo;

	PopupTapListener(LocationOverlayDemo demo) {
		this.demo = demo;
	}

	@Override
	public final void onClickedPopup(int index) {
		Log.v("click", "clickapoapo");
	}
}
