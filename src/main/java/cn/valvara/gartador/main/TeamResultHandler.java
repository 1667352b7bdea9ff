/*
 * Handler for TeamActivity that turns message codes into short toasts: 10 for upload done, 20 for
 * no update, and 30 for an upload error. Any other code is ignored.
 */
package cn.valvara.gartador.main;

import android.widget.Toast;

final class TeamResultHandler extends android.os.Handler {
    final TeamActivity activity;
	TeamResultHandler(TeamActivity activity) {
		super();
        this.activity = activity;
	}
	
	public final void handleMessage(android.os.Message msg) {
		switch (msg.what) {
		case 10:
			Toast.makeText(activity, "上传完成", Toast.LENGTH_SHORT).show();
			break;

		case 20:
			Toast.makeText(activity, "无更新", Toast.LENGTH_SHORT).show();
			break;

		case 30:
			Toast.makeText(activity, "上传出错请查看数据和网络是否正常", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
