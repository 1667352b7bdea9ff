package cn.gartador.chat;

import android.view.View;

import cn.valvara.gartador.service.ReceiveMessage;

/**
 * Closes the map screen without setting a result, then calls ReceiveMessage.closeAddressActivity().
 */
final class FinishClickListener implements View.OnClickListener {
	final LocationOverlayDemo demo;

	FinishClickListener(LocationOverlayDemo demo) {
		this.demo = demo;
	}

	@Override
	public final void onClick(View v) {
		demo.finish();
		ReceiveMessage.closeAddressActivity();
	}
}
