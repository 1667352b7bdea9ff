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

/**
 * Starts an offline upload from values saved in the "offline_up" preferences.
 */
final class SendFileClickListener2 implements android.view.View.OnClickListener {

	final offlinefileActivity activity;

	SendFileClickListener2(offlinefileActivity offlinefileactivity) {

		activity = offlinefileactivity;

	}

	public final void onClick(View view)
	{
		SharedPreferences sharedpreferences = activity.getSharedPreferences("offline_up",
				Context.MODE_PRIVATE);
		// Each key falls back to the same default string. A stored value equal to that default
		// reads as missing.
		String s = sharedpreferences.getString("sendflag", "\u65E0");
		String s1 = sharedpreferences.getString("path", "\u65E0");
		String s2 = sharedpreferences.getString("type", "\u65E0");
		String s3 = sharedpreferences.getString("team", "\u65E0");
		String s4 = sharedpreferences.getString("phone", "\u65E0");
		// A sendflag other than "0" or "1", including a missing one, allows a new send.
		if (!s.equals("0") && !s.equals("1"))
		{
			 Log.d(
			 "offline",
			 (new StringBuilder("path:")).append(s1).append("  type:").append(s2).append("  groupname:").append(s3).append("   phone:")
			 .append(s4).toString());
			// Any one missing value aborts the send with a toast.
			if (s1.equals("\u65E0") || s2.equals("\u65E0") || s3.equals("\u65E0") || s4.equals("\u65E0"))
			{
				Toast.makeText(activity.getApplicationContext(), "\u83B7\u53D6\u6587\u4EF6\u5931\u8D25,\u8BF7\u91CD\u65B0\u9009\u62E9\u6587\u4EF6",
						Toast.LENGTH_SHORT).show();
			} else
			{
				 File file = new File(s1);
				 UploadTask uploadtask = new UploadTask(file,
				 file.getName(), s3, s2, activity.uiHandler,
				 activity);
				 CategoryItem categoryitem = new CategoryItem(uploadtask,
				 s4);
				 // The upload is queued on the shared ReceiveMessage.groupMessages list.
				 ReceiveMessage.groupMessages.add(categoryitem);
				 android.content.SharedPreferences.Editor editor =
				 sharedpreferences.edit();
				 editor.putString("minsize", "0");
				 // A sendflag of "0" blocks file selection in OpenFileManagerClickListener until
				 // it changes.
				 editor.putString("sendflag", "0");
				 // commit() writes synchronously before the lists refresh.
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
