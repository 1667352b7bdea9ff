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
		// The status text is read at tap time, so the search gets the latest text.
		VisActivity.search(activity, activity.statusText.getText()
				.toString());
	}
}
