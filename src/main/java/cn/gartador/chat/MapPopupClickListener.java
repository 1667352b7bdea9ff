/*
 * Popup click callback for the Baidu map overlay that only logs the click; the popup index is not
 * used.
 */
package cn.gartador.chat;

import android.util.Log;

import com.baidu.mapapi.map.PopupClickListener;

final class MapPopupClickListener implements PopupClickListener{
	final LTActivity owner;
	
	MapPopupClickListener(LTActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClickedPopup(int index) {
	    Log.v( "click", "clickapoapo");
	}

}
