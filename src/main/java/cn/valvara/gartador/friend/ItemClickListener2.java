/*
 * Opens GRActivity for the tapped category row.
 */
package cn.valvara.gartador.friend;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.valvara.gartador.util.AppConfig;

final class ItemClickListener2 implements AdapterView.OnItemClickListener {
	ItemClickListener2(GRgetActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView parent, View v, int position,
			long id) {
		// The position goes into both the intent extra and pendingIndex. The whole downloadList is
		// handed to AppConfig.setSearchList before the activity starts.
		Intent intent = new Intent(
				activity.getApplicationContext(), GRActivity.class);
		intent.putExtra("position", position);
		activity.pendingIndex = position;
		AppConfig.setSearchList(activity.downloadList);
		activity.startActivity(intent);
	}

	final GRgetActivity activity;
}
