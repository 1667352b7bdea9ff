package cn.valvara.gartador.main;

import android.util.Log;

import java.io.File;

import cn.gartador.chat.StoragePaths;

/**
 * Same scan as MediaScanThread but reached through the suggestion listener. Its results go only to
 * the suggestion-specific runnables.
 */
final class SuggestionMediaScanThread extends Thread {
	final SuggestionItemClickListener clickListener;

	SuggestionMediaScanThread(SuggestionItemClickListener suggestionitemclicklistener) {
		clickListener = suggestionitemclicklistener;
	}

	// Sorts the team's files larger than 1 KB into image, audio and video path lists.
	public final void run() {
		// An absent or empty name posts a toast and returns. The path fields keep their previous
		// contents.
		if (clickListener.activity.teamListText == null
				|| clickListener.activity.teamListText.getText().toString().length() <= 0) {
			clickListener.activity.handler.post(new ShowEmptySuggestionNameToastRunnable(this));
			return;
		}
		File file;
		file = StoragePaths.getImageDir(clickListener.activity.teamListText.getText().toString());
		File afile[] = file.listFiles();
		// Reset before sorting so an empty directory leaves every list empty.
		clickListener.activity.imagePaths = "";
		clickListener.activity.audioPaths = "";
		clickListener.activity.videoPaths = "";
		if (afile.length > 0) {
			StringBuffer stringbuffer = new StringBuffer();
			StringBuffer stringbuffer1 = new StringBuffer();
			StringBuffer stringbuffer2 = new StringBuffer();
			File afile1[] = afile;
			int j = afile1.length;
			for (int i = 0; i < j; i++) {
				File file1 = afile1[i];
				Log.d("ts", (new StringBuilder("文件地址:")).append(file1.getPath()).toString());
				// Files of 1024 bytes or fewer are skipped in every category.
				if (file1.length() <= 1024L)
					continue;
				// The first matching suffix wins. Paths are joined with a trailing "###", for
				// example "a###b###" for two files.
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

			clickListener.activity.imagePaths = stringbuffer.toString();
			clickListener.activity.audioPaths = stringbuffer1.toString();
			clickListener.activity.videoPaths = stringbuffer2.toString();
			clickListener.activity.handler.post(new UpdateSuggestionMediaRunnable(this));
			return;
		} else {
			clickListener.activity.handler.post(new ShowEmptySuggestionMediaRunnable(this));
			return;
		}
	}
}
