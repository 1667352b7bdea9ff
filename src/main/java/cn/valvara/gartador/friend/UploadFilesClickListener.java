/*
 * Opens fileManeger with group name "JustForSystem" and type "self_upload". It is the upload
 * counterpart of the "self_all" listing opened by AllFilesClickListener2.
 */
package cn.valvara.gartador.friend;

import android.content.Intent;
import android.view.View;

/**
 * 类UploadFilesClickListener.java的实现描述：上传类
 */
final class UploadFilesClickListener implements View.OnClickListener {
	UploadFilesClickListener(GRgetActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(),fileManeger.class);
        intent.putExtra("KEY_GroupName", "JustForSystem");
        intent.putExtra("KEY_TYPE", "self_upload");
        activity.startActivity(intent);
	}
	final GRgetActivity activity;
}
