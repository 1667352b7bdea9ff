/*
 * Handles a click on a list entry's open action. It hides the popup layer and takes the text after
 * "###" in the clicked item as the selected group, storing it on the activity. It then starts the
 * member screen with that name and a member flag set to true.
 */
package cn.valvara.gartador.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;

import cn.valvara.gartador.R;
import cn.valvara.gartador.dialog.ActivityNames;

final class OpenGroupListener implements View.OnClickListener {
final MCListAdapter adapter;
	
	// 选择的位置
	private final int position;

	
	OpenGroupListener(MCListAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View v) {

		adapter.activity.popupLayer.setAnimation(AnimationUtils.loadAnimation(adapter.activity
				.getApplicationContext(), R.anim.push_left_out));
		adapter.activity.popupLayer.setVisibility(View.GONE);

		String item = (String) adapter.activity.currentItems.get(position);
		// For "1###A(88)", parts[1] is "A(88)", brackets included, unlike the join thread, which
		// strips them.
		String[] parts = item.split("###");
		adapter.activity.selectedItem = parts[1];

		
		Bundle bundle = new Bundle();
		bundle.putString("KEY_GroupName", adapter.activity.selectedItem);
		bundle.putBoolean("KEY_MemFlag", true);

		Intent intent = new Intent(ActivityNames.memberActivity);
		intent.putExtras(bundle);
		adapter.activity.startActivity(intent);

	}
}
