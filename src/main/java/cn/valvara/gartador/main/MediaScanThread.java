package cn.valvara.gartador.main;

import android.util.Log;

import java.io.File;

import cn.gartador.chat.StoragePaths;

/**
 * Background scan started from ShowDialogClickListener. It never touches views itself; every UI
 * change is posted to the activity's handler.
 */
final class MediaScanThread extends Thread {
	final ShowDialogClickListener owner;

	MediaScanThread(ShowDialogClickListener showdialogclicklistener) {
		owner = showdialogclicklistener;
	}

	// Sorts the team's files larger than 1 KB into image, audio and video path lists.
	public final void run() {
		// An absent or empty team name ends the scan with a toast only. The three path fields keep
		// their earlier values.
		if (owner.activity.teamListText == null
				|| owner.activity.teamListText.getText().toString().length() <= 0) {
			owner.activity.handler.post(new ShowEmptyNameToastRunnable(this));
			return;
		}
		File file;
		file = StoragePaths.getImageDir(owner.activity.teamListText.getText().toString());
		File afile[] = file.listFiles();
		// Cleared before sorting, so an empty directory leaves all three lists empty and every row
		// shows 0.
		owner.activity.imagePaths = "";
		owner.activity.audioPaths = "";
		owner.activity.videoPaths = "";
		if (afile.length > 0) {
			StringBuffer stringbuffer = new StringBuffer();
			StringBuffer stringbuffer1 = new StringBuffer();
			StringBuffer stringbuffer2 = new StringBuffer();
			File afile1[] = afile;
			int j = afile1.length;
			for (int i = 0; i < j; i++) {
				File file1 = afile1[i];
				Log.d("ts", (new StringBuilder("文件地址:")).append(file1.getPath()).toString());
				// Files of 1024 bytes or fewer are skipped whatever their extension.
				if (file1.length() <= 1024L)
					continue;
				// The checks run in this order and the first match wins. Each path is followed by
				// "###", so two images give "a###b###".
				if (file1.getPath().endsWith("mid.jpg")) {
					Log.d("ts", (new StringBuilder("文件名字:")).append(file1.getName()).toString());
					stringbuffer.append((new StringBuilder(String.valueOf(file1.getPath())))
							.append("###").toString());
					Log.d("ts", "---------图片---------");
					continue;
				}
				if (file1.getPath().endsWith("amr")) {
					Log.d("ts", (new StringBuilder("文件名字:")).append(file1.getName()).toString());
					stringbuffer1.append((new StringBuilder(String.valueOf(file1.getPath())))
							.append("###").toString());
					Log.d("ts", "---------语音---------");
					continue;
				}
				if (file1.getPath().endsWith("mp4")) {
					Log.d("ts", (new StringBuilder("文件名字:")).append(file1.getName()).toString());
					stringbuffer2.append((new StringBuilder(String.valueOf(file1.getPath())))
							.append("###").toString());
					Log.d("ts", "---------视频---------");
				}
			}

			owner.activity.imagePaths = stringbuffer.toString();
			owner.activity.audioPaths = stringbuffer1.toString();
			owner.activity.videoPaths = stringbuffer2.toString();
			owner.activity.handler.post(new UpdateMediaListRunnable(this));
			return;
		} else {
			owner.activity.handler.post(new ShowEmptyMediaListRunnable(this));
			return;
		}
	}
}
