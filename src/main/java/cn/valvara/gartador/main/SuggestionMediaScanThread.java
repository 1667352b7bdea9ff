/*
 * Background scan started by SuggestionItemClickListener after a team is picked. It lists
 * StoragePaths.getImageDir for the name now in teamListText and fills the activity's imagePaths,
 * audioPaths and videoPaths with paths, each followed by "###". Outcomes go back through the
 * activity's handler: ShowEmptySuggestionNameToastRunnable for a missing name,
 * UpdateSuggestionMediaRunnable after sorting, and ShowEmptySuggestionMediaRunnable for an empty
 * folder. StyleListAdapter turns the strings into counts by splitting on "###".
 */
package cn.valvara.gartador.main;

import android.util.Log;

import java.io.File;

import cn.gartador.chat.StoragePaths;

final class SuggestionMediaScanThread extends Thread {
	final SuggestionItemClickListener clickListener;

	SuggestionMediaScanThread(SuggestionItemClickListener suggestionitemclicklistener) {
		clickListener = suggestionitemclicklistener;
	}

	// Sorts the team's files larger than 1 KB into image, audio and video path lists.
	public final void run() {
		// A null field or an empty name stops the scan before any directory access, and the posted
		// runnable still closes the loading dialog.
		if (clickListener.activity.teamListText == null
				|| clickListener.activity.teamListText.getText().toString().length() <= 0) {
			clickListener.activity.handler.post(new ShowEmptySuggestionNameToastRunnable(this));
			return;
		}
		File file;
		file = StoragePaths.getImageDir(clickListener.activity.teamListText.getText().toString());
		File files[] = file.listFiles();
		// The fields are reset before the length check, so an empty folder leaves all three as ""
		// and each type shows "(0)".
		clickListener.activity.imagePaths = "";
		clickListener.activity.audioPaths = "";
		clickListener.activity.videoPaths = "";
		if (files.length > 0) {
			StringBuffer images = new StringBuffer();
			StringBuffer audios = new StringBuffer();
			StringBuffer videos = new StringBuffer();
			File afile1[] = files;
			int j = afile1.length;
			for (int i = 0; i < j; i++) {
				File entry = afile1[i];
				Log.d("ts", (new StringBuilder("文件地址:")).append(entry.getPath()).toString());
				// Only files over 1024 bytes count: a 1024-byte "v.mp4" is skipped, while a
				// 2048-byte one is added.
				if (entry.length() <= 1024L)
					continue;
				// The checks run in order, and a match skips the rest of the loop body, so a file
				// goes into at most one list. For example, "p_mid.jpg" and "q.amr" give images
				// "p_mid.jpg###" and audios "q.amr###"; other suffixes are only logged.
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

			// The activity fields are assigned only after the loop finishes, just before the
			// update runnable is posted.
			clickListener.activity.imagePaths = images.toString();
			clickListener.activity.audioPaths = audios.toString();
			clickListener.activity.videoPaths = videos.toString();
			clickListener.activity.handler.post(new UpdateSuggestionMediaRunnable(this));
			return;
		} else {
			clickListener.activity.handler.post(new ShowEmptySuggestionMediaRunnable(this));
			return;
		}
	}
}
