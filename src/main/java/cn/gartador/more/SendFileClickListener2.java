/*
 * Click handler that queues the file chosen earlier, as described in the "offline_up" preferences,
 * as an upload on ReceiveMessage.groupMessages. The "sendflag" value picks the action: "0" hides
 * the upload button and clears ReceiveMessage.groupFlag, and "1" shows a toast. Any other value,
 * including a missing one, takes the upload path.
 */
package cn.gartador.more;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.valvara.gartador.model.CategoryItem;
import cn.valvara.gartador.model.UploadTask;
import cn.valvara.gartador.service.ReceiveMessage;

import java.io.File;

final class SendFileClickListener2 implements android.view.View.OnClickListener {

	final offlinefileActivity activity;

	SendFileClickListener2(offlinefileActivity activity) {

		this.activity = activity;

	}

	public final void onClick(View view)
	{
		SharedPreferences prefs = activity.getSharedPreferences("offline_up",
				Context.MODE_PRIVATE);
		// Every key falls back to the same placeholder, and the check below treats that
		// placeholder as a missing value.
		String s = prefs.getString("sendflag", "\u65E0");
		String path = prefs.getString("path", "\u65E0");
		String type = prefs.getString("type", "\u65E0");
		String team = prefs.getString("team", "\u65E0");
		String phone = prefs.getString("phone", "\u65E0");
		if (!s.equals("0") && !s.equals("1"))
		{
			 Log.d(
			 "offline",
			 (new StringBuilder("path:")).append(path).append("  type:").append(type).append("  groupname:").append(team).append("   phone:")
			 .append(phone).toString());
			if (path.equals("\u65E0") || type.equals("\u65E0") || team.equals("\u65E0") || phone.equals("\u65E0"))
			{
				Toast.makeText(activity.getApplicationContext(), "\u83B7\u53D6\u6587\u4EF6\u5931\u8D25,\u8BF7\u91CD\u65B0\u9009\u62E9\u6587\u4EF6",
						Toast.LENGTH_SHORT).show();
			} else
			{
				 File file = new File(path);
				 UploadTask uploadTask = new UploadTask(file,
				 file.getName(), team, type, activity.uiHandler,
				 activity);
				 CategoryItem categoryItem = new CategoryItem(uploadTask,
				 phone);
				 // The task carries the activity and its uiHandler, and the CategoryItem pairs the
				 // task with the recipient phone.
				 ReceiveMessage.groupMessages.add(categoryItem);
				 android.content.SharedPreferences.Editor editor =
				 prefs.edit();
				 // sendflag is set to "0" and committed synchronously before the channel opens, so
				 // that another tap, or OpenFileManagerClickListener, sees the upload as queued.
				 editor.putString("minsize", "0");
				 editor.putString("sendflag", "0");
				 editor.commit();
				 offlinefileActivity.openImageChannel(activity);
				 activity.refreshSendStatus();
			}
		} else
		if (s.equals("0"))
		{
			ReceiveMessage.groupFlag = false;
			activity.uploadButton.setVisibility(View.GONE);
		} else
		{
			Toast.makeText(activity.getApplicationContext(), "\u6587\u4EF6\u4E0D\u80FD\u91CD\u590D\u53D1\u9001,\u8BF7\u91CD\u65B0\u9009\u62E9",
					Toast.LENGTH_SHORT).show();
		}
	}
}
