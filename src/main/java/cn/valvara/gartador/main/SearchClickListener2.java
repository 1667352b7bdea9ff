package cn.valvara.gartador.main;

import android.view.View;

// Referenced classes of package cn.valvara.gartador.main:
//            VisActivity

final class SearchClickListener2 implements android.view.View.OnClickListener {
	final VisActivity activity;

	SearchClickListener2(VisActivity activity_) {
		activity = activity_;
	}

	@Override
	public final void onClick(View v) {
		// The status text is read at tap time, so access$700 gets the latest text.
		VisActivity.access$700(activity, activity.statusText.getText()
				.toString());
	}
}
