package cn.valvara.gartador.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A type row of 团队风采 (图片/语音/视频): opens TeamStyleActivity with that type's files.
 */
final class StyleItemClickListener implements AdapterView.OnItemClickListener {
	final TeamGetStyleActivity activity;

	StyleItemClickListener(TeamGetStyleActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		String[] paths = { activity.imagePaths, activity.audioPaths, activity.videoPaths };
		Intent intent = new Intent(activity.getApplicationContext(), TeamStyleActivity.class);
		intent.putExtra("ordername", activity.mediaTypeNames[position]);
		intent.putExtra("team", activity.teamListText.getText().toString());
		intent.putExtra("type", position);
		intent.putExtra("paths", paths[position]);
		activity.startActivity(intent);
	}
}
