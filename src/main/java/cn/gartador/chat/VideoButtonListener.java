/*
 * Click listener that hides the center and select panels and opens ChatShowVideo for a result
 * under request code 3024. It passes the extras flag "re" and groupname "lt_mt".
 */
package cn.gartador.chat;

import android.content.Intent;
import android.view.View;

final class VideoButtonListener implements View.OnClickListener {

	@Override
	public final void onClick(final View v) {
		activity.centerLayout.setVisibility(View.GONE);
		activity.selectLayout.setVisibility(View.GONE);
		Intent i = new Intent(activity.getApplicationContext(),
				ChatShowVideo.class);
		i.putExtra("flag", "re");
		i.putExtra("groupname", "lt_mt");
		 activity.startActivityForResult(i, 3024);
	}

	VideoButtonListener(LTActivity activity) {
		this.activity = activity;
	}

	final LTActivity activity;

}
