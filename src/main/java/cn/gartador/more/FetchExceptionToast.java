/*
 * Posted to checker by WFDetailThread when its fetch or parsing throws; shows a short toast saying
 * the data fetch failed.
 */
package cn.gartador.more;

import android.widget.Toast;

final class FetchExceptionToast implements Runnable {
	final WFDetailThread loader;

	FetchExceptionToast(WFDetailThread wFDetailThread) {
		loader = wFDetailThread;
	}

	@Override
	public final void run() {
		Toast.makeText(loader.activity.getApplicationContext(),
				"数据获取失败,请重新尝试", Toast.LENGTH_SHORT).show();
	}
}
