/*
 * On click, hides bcActivity's QR image, shows its card scroll view and redraws the card from the
 * background path held in AppConfig.
 */
package cn.valvara.gartador.main;

import android.view.View;

import cn.valvara.gartador.util.AppConfig;

final class BcButtonClickListener implements View.OnClickListener {
	final bcActivity activity;
	
	BcButtonClickListener(final bcActivity al){
		this.activity = al;
	}

	@Override
	public void onClick(final View v) {
		this.activity.qrImage.setVisibility(View.GONE);
		this.activity.cardScroll.setVisibility(View.VISIBLE);
		this.activity.showCard(AppConfig.getBgPath());
	}

}
