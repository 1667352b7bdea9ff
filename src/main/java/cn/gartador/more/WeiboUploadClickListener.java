/*
 * On click, opens wyuploadActivity with fixed extras ("flag" "weibo", "id" -1, "ovest" 无) plus the
 * activity's headImage as "comm". The id is put as an int, so the receiver must read it as an int.
 */
package cn.gartador.more;

import android.content.Intent;
import android.view.View;

import cn.gartador.weibo.wyuploadActivity;

final class WeiboUploadClickListener implements View.OnClickListener {
	final WBActivity activity;
	
	WeiboUploadClickListener(WBActivity activity){
		
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		Intent wbIntent0 = new Intent(activity.getApplicationContext(),wyuploadActivity.class);
		wbIntent0.putExtra("flag", "weibo");
		wbIntent0.putExtra("id", -1);
		wbIntent0.putExtra("ovest", "无");
		wbIntent0.putExtra("comm", activity.headImage);
		activity.startActivity(wbIntent0);
	}
}
