/*
 * Reads the cached ret string from the per-user mt_ preferences, passes it to loadIndoorMap for
 * the owner's department, then posts DismissProgressRunnable.
 */
package cn.gartador.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import cn.valvara.gartador.util.AppConfig;

final class LoadPrefsThread extends Thread {
	final LTActivity owner;
	LoadPrefsThread(LTActivity owner){
        this.owner = owner;
	}
	
	public final void run() {
		String ret = null;
		try {
			SharedPreferences remember = this.owner.getSharedPreferences("mt_"
					+ AppConfig.getUserId(), Context.MODE_PRIVATE);
			ret = remember.getString("ret", null);
			LTActivity.loadIndoorMap(this.owner, ret, this.owner.department, true);
		} catch (Exception e) {
			Log.e("error", "err", e);
		}
		// The dismiss is still posted after a caught exception; unlike SearchThread, a missing ret
		// is passed on as null.
		this.owner.handler.post(new DismissProgressRunnable(this));
	}
}
