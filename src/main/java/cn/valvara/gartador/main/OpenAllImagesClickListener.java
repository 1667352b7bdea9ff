/*
 * On click, opens ALLimgAcitvity and passes the current question's getDate() value as the "down"
 * extra.
 */
package cn.valvara.gartador.main;

import android.content.Intent;
import android.view.View;

import cn.gartador.chat.ALLimgAcitvity;

final class OpenAllImagesClickListener implements View.OnClickListener {
	final questLjActivity activity;

	OpenAllImagesClickListener(questLjActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent i = new Intent(activity
				.getApplicationContext(), ALLimgAcitvity.class);

		i.putExtra("down", activity.question.getDate());
		activity.startActivity(i);
	}
}
