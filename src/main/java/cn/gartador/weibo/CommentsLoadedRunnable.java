/*
 * Runs on the uiHandler after CommentFetchThread has appended new comments. It hides the loading
 * and upload layouts, shows the more button, refreshes and resizes the comment list, and scrolls
 * to the top. When the list now holds more comments than the blog's stored count, the count text,
 * the database row and currentBlog are all raised to match.
 */
package cn.gartador.weibo;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import cn.valvara.gartador.db.WyDao;

final class CommentsLoadedRunnable implements Runnable{
    final CommentFetchThread thread;
    CommentsLoadedRunnable(CommentFetchThread thread){
    	this.thread=thread;
    }
	@Override
	public final void run() {
		thread.activity.moreLoadLayout.setVisibility(LinearLayout.GONE);
		thread.activity.moreButton.setVisibility(View.VISIBLE);
		thread.activity.sendUploadLayout.setVisibility(LinearLayout.GONE);
		
		Log.d("blog", thread.activity.blogList.size()+">?"+thread.activity.currentBlog.getCommentCount());
		// For example, a stored count of "3" with 5 items listed sets the text to 评论:5 and saves
		// 5; a non-numeric stored count throws here.
		if(thread.activity.blogList.size()>Integer.parseInt(thread.activity.currentBlog.getCommentCount())){
			thread.activity.commentCountText.setText("评论:"+thread.activity.blogList.size());
			
			WyDao dao = new WyDao(thread.activity.getApplicationContext());
			dao.open();
			Log.d("blog", "3");
			dao.updateWyrequt(thread.activity.blogList.size(), thread.activity.currentBlog.getId());
			thread.activity.currentBlog.setCommentCount(thread.activity.blogList.size()+"");
			Log.d("blog", "4");
			dao.close();
		}
		thread.activity.commentAdapter.notifyDataSetChanged();
		thread.activity.resizeListView(thread.activity.commentList);
		// Posted to the scroll view, so the scroll runs after this runnable returns.
		thread.activity.scrollView.post(new ScrollToTopRunnable(this));
				
	}
}
