/*
 * Queues the file recorded in the "offline_up" preferences for upload. sendflag "0" makes the
 * click only hide uploadButton and clear ReceiveMessage.groupFlag. "1" shows a toast asking for a
 * new file. Otherwise, when path, type, team and phone are all set, it wraps an UploadTask in a
 * CategoryItem, adds it to ReceiveMessage.groupMessages, stores sendflag "0" and minsize "0",
 * opens the image channel and refreshes the upload view.
 */
package cn.gartador.more;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.model.CategoryItem;
import cn.valvara.gartador.model.UploadTask;

import java.io.File;

final class SendFileClickListener implements View.OnClickListener {
	final cofflinefileActivity activity;

	SendFileClickListener(cofflinefileActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		SharedPreferences prefs = activity.getSharedPreferences(
				"offline_up", Context.MODE_PRIVATE);
		String sendflag = prefs.getString("sendflag", "无");
		String path = prefs.getString("path", "无");
		String type = prefs.getString("type", "无");
		String groupname = prefs.getString("team", "无");
		String phone = prefs.getString("phone", "无");
		if ((sendflag.equals("0")) || (sendflag.equals("1"))) {
			if (sendflag.equals("0")) {
				ReceiveMessage.groupFlag = false;
				activity.uploadButton.setVisibility(View.GONE);
			} else {
				Toast.makeText(activity.getApplicationContext(),
						"文件不能重复发送,请重新选择", Toast.LENGTH_SHORT).show();
			}
		} else {
			Log.d("offline", "path:" + path +
					"  type:" + type + "  groupname:" + groupname +
					"   phone:" + phone);
			// "无" is the default for a missing key, so any absent value blocks the send.
			if ((!path.equals("无")) && (!type.equals("无")) && (!groupname.equals("无")) && (!phone.equals("无"))) {
				File file = new File(path);
				UploadTask task = new UploadTask(
						file, file.getName(),
						groupname, type,
						activity.mHandler, activity);
				CategoryItem item = new CategoryItem(task,
						phone);
				ReceiveMessage.groupMessages.add(item);
				// commit writes synchronously, so sendflag "0" is stored before the channel opens,
				// and a later click takes the in-progress branch.
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("minsize", "0");
				editor.putString("sendflag", "0");
				editor.commit();
				cofflinefileActivity.openImageChannel(activity);
				activity.updateUploadView();
			} else {
				Toast.makeText(
						activity.getApplicationContext(),
						"获取文件失败,请重新选择文件",
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
