/*
 * Finishes the held WFSendActivity on any click, which closes the screen whatever view was
 * clicked.
 */
package cn.gartador.more;

import android.view.View;

/**
 * 点击关闭当前界面的 OnClickListener
 */
final class CloseActivityClickListener3 implements View.OnClickListener {
	final WFSendActivity activity;

	CloseActivityClickListener3(WFSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
