/*
 * Toggles the global sync flag in AppConfig from LTActivity's check image, starting BeaconDetector
 * when switching it on.
 */
package cn.gartador.chat;

import android.view.View;

import cn.valvara.gartador.R;
import cn.valvara.gartador.util.AppConfig;

final class CheckToggleListener implements View.OnClickListener {
	final LTActivity owner;
	
	CheckToggleListener(LTActivity owner) {
		this.owner = owner;
	}
	
	public final void onClick(View v) {
		// Only a type equal to 巡视 reacts; a null or other type leaves the flag untouched.
		if ((this.owner.type != null) && (this.owner.type.equals("巡视"))) {
			if (AppConfig.isSyncing()) {
				AppConfig.setSyncing(false);
				this.owner.checkImage.setImageResource(R.drawable.nocheck);
			} else {
				AppConfig.setSyncing(true);
				BeaconDetector.start(this.owner.getApplicationContext());
				this.owner.checkImage.setImageResource(R.drawable.checked);
			}
		}
	}
}
