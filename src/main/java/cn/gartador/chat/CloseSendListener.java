/*
 * On click, finishes the AddsendActivity and then asks ReceiveMessage to close its address
 * activity, in that order.
 */
package cn.gartador.chat;

import android.view.View;

import cn.valvara.gartador.service.ReceiveMessage;

final class CloseSendListener implements View.OnClickListener {

	final AddsendActivity owner;
	
	CloseSendListener(AddsendActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		this.owner.finish();
		ReceiveMessage.closeAddressActivity();
	}
}
