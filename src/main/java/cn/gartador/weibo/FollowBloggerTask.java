/*
 * Background thread behind a row's follow button. It toggles the server-side follow state of the
 * blogger at a fixed position in noteItems, then mirrors the new state in the row object and the
 * local database. A follow state of "no" sends a follow request, and any other value sends an
 * unfollow request. A reply counts only when it is non-null and decodes to text starting with
 * "OK". The news activity's popupEnabled flag is cleared for the request and set back on every
 * path, and FollowClickListener checks that flag before starting another task; UI work is posted
 * to the activity handler.
 */
package cn.gartador.weibo;

import android.util.Log;

import cn.valvara.gartador.db.WyDao;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;
import cn.valvara.gartador.model.ChatMessage4;

final class FollowBloggerTask extends Thread {
    final FollowClickListener owner;
    private final int position;

    FollowBloggerTask(FollowClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
	public final void run() {
		// owner.owner.owner walks from listener to adapter to activity. The row is read once, off
		// the main thread, so the position must be valid in noteItems when the thread starts.
		ChatMessage4 f = (ChatMessage4)owner.owner.owner.noteItems.get(this.position);
		if(f.getFollowState().equals("no")){
		 try{
			  // Cleared before the request so that clicks arriving meanwhile start no second task;
			  // it is restored after the reply or in the catch below.
			  owner.owner.owner.popupEnabled = false ; 	      
			  // The target's vest is encoded with CodeCipher.encodeOrNull and sent as the objvest
			  // parameter, along with the action name and AppConfig.getCategory().
			  String msg = ServerApi.submitBlog("notingblogger",AppConfig.getCategory(),"&objvest="+CodeCipher.encodeOrNull(f.getVest()),owner.owner.owner.getApplicationContext());
           	      Log.d("blog", "加关注原始返回:" + msg);
           	      if(msg!=null)
           	      {
           	    	  // Replies arrive encoded; only the decoded text is tested for the OK prefix.
           	    	  msg = CodeCipher.decode(msg);
           	    	  Log.d("blog", "加关注返回:" + msg);
           	    	  if(msg.startsWith("OK"))
           	    	  {
           	    		  // The in-memory row changes before the database write, so the list shows
           	    		  // the new state even if the write fails.
           	    		  f.setFollowState("ok");
           	    		  
           	    		  WyDao dao = new WyDao(owner.owner.owner.getApplicationContext());
		            	  dao.open();
				           // close runs on both the success and the failure path; an update error
				           // is dropped and the refresh is still posted.
				           try{
	  			             dao.updateNewbackup3("ok", f.getVest());
							 dao.close();
				           }catch(Exception e)
				            {
					          dao.close();
	  		            	}
           	    		  // notifyDataSetChanged has to run on the main thread, hence the post.
           	    		  owner.owner.owner.handler.post(new FollowRefreshRunnable(this));
           	    	  } 
           	       }
           	      // If an exception comes after setFollowState, the catch below restores the flag,
           	      // but no refresh is posted, so the row keeps its new state unseen until the next
           	      // redraw.
           	      owner.owner.owner.popupEnabled = true ; 
              }catch(Exception e){
           	      owner.owner.owner.popupEnabled =  true ; 
           	      Log.e("blog", "err", e);
              }				
	     }else{
      		 try{
			        owner.owner.owner.popupEnabled = false ;	      
			        // Same request shape as the follow branch, using the denotingblogger action.
			        String msg = ServerApi.submitBlog("denotingblogger",AppConfig.getCategory(),"&objvest="+CodeCipher.encodeOrNull(f.getVest()),owner.owner.owner.getApplicationContext());
                      Log.d("blog", "删除关注原始返回:" + msg);
                      if(msg!=null)
                      {
                    	   msg = CodeCipher.decode(msg);
                    	   Log.d("blog", "删除关注返回:" + msg);
                    	   if(msg.startsWith("OK"))
                           {
                    		   f.setFollowState("no");
			            	   WyDao dao = new WyDao(owner.owner.owner.getApplicationContext());
			            	   dao.open();
					           	try{
		  			                  dao.updateNewbackup3("no", f.getVest());
								      dao.close();
					          	}catch(Exception e)
					           	{
				                      dao.close();
		  		            	}
				           	
	                    	 // On tab 2 the unfollowed blogger is dropped from noteItems, shifting
	                    	 // later rows up by one. For example, removing position 2 makes row 3
	                    	 // the new row 2. It is dropped on the main thread, where the adapter is
	                    	 // told, and found there by itself, as the list may have been reloaded since.
	                    	 if( owner.owner.owner.currentTab ==2)
	                         {
	                    		owner.owner.owner.handler.post(new Runnable(){ public void run(){
	                    		owner.owner.owner.noteItems.remove(f);
	                    		}});
		                     }
	                    	 // Queued behind the removal runnable on the same handler, so the
	                    	 // adapter refresh runs after the row is gone.
	                    	 owner.owner.owner.handler.post(new UnfollowRefreshRunnable(this));
                           }
                       }
		              owner.owner.owner. popupEnabled = true ;	      
	              
                     }catch(Exception e){
				           Log.e("blog", "err", e);
		                   owner.owner.owner.popupEnabled =  true ; 
                
                     }	 
	    }					
	}
}
