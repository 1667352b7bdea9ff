package cn.gartador.chat;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/** A tap on the preview frame plays the video just recorded. */
final class PreviewClickListener implements View.OnClickListener {
	final ChatShowVideo video;

	PreviewClickListener(ChatShowVideo video) {
		this.video = video;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(video.videoFile), "video/*");
		try {
			video.startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(video.getApplicationContext(), "打开视频失败", Toast.LENGTH_SHORT).show();
		}
	}
}
