/*
 * Click listener that ends the CustomerActivity it was given, closing that screen.
 */
package cn.gartador.more;

import android.view.View;

final class CloseActivityClickListener2 implements View.OnClickListener {
	final CustomerActivity activity;

	CloseActivityClickListener2(CustomerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
