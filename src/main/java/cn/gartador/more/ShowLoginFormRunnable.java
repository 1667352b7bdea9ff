/*
 * Makes layoutTwo visible; posted when the field after the first pipe in the login reply is "0".
 */
package cn.gartador.more;

import android.view.View;

final class ShowLoginFormRunnable implements Runnable {
	final BusinessLoginThread owner;

	ShowLoginFormRunnable(BusinessLoginThread owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.owner.activity.layoutTwo.setVisibility(View.VISIBLE);
	}
}
