package cn.gartador.more;

import android.view.View;

/**
 * The attach button: shows the attachment panel (glLayout) with its camera, gallery, file and
 * cancel buttons.
 */
final class GetFileClickListener implements View.OnClickListener {
	final WFSendActivity activity;

	GetFileClickListener(WFSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.glLayout.setVisibility(View.VISIBLE);
	}
}
