/*
 * Opens the fileManeger activity with KEY_TYPE "read_cs"; unlike the upload listeners, it passes
 * no group name.
 */
package cn.valvara.gartador.friend;

import android.content.Intent;
import android.view.View;

final class OpenFileManagerClickListener implements View.OnClickListener {

	final CSActivity activity;

	OpenFileManagerClickListener(CSActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity.getApplicationContext(),fileManeger.class);
		intent.putExtra("KEY_TYPE", "read_cs");
		activity.startActivity(intent);
	}
}
