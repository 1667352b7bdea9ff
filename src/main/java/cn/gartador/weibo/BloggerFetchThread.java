/*
 * Fetches the current blog's author record from the server with "getblogger" on a separate thread,
 * decodes it and stores it through AppConfig as the corp info. The reply is decoded with
 * CodeCipher and checked for an "OK" prefix. Its second "|"-separated field is then split on "$$"
 * into positional fields. Success posts BloggerFetchSuccessRunnable to the activity's uiHandler. A
 * null reply, a non-OK reply and a caught exception each post BloggerFetchFailRunnable, so the
 * loading dialog shown by the click listener gets dismissed.
 */
package cn.gartador.weibo;

import android.util.Log;

import cn.gartador.chat.StoragePaths;
import cn.valvara.gartador.model.ChatMessage4;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.service.ReceiveMessage;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

import java.io.File;

final class BloggerFetchThread extends Thread {
    final BloggerFetchClickListener listener;
    BloggerFetchThread(BloggerFetchClickListener listener){
    	super();
    	this.listener=listener;
    }
    
	@Override
	public final void run() {
		try {
			final String reply = ServerApi
					.submitBlog("getblogger", AppConfig
							.getCategory(), "&objvest="
							+ CodeCipher.encodeOrNull(listener.activity.currentBlog
									.getName()),listener.activity.getApplicationContext());	
			Log.d("blog", "获取单条原始返回:" + reply);
			if (reply != null) {
				String r = CodeCipher.decode(reply);
				Log.d("blog", "获取单条原始返回:" + r);

				if (r.startsWith("OK")) {
					String[] pl = r.split("\\|");

					// pl[1] must exist; a bare "OK" reply with no "|" throws, and the catch
					// reports it as a failure.
					String[] pinbi = pl[1].split("\\$\\$");
					// Fields 3, 5 and 6 are used as text, field 12 is searched for the category to
					// give "ok" or "no", and fields 8, 9 and 10 must parse as ints, so at least 13
					// fields are needed or the catch reports failure.
					ChatMessage4 circle = new ChatMessage4(
							pinbi[3], pinbi[5], pinbi[6],
							(pinbi[12].indexOf(AppConfig
									.getCategory()) != -1 ? "ok"
									: "no"), Integer
									.parseInt(pinbi[8]), Integer
									.parseInt(pinbi[9]), Integer
									.parseInt(pinbi[10]));
					
					// When no file named by field 3 exists in the head picture directory, that
					// name is added to ReceiveMessage.upgradeMessages.
					if(!new File(StoragePaths.getHeadPicDir()+"/"+pinbi[3]).exists()){
						ReceiveMessage.upgradeMessages
	              		.add(pinbi[3]);
					}
					
					listener.activity.setBloggerDetail();


					
					
					circle.setPaper(pinbi[7]);
					// Field 5 equal to the current category marks the user's own record, which
					// gets id -1 instead of the parsed field 0.
					if (pinbi[5]
							.equals(AppConfig.getCategory())) {
						// 本人的显示时间为-1.
						circle.setId(-1L);
					} else {
						circle.setId(Long
								.parseLong(pinbi[0]));
					}
					Log.d("blog", "获取单条长:" + pinbi.length);
					// Field 14 is optional; only when the reply has it does it replace the session
					// key.
					if(pinbi.length>14){
					Log.d("blog", "获取单条14:" + pinbi[14]);
					AppConfig.setSessionKey(pinbi[14]);
					}
					AppConfig.setCorpInfo(circle);
					listener.activity.uiHandler.post(new BloggerFetchSuccessRunnable(this));

				} else {
					
					// A non-OK reply, a null reply or an exception only dismisses the
					// dialog.
					listener.activity.uiHandler.post(new BloggerFetchFailRunnable(this));
				}
			} else {
				listener.activity.uiHandler.post(new BloggerFetchFailRunnable(this));
			}
		} catch (Exception ex) {
			Log.e("blog", "err", ex);
			listener.activity.uiHandler.post(new BloggerFetchFailRunnable(this));
			
		}
		
	}
}
