/*
 * Handles the back button of VisActivity: a tap first hides the detail layout if it is shown, and
 * finishes the activity only when it is not shown.
 */
package cn.valvara.gartador.main;

import android.view.View;

// Referenced classes of package cn.valvara.gartador.main:
//            VisActivity

final class BackButtonClickListener2 implements android.view.View.OnClickListener {
	final VisActivity activity;

	BackButtonClickListener2(VisActivity activity_) {
		activity = activity_;
	}

	@Override
	public final void onClick(View v) {
		if (activity.detailLayout.isShown())
			activity.detailLayout.setVisibility(View.GONE);
		else activity.finish();
	}
}
