/*
 * Click handler that logs the upload and asks for confirmation, warning that uploading backs up
 * all current cards to the server; only the positive button continues, through
 * UploadConfirmListener.
 */
package cn.valvara.gartador.main;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

final class UploadClickListener implements View.OnClickListener {
	final bcActivity activity;

	UploadClickListener(bcActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Log.d("ewm", "上传");
		AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		alert.setTitle("注意");
		alert.setMessage("上传云名片将把当前所有名片备份到服务器中");
		alert.setPositiveButton("确定", new UploadConfirmListener(this));
		alert.setNegativeButton("取消", null);
		alert.show();
	}
}
