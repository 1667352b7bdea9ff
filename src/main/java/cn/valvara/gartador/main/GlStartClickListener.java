/*
 * Shows questDialog first so it is visible while a new GlLoadThread runs; each click starts
 * another thread, and the thread's runnables close the dialog.
 */
package cn.valvara.gartador.main;

import android.view.View;

/**
 * 点击抢擂按钮的事件处理程序。 首先将数据请求框出现，然后开始启动加载线程。
 */
final class GlStartClickListener implements android.view.View.OnClickListener {
	GlStartClickListener(questSelectActivity activity) {
		this.activity = activity;
	}

	final questSelectActivity activity;

	@Override
	public final void onClick(View v) {
		// 先显示对话框
		try {
			this.activity.questDialog.show();
		} catch (Exception e) {
		}
		(new GlLoadThread(this)).start();
	}
}
