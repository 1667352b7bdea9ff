/*
 * Posted to checker by WFDetailThread when the decoded server reply is exactly "timeout"; shows a
 * short connection-timeout toast.
 */
package cn.gartador.more;

import android.widget.Toast;

final class TimeoutToast2 implements Runnable {
	final WFDetailThread loader;

	TimeoutToast2(WFDetailThread wFDetailThread) {
		loader = wFDetailThread;
	}

	@Override
	public final void run() {
		Toast.makeText(loader.activity.getApplicationContext(), "连接超时",
				Toast.LENGTH_SHORT).show();
	}
}
