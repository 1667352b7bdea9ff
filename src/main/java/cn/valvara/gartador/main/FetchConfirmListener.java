/*
 * Click handler that asks for confirmation before fetching cloud cards, warning that the fetch
 * overwrites every current card; only the positive button continues, through
 * FetchConfirmOkListener.
 */
package cn.valvara.gartador.main;

import android.app.AlertDialog;
import android.view.View;

final class FetchConfirmListener implements View.OnClickListener {
	final bcActivity activity;

	FetchConfirmListener(bcActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		alert.setTitle("注意");
		alert.setMessage("获取云名片后将覆盖当前所有名片");
		alert.setPositiveButton("确定", new FetchConfirmOkListener(this));
		alert.setNegativeButton("取消", null);
		alert.show();
	}
}
