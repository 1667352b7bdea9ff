package cn.valvara.gartador.main;

import android.view.View;

import cn.valvara.gartador.R;

// Referenced classes of package cn.valvara.gartador.main:
//            VisActivity

final class TabClickListener implements android.view.View.OnClickListener {
	final VisActivity activity;

	TabClickListener(VisActivity activity_) {
		activity = activity_;
	}

	@Override
	public final void onClick(View view) {
		// Buttons vis_b1 to vis_b4 pass indices 1 to 4 to selectTab. Any other view id does
		// nothing.
		switch (view.getId()) {
		case R.id.vis_b1:
			VisActivity.selectTab(activity, 1);
			return;

		case R.id.vis_b2:
			VisActivity.selectTab(activity, 2);
			return;

		case R.id.vis_b3:
			VisActivity.selectTab(activity, 3);
			return;

		case R.id.vis_b4:
			VisActivity.selectTab(activity, 4);
			break;
		}
	}
}
