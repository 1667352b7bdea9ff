/*
 * Posted to checker by WFDetailThread when the decoded reply neither starts with "OK" nor equals
 * "timeout"; shows a short fetch-failed toast.
 */
package cn.gartador.more;

import android.widget.Toast;

final class FetchFailedToast implements Runnable {
	final WFDetailThread loader;

	FetchFailedToast(WFDetailThread wFDetailThread) {
		loader = wFDetailThread;
	}

	@Override
	public final void run() {
		Toast.makeText(loader.activity.getApplicationContext(),
				"数据获取失败,请重新尝试", Toast.LENGTH_SHORT).show();
	}
}
