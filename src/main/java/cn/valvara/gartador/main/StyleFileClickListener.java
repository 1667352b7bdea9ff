package cn.valvara.gartador.main;

import java.io.File;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

/**
 * A file row of TeamStyleActivity: opens the picture, voice or video in the system viewer.
 */
final class StyleFileClickListener implements AdapterView.OnItemClickListener {
	final TeamStyleActivity activity;

	StyleFileClickListener(TeamStyleActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		String[] types = { "image/*", "audio/*", "video/*" };
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(activity.items[position])), types[activity.mediaType]);
		try {
			activity.startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(activity.getApplicationContext(), "无法打开该文件", Toast.LENGTH_SHORT).show();
		}
	}
}
