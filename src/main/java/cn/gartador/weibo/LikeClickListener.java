/*
 * Starts a LikeThread for its row only while activity.flagF is true, and clears the flag first so
 * repeated taps don't start parallel like requests; LikeThread sets it back.
 */
package cn.gartador.weibo;

import android.view.View;

final class LikeClickListener implements View.OnClickListener {
    final InfoListAdapter adapter;
    LikeClickListener(InfoListAdapter adapter,final int position){
    	this.adapter=adapter;
    	 this.position = position;
    }
    private final int position;
	@Override
	public final void onClick(View v) {
		if (adapter.activity.flagF) {
			adapter.activity.flagF = false;
			(new LikeThread(this,position)).start();
		}
	}
}
