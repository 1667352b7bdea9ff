/*
 * Opens wyinfoActivity from the chat activity; QuickGetThread posts it after parsing an OK reply
 * whose payload is not 0.
 */
package cn.gartador.chat;

import android.content.Intent;

import cn.gartador.weibo.wyinfoActivity;

final class OpenWyinfoRunnable implements Runnable {
	final QuickGetThread thread;

	OpenWyinfoRunnable(QuickGetThread quickGetThread) {
		thread = quickGetThread;
	}

	@Override
	public void run() {
		Intent it = new Intent(thread.listener.activity.getApplicationContext(),
				wyinfoActivity.class);
		thread.listener.activity.startActivity(it);
	}
}
