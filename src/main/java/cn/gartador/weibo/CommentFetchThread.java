/*
 * Fetches the current blog's comments with "getcommentlist" on a separate thread. It asks for the
 * newest comments when activity.canRefresh is set, and otherwise for a range starting at blogId.
 * The decoded reply is split on "|", then on "$$" per comment and "~~" per field, and the new
 * CommentItems are gathered into a local list. Results reach the UI only through posts to
 * activity.uiHandler. New items post the list append and then CommentsLoadedRunnable, no new items
 * post UploadViewsRunnable, a missing comment section posts UploadViewsResetRunnable, and a non-OK
 * reply posts ShowTextViewRunnable. RefreshRunnable follows for each non-null reply, while a null
 * reply or an exception posts nothing.
 */
package cn.gartador.weibo;

import android.util.Log;

import java.util.ArrayList;

import cn.valvara.gartador.model.CommentItem;
import cn.valvara.gartador.net.ServerApi;
import cn.valvara.gartador.util.AppConfig;
import cn.valvara.gartador.util.CodeCipher;

final class CommentFetchThread extends Thread {
    final wyshowActivity activity;
    /**
     * blogId is only read when canRefresh is false, and must then parse as an int.
     */
    CommentFetchThread(wyshowActivity activity,String blogId){
    	super();
    	this.activity=activity;
    	this.blogId=blogId;
    }
    private final String blogId;
	@Override
	public final void run() {
		String reply;
		try {
			if (activity.canRefresh) {
				reply = ServerApi.submitBlog("getcommentlist",
						(AppConfig.getCategory()), "&blogid="
								+ CodeCipher
										.encodeOrNull(activity.currentBlog
												.getId()
												+ "")
								+ "&fetchid="
								+ CodeCipher.encodeOrNull("new")
								+ "&cb="
								+ CodeCipher.encodeOrNull("5"),activity.getApplicationContext());
			} else {
				// Range example: blogId "20" requests fetchid "20,1020".
				int startId = Integer.parseInt(blogId);
				reply = ServerApi.submitBlog("getcommentlist",
						(AppConfig.getCategory()), "&blogid="
								+ CodeCipher
										.encodeOrNull(activity.currentBlog
												.getId()
												+ "")
								+ "&fetchid="
								+ CodeCipher.encodeOrNull(startId + ","
										+ (startId + 1000))
								+ "&cb="
								+ CodeCipher.encodeOrNull("5"),activity.getApplicationContext());
			} 
			Log.d("blog", "评论原始返回:" + reply);
			if (reply != null) {
				String r = CodeCipher.decode(reply);
				Log.d("blog", "评论返回:" + r);
				// Both callbacks run for every non-null reply, before the OK check, and on this
				// worker thread.
				activity.onCommentsFetched();
				activity.afterCommentsFetched();
				if (r.startsWith("OK")) {
					String[] pl = r.split("\\|");
					if (pl.length > 1) {
						
						// The comments are gathered in a list of this fetch's own, not in
						// activity.commentItems, which a comment sent meanwhile fills too.
						final ArrayList<CommentItem> fetched = new ArrayList<CommentItem>();
						String[] cArray = pl[1].split("\\$\\$");
						for (String comment : cArray) {
							String[] entry = comment.split("~~");
							
							// Field 5 is optional; without it the like status stays empty.
							String likeStatus = "";
							if (entry.length > 5) {
								likeStatus = entry[5];
							}
							// Entries with five or fewer fields are dropped.
							if (entry.length > 4) {
								CommentItem item;
								// When blogList already has items, only comments with an id above
								// the last item's id are kept. For example, a last id of 41 keeps
								// 42 and drops 40. Both ids must parse as ints, or the whole fetch
								// ends in the catch.
								if (activity.blogList != null
										&& activity.blogList.size() > 0) {
									if(Integer.parseInt(((CommentItem) activity.blogList
													.get(activity.blogList
															.size() - 1))
											.getId())<Integer.parseInt(entry[0])){
										item = new CommentItem(
												entry[0], entry[1],
												entry[2], entry[3],
												entry[4], likeStatus);
										
										fetched.add(item);
									}
								} else {
									item = new CommentItem(entry[0],
											entry[1], entry[2], entry[3],
											entry[4], likeStatus);									
									fetched.add(item);
								}
								
							}
						}
						// They join blogList on the main thread, where the adapter reads it, just
						// before it is told.
						if (fetched.size() > 0) {
							activity.uiHandler.post(new Runnable() { public void run() {
							activity.blogList.addAll(fetched);
							}});
							activity.uiHandler.post(new CommentsLoadedRunnable(this));
							
						} else {
							activity.uiHandler.post(new UploadViewsRunnable(this));
							
						}
						
					} else {
						activity.uiHandler.post(new UploadViewsResetRunnable(this));
										
					}
				} else {
					activity.uiHandler.post(new ShowTextViewRunnable(this));
							
				}	
				
				// Posted after whichever branch ran above, so it queues behind that branch's
				// runnables.
				activity.uiHandler.post(new RefreshRunnable(this));	
			}
		} catch (Exception ex) {
			Log.e("blog", "err", ex);
			
		}
	}
}
