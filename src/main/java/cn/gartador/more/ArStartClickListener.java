/*
 * Launches TuyaActivity for a result, handing it a file path under the tuya directory and the type
 * tag "wf_info".
 */
package cn.gartador.more;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import cn.gartador.chat.StoragePaths;
import cn.gartador.chat.TuyaActivity;

final class ArStartClickListener implements View.OnClickListener {
	final WFinfoActivity activity;

	ArStartClickListener(WFinfoActivity wfInfoActivity) {
		this.activity = wfInfoActivity;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(), TuyaActivity.class);
		// Passes a file path inside the tuya directory named after WFinfoActivity.createSignImageName(activity), with type
		// "wf_info".
		intent.putExtra("name", StoragePaths.getTuyaDir()+"/"+WFinfoActivity.createSignImageName(activity));
		intent.putExtra("type", "wf_info");
		
		Log.d("test", "ARstart");
		
		// Android returns the outcome to WFinfoActivity's onActivityResult with request code 3029.
		activity.startActivityForResult(intent, 3029);
	}

}
