/*
 * Click handler for VisActivity that only sets the play layout to GONE, which hides it and also
 * frees its layout space.
 */
package cn.valvara.gartador.main;

import android.view.View;

// Referenced classes of package cn.valvara.gartador.main:
//            VisActivity

final class HideViewClickListener2 implements android.view.View.OnClickListener {
	final VisActivity activity;

	HideViewClickListener2(VisActivity activity_) {
		activity = activity_;
	}

	@Override
	public final void onClick(View v) {
		activity.playLayout.setVisibility(View.GONE);
	}
}
