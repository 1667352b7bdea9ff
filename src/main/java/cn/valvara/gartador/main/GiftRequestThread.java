/*
 * Sends the gift request for the current quest through ServerApi.submitGame and decodes the reply.
 * An "OK|" reply marks the gift used, saves the quest as profile, updates the database flag and
 * the per-user longtimeflag preference, then posts GiftSuccessRunnable. A null reply, any other
 * reply or an exception each post their own failure runnable, keeping all UI work on uiHandler.
 */
package cn.valvara.gartador.main;

import android.content.Context;
import android.content.SharedPreferences;

import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.db.QuestDao;
import cn.valvara.gartador.net.ServerApi;

final class GiftRequestThread extends Thread {
	final ApplyGiftListener listener;

	GiftRequestThread(ApplyGiftListener listener) {
		this.listener = listener;
	}

	public final void run() {
		try {
			// Yields "&titleid=" plus the encoded quest id and "&gift=" plus the encoded literal
			// "ys".
			String paraStr = new StringBuilder("&titleid=").append(
					CodeCipher.encodeOrNull(this.listener.activity.currentQuest
							.getId())).append("&gift=").append(
					CodeCipher.encodeOrNull("ys")).toString();
			String response = ServerApi.submitGame("gift", paraStr);
			if (response != null) {
				String result = CodeCipher.decode(response);
				// Only a prefix match counts as success; any other decoded reply goes to
				// GiftRejectedRunnable.
				if (result.startsWith("OK|")) {
					this.listener.activity.currentQuest.markGiftUsed();
					AppConfig							.setProfile(this.listener.activity.currentQuest);
					QuestDao questDao = new QuestDao(
							this.listener.activity.getApplicationContext());
					// An exception anywhere in this sequence posts GiftExceptionRunnable, even
					// after earlier steps have taken effect.
					questDao.open();
					questDao.updateLongtimeflag();
					questDao.close();
					// Preferences are per user, named "game_" plus the user id.
					SharedPreferences.Editor editor = listener.activity
							.getApplicationContext()
							.getSharedPreferences(
									(new StringBuilder("game_")).append(
											AppConfig.getUserId()).toString(),
									Context.MODE_PRIVATE).edit();
					editor.putString("longtimeflag", "0");
					// commit writes synchronously, which runs here on the worker thread rather
					// than the UI thread.
					editor.commit();
					this.listener.activity.uiHandler
							.post(new GiftSuccessRunnable(this));
				} else {
					this.listener.activity.uiHandler
							.post(new GiftRejectedRunnable(this));
				}
			} else {
				this.listener.activity.uiHandler
						.post(new GiftNoResponseRunnable(this));
			}
		} catch (Exception ex) {
			this.listener.activity.uiHandler
					.post(new GiftExceptionRunnable(this));
		}
	}
}
