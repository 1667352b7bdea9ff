/*
 * Background loader started by GlStartClickListener: requests "readgl" from the server, decodes
 * the reply and posts one result runnable to the activity's handler. OK replies branch on whether
 * their second field starts with "king" and whether it holds "$$"; a "$$" field carries five
 * values saved to the "lei" preferences before a page opens. The per-user "game_" preferences
 * supply lei_count, which gates normal entry, and receive lei_clear.
 */
package cn.valvara.gartador.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

/**
 * 抢擂页面加载线程
 */
final class GlLoadThread extends Thread {
	GlLoadThread(GlStartClickListener listener) {
		this.listener = listener;
	}

	final GlStartClickListener listener;

	@Override
	public final void run() {
		try {
			// Preferences are per user, named "game_" plus AppConfig.getUserId(); lei_count
			// defaults to 0 when absent, which sends the normal path to the quota toast.
			SharedPreferences gproPre = this.listener.activity
					.getApplicationContext().getSharedPreferences(
							"game_" + AppConfig.getUserId(), Context.MODE_PRIVATE);
			int gleiCount = gproPre.getInt("lei_count", 0);
			int leiclearCount = gproPre.getInt("lei_clear", 0);
			String response = ServerApi
					.submitGame("readgl", "");
			if (response != null) {
				String res = CodeCipher.decode(response);
				Log.d("quest", res);
				if (res.startsWith("OK|")) {
					// Only the text between the first and second '|' becomes parts[1]; anything
					// after a further '|' is ignored.
					String[] parts = res.split("\\|");
					if (parts.length > 1) {
						if (parts[1].startsWith("king")) {
							if (parts[1].indexOf("$$") == -1) {
								// Without "$$", the field is split on '-': "king-none" gives
								// ["king","none"] and opens the password page, any other second
								// piece shows the reviewing text; a field without '-' throws here
								// and is caught below.
								parts = parts[1].split("-");
								if (parts[1].equals("none")) {
									this.listener.activity.handler
											.post(new GlNoPasswordRunnable(this));
								} else {
									// 通知正在审核等待
									this.listener.activity.handler
											.post(new GlReviewingRunnable(this));
								}
							} else {
								// Turning every '$' into '#' makes "##" the separator:
								// "king$$5~~A~~N~~P~~E" yields "5~~A~~N~~P~~E", which splits into
								// count 5, answer A, name N, phone P and endtime E; fewer than
								// five values throws.
								String[] cache = parts[1].replace('$', '#').split("##");
								cache = cache[1].split("~~");
								SharedPreferences leiPre = this.listener.activity
										.getApplicationContext()
										.getSharedPreferences("lei", Context.MODE_PRIVATE);
								SharedPreferences.Editor editor = leiPre.edit();
								editor.putString("count", cache[0]);
								editor.putString("answer", cache[1]);
								editor.putString("name", cache[2]);
								editor.putString("phone", cache[3]);
								editor.putString("endtime", cache[4]);
								// commit writes synchronously, so the values are stored before the
								// page-opening runnable is posted.
								editor.commit();
								gproPre = this.listener.activity
										.getApplicationContext().getSharedPreferences(
												"game_" + AppConfig.getUserId(), Context.MODE_PRIVATE);
								SharedPreferences.Editor gameEditor = gproPre.edit();
								gameEditor.putInt("lei_clear", 1);
								gameEditor.commit();
								this.listener.activity.handler
										.post(new GlOpenSavedRunnable(this));
							}
						} else {
							if (parts[1].indexOf("$$") == -1) {
								// 说明为他人载入中
								this.listener.activity.handler
										.post(new GlWaitingRunnable(this));
							} else {
								// Entry needs a positive lei_count; 0 or a missing key shows the
								// quota-used toast.
								if(gleiCount>0){
								// 否则就是正常的攻擂
								String cache = parts[1].replace('$', '#');
								String[] cache2 = cache.split("##");
								Log.d("quest", "正常进入:"+cache2[1]);
								cache2 = cache2[1].split("~~");
								SharedPreferences leiPre = this.listener.activity
										.getApplicationContext()
										.getSharedPreferences("lei", Context.MODE_PRIVATE);
								SharedPreferences.Editor editor = leiPre.edit();
								editor.putString("count", cache2[0]);
								editor.putString("answer", cache2[1]);
								editor.putString("name", cache2[2]);
								editor.putString("phone", cache2[3]);
								editor.putString("endtime", cache2[4]);
								editor.commit();
								gproPre = this.listener.activity
										.getApplicationContext().getSharedPreferences(
												"game_" + AppConfig.getUserId(), Context.MODE_PRIVATE);
								SharedPreferences.Editor gameEditor = gproPre.edit();
								gameEditor.putInt("lei_clear", 0);
								gameEditor.commit();
								// 进入抢擂页面开始抢擂
								this.listener.activity.handler
										.post(new GlEnterRunnable(this));
								}else{
									// 本月攻擂次数已用完
									this.listener.activity.handler
											.post(new GlQuotaUsedToastRunnable(this));
								}
							}
						}
					} else {
						this.listener.activity.handler
								.post(new GlErrorToastRunnable(this));
					}
				} else if (res.equals("timeout")) {
					// 连接超时
					this.listener.activity.handler
							.post(new GlTimeoutToastRunnable(this));
				} else {
					this.listener.activity.handler
							.post(new GlErrorToastRunnable(this));
				}
			} else {
				this.listener.activity.handler
						.post(new QuestFetchFailRunnable(this));
			}
		} catch (Exception e) {
			Log.e("quest", "err", e);
			this.listener.activity.handler
					.post(new QuestFetchFailRunnable(this));
		}

	}
}
