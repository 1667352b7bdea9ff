/*
 * Finishes WFinfoActivity when the attached view is clicked.
 */
package cn.gartador.more;

import android.view.View;

final class CloseClickListener3 implements View.OnClickListener {
	  final WFinfoActivity activity;
	/**
	 * 返回按钮的点击事件
	 */
	CloseClickListener3(WFinfoActivity wfInfoActivity) {
		this.activity = wfInfoActivity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
