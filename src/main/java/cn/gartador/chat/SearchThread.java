/*
 * Background reload started by the mode 6 paging in MemberItemClickListener: it draws the indoor
 * map from the cached ret preference when present, otherwise starts a department fetch, then posts
 * DismissSearchRunnable.
 */
package cn.gartador.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import cn.valvara.gartador.util.AppConfig;

final class SearchThread extends Thread {
	final MemberItemClickListener owner;
	
	SearchThread(MemberItemClickListener owner){
        this.owner = owner;
	}
	
	public final void run() {
		SharedPreferences remember = this.owner.owner.getSharedPreferences("mt_"
				+ AppConfig.getUserId(), Context.MODE_PRIVATE);
		String ret = remember.getString("ret", null);
		// Map errors are logged so the dismiss below is still posted.
		if (ret != null) {
			try {
				LTActivity.loadIndoorMap(this.owner.owner, ret, this.owner.owner.department, true);
			} catch (Exception e) {
				Log.e("error", "err", e);
			}
		} else {
			this.owner.owner.startDepartmentFetch(this.owner.owner.phone, this.owner.owner.dateText, this.owner.owner.department);
		}
		this.owner.owner.handler.post(new DismissSearchRunnable(this));
	}
}
