/*
 * Starts the camera for a photo attachment: it applies the two-attachment limit, names the image,
 * records that name in preferences and gives the camera app a file Uri to write to. The result
 * comes back under request code 5001.
 */
package cn.gartador.more;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import cn.valvara.gartador.util.AppConfig;

/**
 * 拍照按钮 OnClickListener
 */
final class TakePhotoClickListener implements View.OnClickListener {
	final WFSendActivity activity;

	TakePhotoClickListener(WFSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.glLayout.setVisibility(View.GONE);
		// This is the same check as the attach button: two "###"-separated paths already present
		// block another capture.
		if (activity.backPaths != null && activity.backPaths.length() != 0
				&& activity.backPaths.split("###").length >= 2) {
			Toast.makeText(activity.getApplicationContext(), "一次只能上传两个附件", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			File appDir = new File((new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory())))
					.append("/DCIM/Camer1a").toString());
			// mkdirs also creates any missing parent folders.
			if (!appDir.exists())
				appDir.mkdirs();
			activity.imageName = WFSendActivity.buildCameraImageName();
			Log.d("WF_Send", new StringBuilder("imgname:").append(activity.imageName).toString());
			Uri sendUri = Uri
					.fromFile(new File(appDir, activity.imageName));
			SharedPreferences settings12 = activity.getSharedPreferences(
					new StringBuilder("wf_up_").append(AppConfig.getUserId()).toString(), Context.MODE_PRIVATE);
			SharedPreferences.Editor editor12 = settings12.edit();
			// The name is kept both in activity.imageName and under "imgname" in the wf_up_
			// preferences, and commit writes it before the camera starts.
			editor12.putString("imgname", activity.imageName);
			editor12.commit();
			intent.putExtra("orientation", 0);
			// "output" is the camera intent extra that names the file Uri where the full-size
			// image is written.
			intent.putExtra("output", sendUri);
			activity.startActivityForResult(intent, 5001);
		}
	}
}
