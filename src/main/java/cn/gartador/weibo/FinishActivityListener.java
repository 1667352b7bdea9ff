package cn.gartador.weibo;

import android.content.DialogInterface;

final class FinishActivityListener implements DialogInterface.OnClickListener {
	final wyNewsActivity activity;

	FinishActivityListener(wyNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
