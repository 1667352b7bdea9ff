/*
 * Sends a like with "pushblog" for the entry at its position, but only when that entry is unliked
 * and not by the current category. If the decoded reply starts with "OK|", it adds one to the like
 * count, marks the entry "ok", saves both through WyDao, writes the entry back into items and
 * posts AdapterRefreshRunnable. Any other reply changes nothing. flagF is reset at the end, which
 * lets LikeClickListener start a like again.
 */
package cn.gartador.weibo;

import android.util.Log;

import cn.valvara.gartador.db.WyDao;
import cn.valvara.gartador.model.BlogEntry;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

final class LikeThread extends Thread {
    final LikeClickListener listener;
    LikeThread(LikeClickListener listener,final int position){
    	super();
    	this.listener=listener;
    	this.position=position;
    }
    private final int position;
	@Override
	public final void run() {
		BlogEntry blog = listener.adapter.activity.items.get(position);
		if(blog.getLikeStatus().equals("no")&&!blog.getName().equals(AppConfig.getCategory())){
			try {
				final String reply = ServerApi.submitBlog("pushblog",
						AppConfig.getCategory(), "&blogid="
								+ CodeCipher.encodeOrNull(blog.getId()+""),listener.adapter.activity.getApplicationContext());
				
				Log.d("blog", "顶返回:" + reply);
				if (reply != null) {
					String r = CodeCipher.decode(reply);
					Log.d("blog", "顶实际:" + r);

					if (r.startsWith("OK|")) {
						
						// For example, a count of "7" becomes "8"; a non-numeric count throws into
						// the catch before anything is saved.
						blog.setZanCount((Integer.parseInt(blog.getZanCount()) + 1)
								+ "");
						blog.setLikeStatus("ok");
						WyDao dao = new WyDao(
								listener.adapter.activity.getApplicationContext());
						dao.open();
						dao.updateWyup(blog.getZanCount(), "ok",
								blog.getId());
						dao.close();
						listener.adapter.activity.items.set(position, blog);
						listener.adapter.activity.handler.post(new AdapterRefreshRunnable(this));
					}
					
				}
				
			} catch (Exception ex) {
				Log.e("blog", "err", ex);
			}
		
		}
		// Reached after a caught failure as well, so one failed like does not lock out later ones.
		listener.adapter.activity.flagF = true;
	}
}
