/*
 * Click handler that opens questImgActivity for the current quest, passing the quest's image flag
 * as the "down" extra and its image path as the "have" extra.
 */
package cn.valvara.gartador.main;

import android.content.Intent;
import android.view.View;

final class OpenQuestImagesListener implements View.OnClickListener {
	final questFetchActivity activity;

	OpenQuestImagesListener(questFetchActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(),
				questImgActivity.class);
		intent.putExtra("down", activity.currentQuest.getImageFlag());
		intent.putExtra("have", activity.currentQuest.getImagePath());
		activity.startActivity(intent);
	}
}
