/*
 * Runs on the UI thread for a timed-out login: it hides layoutTwo, shows layoutOne and shows a
 * short toast asking the user to retry later.
 */
package cn.gartador.more;

import android.view.View;
import android.widget.Toast;

final class LoginTimeoutRunnable2 implements Runnable {
	final BusinessLoginThread owner;

	LoginTimeoutRunnable2(BusinessLoginThread owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.owner.activity.layoutTwo.setVisibility(View.GONE);
		this.owner.owner.activity.layoutOne.setVisibility(View.VISIBLE);
		Toast.makeText(
				this.owner.owner.activity.getApplicationContext(),
				"连接超时,请稍后再试", Toast.LENGTH_SHORT).show();
	}
}
