/*
 * Click handler that hides the center and select layouts and starts the camera to save a photo in
 * a folder under the external DCIM directory. It creates the folder if it is missing and names the
 * file with LTActivity.buildPhotoName. It saves that name in per-user preferences, then launches
 * the capture with request code 5001.
 */
package cn.gartador.chat;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import java.io.File;

import cn.valvara.gartador.util.AppConfig;

final class CaptureImageClickListener implements View.OnClickListener {
	CaptureImageClickListener(LTActivity ltActivity) {
		activity = ltActivity;
	}

	public void onClick(View view) {
		activity.centerLayout.setVisibility(View.GONE);
		activity.selectLayout.setVisibility(View.GONE);
		String dirPath = Environment.getExternalStorageDirectory() + "/DCIM/Camer1a";
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		File file = new File(dirPath);
		if (!file.exists()) {
			file.mkdirs();
		}
		activity.imgName = LTActivity.buildPhotoName();
		Log.d("WF_Send", "imgname:" + activity.imgName);
		Uri uri = Uri.fromFile(new File(file, activity.imgName));
		SharedPreferences.Editor editor = activity.getSharedPreferences(
				(new StringBuilder("lt_up_")).append(AppConfig.getUserId())
						.toString(), Activity.MODE_PRIVATE).edit();
		editor.putString("imgname", activity.imgName);
		// commit writes synchronously, so the name is saved before the camera activity is
		// launched.
		editor.commit();
		intent.putExtra("orientation", 0);
		intent.putExtra("output", uri);
		activity.startActivityForResult(intent, 5001);
	}

	final LTActivity activity;
}
