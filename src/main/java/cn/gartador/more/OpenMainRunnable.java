/*
 * Posted when the login reply's flag field is not "0". It opens shmainActivity and finishes the
 * current activity, so Back does not return to it.
 */
package cn.gartador.more;

import android.content.Intent;

final class OpenMainRunnable implements Runnable {
	final BusinessLoginThread owner;

	OpenMainRunnable(BusinessLoginThread owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Intent intent = new Intent(
				this.owner.owner.activity.getApplicationContext(),
				shmainActivity.class);
		this.owner.owner.activity.startActivity(intent);
		this.owner.owner.activity.finish();
	}
}
