/*
 * Slides the activity's popupLayer out on click. The push_left_out animation is attached before
 * the layer is set GONE, so the view animates as it hides.
 */
package cn.valvara.gartador.main;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.valvara.gartador.R;

final class PanelHideButtonListener implements android.view.View.OnClickListener {

	final MCActivity activity;

	public final void onClick(View view) {
		 Animation disapperAnim = AnimationUtils.loadAnimation(
	 				activity.getApplicationContext(), R.anim.push_left_out);
	 		activity.popupLayer.setAnimation(disapperAnim);
	 		activity.popupLayer.setVisibility(View.GONE);

	}

	PanelHideButtonListener(MCActivity mcactivity) {

		activity = mcactivity;
	}
}
