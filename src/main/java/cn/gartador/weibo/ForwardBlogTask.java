/*
 * Background thread that sends an up-vote (pushblog) for the blog at a fixed position in
 * displayItems. It only does so when the blog is not yet liked and was not posted by the current
 * category. On an "OK|" reply it raises the like count by one, marks the row liked, stores both in
 * the local database and posts a list refresh. ForwardClickListener clears refreshEnabled before
 * starting the task, and the task sets it back as its last step.
 */
package cn.gartador.weibo;

import android.util.Log;

import cn.valvara.gartador.db.WyDao;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.model.BlogEntry;

final class ForwardBlogTask extends Thread {
    final ForwardClickListener owner;
    private final int position;

    ForwardBlogTask(ForwardClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
 	public final void run()
 	{
 		BlogEntry be = (BlogEntry)owner.owner.activity.displayItems.get(this.position) ;
 		// 只能顶未顶过且不是自己发的微博
 		if(be.getLikeStatus().equals("no") && !be.getName().equals(AppConfig.getCategory()))
 		{
 		 try{
	            	   // The blog id is turned into a string, encoded, and sent as the blogid
	            	   // parameter.
	            	   String msg = ServerApi.submitBlog("pushblog",AppConfig.getCategory(),"&blogid="+CodeCipher.encodeOrNull(be.getId()+""),owner.owner.activity.getApplicationContext());
		               Log.d("blog", "顶返回:" + msg);
		               if( msg!= null)
		               {
		            	   msg = CodeCipher.decode(msg);
		            	   Log.d("blog", "顶实际:" + msg);
		            	  // Example: a zanCount of "7" becomes "8". A non-numeric count throws,
		            	  // which skips the like status, database write and refresh.
		            	  if(msg.startsWith("OK|"))
		            	   {
		            		   // 重新更新DB中的顶值，变成自己顶过的
		            		   be.setZanCount((Integer.parseInt(be.getZanCount())+1)+"");
		            		   be.setLikeStatus("ok");
		            		   WyDao dao = new WyDao(owner.owner.activity.getApplicationContext());
		            		   dao.open();
		            		   dao.updateWyup(be.getZanCount(), "ok",be.getId());
		            		   dao.close();
		            		   // 更新
		            		   owner.owner.activity.displayItems.set(this.position, be);
		            		   // The adapter is told on the main thread, since this code runs on a
		            		   // worker thread.
		            		   owner.owner.activity.handler.post(new RefreshListRunnable(this));
		            	   }
		               }

            } catch (Exception e) {
           	      Log.e("blog", "err", e);
            }
 		}
  	       // Outside the try, so the flag comes back even when the row is skipped or the request
  	       // fails.
  	       owner.owner.activity.refreshEnabled = true ;
 	}
}
