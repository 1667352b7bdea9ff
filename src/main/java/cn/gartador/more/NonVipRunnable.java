/*
 * UI-thread result for a failed login: it resets the layouts to layoutOne and shows a toast saying
 * the user is not an annual VIP and cannot enter.
 */
package cn.gartador.more;

import android.view.View;
import android.widget.Toast;

final class NonVipRunnable implements Runnable {
	final BusinessLoginThread owner;

	NonVipRunnable(BusinessLoginThread owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.owner.activity.layoutTwo.setVisibility(View.GONE);
		this.owner.owner.activity.layoutOne.setVisibility(View.VISIBLE);
		Toast.makeText(
				this.owner.owner.activity.getApplicationContext(),
				"您非VIP年费用户,无法进入", Toast.LENGTH_SHORT).show();
	}
}
