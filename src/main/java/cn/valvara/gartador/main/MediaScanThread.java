/*
 * Background scan that reads the team name typed into the activity's teamListText and lists the
 * files in StoragePaths.getImageDir for that name. It writes the results into the activity's
 * imagePaths, audioPaths and videoPaths fields as strings with "###" after each path. It reports
 * back only by posting a Runnable through the activity's handler: ShowEmptyNameToastRunnable when
 * there is no name, UpdateMediaListRunnable after a scan, and ShowEmptyMediaListRunnable for an
 * empty folder. StyleListAdapter later reads the three fields and counts their entries.
 */
package cn.valvara.gartador.main;

import android.util.Log;

import java.io.File;

import cn.gartador.chat.StoragePaths;

final class MediaScanThread extends Thread {
	final ShowDialogClickListener owner;

	MediaScanThread(ShowDialogClickListener showdialogclicklistener) {
		owner = showdialogclicklistener;
	}

	// Sorts the team's files larger than 1 KB into image, audio and video path lists.
	public final void run() {
		// A null text field or an empty name ends the thread before any file access. The posted
		// runnable also closes the loading dialog.
		if (owner.activity.teamListText == null
				|| owner.activity.teamListText.getText().toString().length() <= 0) {
			owner.activity.handler.post(new ShowEmptyNameToastRunnable(this));
			return;
		}
		File file;
		file = StoragePaths.getImageDir(owner.activity.teamListText.getText().toString());
		File files[] = file.listFiles();
		// The three fields are cleared before the length check. An empty folder therefore leaves
		// each one as "", and StyleListAdapter then shows "(0)" for every type.
		owner.activity.imagePaths = "";
		owner.activity.audioPaths = "";
		owner.activity.videoPaths = "";
		if (files.length > 0) {
			StringBuffer images = new StringBuffer();
			StringBuffer audios = new StringBuffer();
			StringBuffer videos = new StringBuffer();
			File afile1[] = files;
			int j = afile1.length;
			for (int i = 0; i < j; i++) {
				File entry = afile1[i];
				Log.d("ts", (new StringBuilder("文件地址:")).append(entry.getPath()).toString());
				// The size check is strict: a 1024-byte "x_mid.jpg" is skipped, while a 1025-byte
				// one is kept.
				if (entry.length() <= 1024L)
					continue;
				// The suffix tests run in order, and a match never reaches a later test, so each
				// file joins at most one list. Paths ending in none of "mid.jpg", "amr" or "mp4"
				// are only logged. Two images a_mid.jpg and b_mid.jpg give
				// "a_mid.jpg###b_mid.jpg###".
				if (entry.getPath().endsWith("mid.jpg")) {
					Log.d("ts", (new StringBuilder("文件名字:")).append(entry.getName()).toString());
					images.append((new StringBuilder(String.valueOf(entry.getPath())))
							.append("###").toString());
					Log.d("ts", "---------图片---------");
					continue;
				}
				if (entry.getPath().endsWith("amr")) {
					Log.d("ts", (new StringBuilder("文件名字:")).append(entry.getName()).toString());
					audios.append((new StringBuilder(String.valueOf(entry.getPath())))
							.append("###").toString());
					Log.d("ts", "---------语音---------");
					continue;
				}
				if (entry.getPath().endsWith("mp4")) {
					Log.d("ts", (new StringBuilder("文件名字:")).append(entry.getName()).toString());
					videos.append((new StringBuilder(String.valueOf(entry.getPath())))
							.append("###").toString());
					Log.d("ts", "---------视频---------");
				}
			}

			// The fields are set only after the whole loop, so the adapter never sees a half-built
			// list once the update runnable runs.
			owner.activity.imagePaths = images.toString();
			owner.activity.audioPaths = audios.toString();
			owner.activity.videoPaths = videos.toString();
			owner.activity.handler.post(new UpdateMediaListRunnable(this));
			return;
		} else {
			owner.activity.handler.post(new ShowEmptyMediaListRunnable(this));
			return;
		}
	}
}
