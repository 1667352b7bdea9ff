/*
 * Posted to checker by WFDetailThread when the server answers "OK" with no detail record; hides
 * titleBtn and shows a short toast that the workflow was deleted.
 */
package cn.gartador.more;

import android.view.View;
import android.widget.Toast;

final class WFDeletedToast implements Runnable {
	final WFDetailThread loader;

	WFDeletedToast(WFDetailThread wFDetailThread) {
		loader = wFDetailThread;
	}

	@Override
	public final void run() {
		loader.activity.titleBtn.setVisibility(View.GONE);
		Toast.makeText(loader.activity.getApplicationContext(),
				"该工作流已被删除", Toast.LENGTH_SHORT).show();
	}
}
